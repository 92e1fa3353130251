package com.dorvolin.sdk.widget.textview;

import android.text.style.ClickableSpan;
import android.view.View;

/** A clickable span that runs its action when the text is tapped. */
public class ClickableSpanListener extends ClickableSpan {
    private final Runnable action;

    public ClickableSpanListener(Runnable action) {
        this.action = action;
    }

    public Runnable getAction() {
        return action;
    }

    @Override
    public void onClick(View widget) {
        if (action != null) {
            action.run();
        }
    }
}
