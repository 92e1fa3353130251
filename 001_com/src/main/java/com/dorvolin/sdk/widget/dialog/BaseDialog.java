package com.dorvolin.sdk.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

/** A dialog on an Activity: subclasses build their view, then bind its listeners. */
public abstract class BaseDialog extends Dialog {
    protected Activity mActivity;

    public BaseDialog(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildView();
        bindListeners();
    }

    protected abstract void buildView();

    protected abstract void bindListeners();
}
