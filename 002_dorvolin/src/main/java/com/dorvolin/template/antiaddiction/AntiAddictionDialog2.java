/*
 * Shows a non-cancelable dialog that compares a user's total play time against a play-time limit,
 * with both values read per user from PlayTimeUtils in the constructor. buildView picks the
 * message text from those two totals and the strictRemind flag. Before showing, show clears the
 * fragment back stack when the host is a PageContainerActivity. The confirm button only dismisses
 * while play time is below the limit and exitThreshold is positive; otherwise it dismisses and
 * then calls logout on SSWLSdkApi for the hosting activity.
 */
package com.dorvolin.template.antiaddiction;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dorvolin.template.util.ResourceUtil;
import com.dorvolin.sdk.util.DisplayUtils;
import com.dorvolin.sdk.util.PlayTimeUtils;
import com.dorvolin.sdk.module.login.activity.PageContainerActivity;
import com.dorvolin.sdk.widget.dialog.BaseDialog;
import com.dorvolin.template.SSWLSdkApi;

/**
 * description : 防沉迷弹框
 */
public class AntiAddictionDialog2 extends BaseDialog {

    private int totalPlayTime;  // 实际玩游戏的时长
    private int totalLimitTime; // 需要限制游戏的时长

    /**
     * Only read by the confirm handler: zero or a negative value forces logout even before the
     * limit is reached.
     */
    private float exitThreshold;
    private boolean strictRemind;

    public AntiAddictionDialog2(Activity activity, String userId, boolean strictRemind, float exitThreshold) {

        super(activity);

        // Both totals are read once here, so a dialog that is built now and shown later keeps
        // these values.
        this.totalPlayTime = PlayTimeUtils.getTotalPlayTime(getContext(), userId);
        this.totalLimitTime = PlayTimeUtils.getTotalLimitTime(getContext(), userId);
        this.exitThreshold = exitThreshold;
        this.strictRemind = strictRemind;
    }

    @Override
    protected void buildView() {
        Log.i("playTime", "AntiAddictionDialog show... ," +
                "mTotalPlayTime = " + totalPlayTime + " , mTotalLimitTime = " + totalLimitTime);

        View rootView = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "com_dorvolin_dialog_anti_addiction"), null);
        getWindow().setContentView(rootView);

        TextView tvRemind = rootView.findViewById(ResourceUtil.getViewId(getContext(), "tv_remind"));
        String remindTxt;
        // With strictRemind, both branches show the same remind1 text at size 17 with 5dp line
        // spacing, so the limit comparison only changes the text when strictRemind is false. Below
        // the limit, pre_remind is filled with the time played and the time left, e.g. 30 of 90
        // gives 30 and 60; at or past the limit, remind gets only the time played.
        if (totalPlayTime < totalLimitTime) {

            if (strictRemind) {
                remindTxt = ResourceUtil.getStringValue(getContext(), "com_dorvolin_anti_addiction_remind1");
                tvRemind.setTextSize(17);
                tvRemind.setLineSpacing(DisplayUtils.dp2px(getContext(), 5), 1);

            } else {
                remindTxt = String.format(ResourceUtil.getStringValue(getContext(), "com_dorvolin_anti_addiction_pre_remind"),
                        totalPlayTime, totalLimitTime - totalPlayTime);
            }
        } else {

            if (strictRemind) {
                remindTxt = ResourceUtil.getStringValue(getContext(), "com_dorvolin_anti_addiction_remind1");
                tvRemind.setTextSize(17);
                tvRemind.setLineSpacing(DisplayUtils.dp2px(getContext(), 5), 1);
            } else {
                remindTxt = String.format(ResourceUtil.getStringValue(getContext(), "com_dorvolin_anti_addiction_remind"), totalPlayTime);
            }
        }
        tvRemind.setText(remindTxt);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // A fixed 300dp width, converted to pixels for this screen, with the height following the
        // content.
        params.width = DisplayUtils.dp2px(getContext(), 300);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);

        // Back and outside taps cannot close the dialog, which leaves the confirm button as the
        // only way out.
        setCancelable(false);
    }

    @Override
    public void show() {

        if (mActivity != null && mActivity instanceof PageContainerActivity) {
            // popBackStack only enqueues a pop, so the loop queues one pop per entry counted up
            // front rather than reading the count again after each pop.
            FragmentManager fm = ((FragmentActivity) mActivity).getSupportFragmentManager();

            int backStackCount = fm.getBackStackEntryCount();
            for (int i = 0; i < backStackCount; i++) {
                fm.popBackStack();
            }
        }

        super.show();
    }

    @Override
    protected void bindListeners() {
        findViewById(ResourceUtil.getViewId(getContext(), "btn_confirm_exit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, play 30 with limit 90 and threshold 0.5 only dismisses, while play
                // 90 with limit 90, or any play time with threshold 0, dismisses and logs out.
                if (totalPlayTime < totalLimitTime && !(exitThreshold <= 0)) {
                    Log.i("playTime", "没到限制时长");
                    AntiAddictionDialog2.this.dismiss();
                } else {
                    Log.i("playTime", "到了限制时长");

                    AntiAddictionDialog2.this.dismiss();
                    SSWLSdkApi.getInstance().logout(mActivity);
                }
            }
        });
    }
}
