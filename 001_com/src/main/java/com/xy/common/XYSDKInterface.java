package com.xy.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.xy.common.callback.XYCallback;

/**
 * What a channel implementation does for the game; XYSdk hands every call on to one.
 */
public abstract class XYSDKInterface {
    protected Application mApplication;

    public void initApplication(Application application, Boolean isTest, Bundle bundle, XYCallback callback) {
        mApplication = application;
    }

    public void attachBaseContext(Application application) {
        mApplication = application;
    }

    public void onDestroy(Activity activity) {
    }

    public abstract void init(Activity activity, Boolean isTest, Bundle bundle, XYCallback callback);
    public abstract void onStart(Activity activity);
    public abstract void onRestart(Activity activity);
    public abstract void onPause(Activity activity);
    public abstract void onStop(Activity activity);
    public abstract void onSaveInstanceState(Activity activity, Bundle outState);
    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    public abstract void onNewIntent(Activity activity, Intent intent);
    public abstract void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
    public abstract void onConfigurationChanged(Activity activity, Configuration newConfig);
    public abstract void onWindowFocusChanged(Activity activity, boolean hasFocus);
    public abstract void onBackPressed(Activity activity);
    public abstract void onCreate(Activity activity, Bundle savedInstanceState);
    public abstract void login(Activity activity, XYCallback callback);
    public abstract void logout(Activity activity, XYCallback callback);
    public abstract void switchAccount(Activity activity, XYCallback callback);
    public abstract void recharge(Activity activity, Bundle bundle, XYCallback callback);
    public abstract void floatBallLogout(Activity activity, XYCallback callback);
    public abstract void floatBallSwitchAccount(Activity activity, XYCallback callback);
    public abstract void registerInfo(Activity activity, Bundle data);
    public abstract void createRoleInfo(Activity activity, Bundle data);
    public abstract void loadGameInfo(Activity activity, Bundle data);
    public abstract void upgradeRoleInfo(Activity activity, Bundle data);
    public abstract boolean onKeyDown(Activity activity, int keyCode, KeyEvent event);
}
