package com.xy.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.dorvolin.sdk.util.ApkUtil;
import com.xy.common.callback.XYCallback;
import com.xy.common.data.VersionInfo;
import com.xy.common.data.XYCommonResp;
import com.xy.common.data.XYConfig;
import com.xy.common.impl.XYFunction;
import com.xy.common.util.XYUtils;
import com.xy.fusion.game.BuildConfig;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The game's entry to the SDK: it creates the channel implementation and hands every call on.
 */
public class XYSdk {
    private static XYSdk instance;
    private final XYSDKInterface channel = new XYFunction();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized XYSdk getInstance() {
        if (instance == null) {
            instance = new XYSdk();
        }
        return instance;
    }

    /** Asks the XY server for the latest version: onSuccess when it is newer than this app, onFail otherwise. */
    public void checkUpdate(Activity activity, final XYCallback callback) {
        XYUtils.service().getVersion(XYConfig.gameId, XYConfig.appId, XYUtils.channelId, BuildConfig.VERSION_NAME)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<XYCommonResp<VersionInfo>>() {
                    @Override
                    public void call(final XYCommonResp<VersionInfo> resp) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (resp.isSuccess() && resp.result != null
                                        && ApkUtil.isVersionOlder(BuildConfig.VERSION_NAME, resp.result.version)) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("version", resp.result.version);
                                    bundle.putString("url", resp.result.url);
                                    callback.onSuccess(bundle);
                                } else {
                                    callback.onFail(-1, "no newer version");
                                }
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable e) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFail(-2, String.valueOf(e.getMessage()));
                            }
                        });
                    }
                });
    }

    public void onLauncherCreate(Activity activity, Bundle savedInstanceState) {
        channel.onCreate(activity, savedInstanceState);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        channel.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    public void initApplication(Application application, Boolean isTest, Bundle bundle, XYCallback callback) {
        channel.initApplication(application, isTest, bundle, callback);
    }

    public void attachBaseContext(Application application) {
        channel.attachBaseContext(application);
    }

    public void init(Activity activity, Boolean isTest, Bundle bundle, XYCallback callback) {
        channel.init(activity, isTest, bundle, callback);
    }

    public void login(Activity activity, XYCallback callback) {
        channel.login(activity, callback);
    }

    public void logout(Activity activity, XYCallback callback) {
        channel.logout(activity, callback);
    }

    public void switchAccount(Activity activity, XYCallback callback) {
        channel.switchAccount(activity, callback);
    }

    public void recharge(Activity activity, Bundle bundle, XYCallback callback) {
        channel.recharge(activity, bundle, callback);
    }

    public void registerInfo(Activity activity, Bundle data) {
        channel.registerInfo(activity, data);
    }

    public void createRoleInfo(Activity activity, Bundle data) {
        channel.createRoleInfo(activity, data);
    }

    public void loadGameInfo(Activity activity, Bundle data) {
        channel.loadGameInfo(activity, data);
    }

    public void upgradeRoleInfo(Activity activity, Bundle data) {
        channel.upgradeRoleInfo(activity, data);
    }

    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        return channel.onKeyDown(activity, keyCode, event);
    }
}
