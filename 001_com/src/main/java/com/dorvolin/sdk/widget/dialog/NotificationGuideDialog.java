package com.dorvolin.sdk.widget.dialog;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.view.View;

import com.dorvolin.sdk.util.NotificationHelper;
import com.dorvolin.sdk.util.PlayTimeUtils;

/** Asks the player to turn notifications on; its button opens the notification settings. */
public class NotificationGuideDialog extends BaseDialog {
    private Button btnOpen;

    public NotificationGuideDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void buildView() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(getContext());
        text.setText("开启通知，及时获取游戏消息");
        btnOpen = new Button(getContext());
        btnOpen.setText("去开启");
        root.addView(text);
        root.addView(btnOpen);
        setContentView(root);
        PlayTimeUtils.setNotificationGuideShown(getContext(), true);
    }

    @Override
    protected void bindListeners() {
        btnOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                NotificationHelper.openNotificationSettings(mActivity);
            }
        });
    }
}
