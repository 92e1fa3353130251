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
 * 防沉迷
 */
public class AntiAddictionDialog extends BaseDialog {
    // 已玩时长
    private int totalPlayTime;
    // 总共限制时长
    private int totalLimitTime;
    private float extraTime;
    private boolean underage;

    public AntiAddictionDialog(Activity activity, String userId, boolean underage ,float extraTime) {
        super(activity);
        totalPlayTime = PlayTimeUtils.getTotalPlayTime(getContext(), userId);
        totalLimitTime = PlayTimeUtils.getTotalLimitTime(getContext(), userId);
        this.extraTime = extraTime;
        this.underage = underage;
    }

    @Override
    protected void buildView() {
        Log.i("playTime", "AntiAddictionDialog show... ,mTotalPlayTime = " + totalPlayTime + " , mTotalLimitTime = " + totalLimitTime);
        View view = LayoutInflater.from(getContext()).inflate(ResourceUtil.getLayoutId(getContext(), "com_dorvolin_dialog_anti_addiction"), null);
        getWindow().setContentView(view);

        TextView tv_remind = view.findViewById(ResourceUtil.getViewId(getContext(), "tv_remind"));
        String remindStr = "";
        if (totalPlayTime < totalLimitTime) { // 没到限制时长
            if (underage) { // 未成年
                remindStr = ResourceUtil.getStringValue(getContext(), "com_dorvolin_anti_addiction_remind1");
                tv_remind.setTextSize(17);
                tv_remind.setLineSpacing(DisplayUtils.dp2px(getContext(), 5), 1f);
            } else {
                remindStr = String.format(ResourceUtil.getStringValue(getContext(), "com_dorvolin_anti_addiction_pre_remind"), totalPlayTime, totalLimitTime - totalPlayTime);
            }
        } else {// 已经到达限制时长
            if (underage) { // 未成年
                remindStr = ResourceUtil.getStringValue(getContext(), "com_dorvolin_anti_addiction_remind1");
                tv_remind.setTextSize(17);
                tv_remind.setLineSpacing(DisplayUtils.dp2px(getContext(), 5), 1f);
            } else {
                remindStr = String.format(ResourceUtil.getStringValue(getContext(), "com_dorvolin_anti_addiction_remind"), totalPlayTime);
            }
        }
        tv_remind.setText(remindStr);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = DisplayUtils.dp2px(getContext(), 300);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        setCancelable(false);
    }

    @Override
    public void show() {
        if(mActivity != null && mActivity instanceof PageContainerActivity){
            FragmentManager fragmentManager = ((FragmentActivity)mActivity).getSupportFragmentManager();
            int count = fragmentManager.getBackStackEntryCount();
            for(int i = 0 ;i < count; i++){
                fragmentManager.popBackStack();
            }
        }
        super.show();

    }

    @Override
    protected void bindListeners() {
        findViewById(ResourceUtil.getViewId(getContext(), "btn_confirm_exit")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (totalPlayTime < totalLimitTime && !(extraTime <= 0f)) {
                    Log.i("playTime", "没到限制时长");
                    dismiss();
                } else {
                    Log.i("playTime", "到了限制时长");
                    dismiss();
                    SSWLSdkApi.getInstance().logout(mActivity);
                }
            }
        });
    }
}
