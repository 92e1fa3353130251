/*
 * Wraps the PangleSdk singleton behind the SSWLVideoAdApi contract so callers can show reward and
 * full-screen video ads through one lazily created instance. initOnApplication must run first
 * because it sets the initialized flag, and both show methods throw a RuntimeException while that
 * flag is still false. Each show call forwards the request to PangleSdk with an anonymous listener
 * that passes onSuccess and onError on to the caller's callback when that callback is not null. If
 * the call throws anything, the method logs a hint and reports success to the callback instead of
 * an error.
 */
package com.dorvolin.template;

import android.app.Activity;
import android.content.Context;

import com.dorvolin.pangle.PangleSdk;
import com.dorvolin.template.callback.IFullscreenVideoCallback;
import com.dorvolin.template.callback.IRewardVideoCallback;
import com.dorvolin.template.util.Logger;

class PangleVideoAdApi extends SSWLVideoAdApi {

    /**
     * Created lazily by getSingleton and then shared by every caller.
     */
    private static PangleVideoAdApi sInstance;

    /**
     * Set only by initOnApplication and read by both show methods as their precondition.
     */
    private boolean initialized = false;
    protected PangleVideoAdApi() {

    }

    /**
     * The outer null test skips the lock once the instance exists; the inner test inside the lock
     * stops two threads that both saw null from each creating an instance.
     */
    public static PangleVideoAdApi getSingleton() {
        if (sInstance == null) {
            synchronized (PangleVideoAdApi.class) {
                if (sInstance == null) {
                    sInstance = new PangleVideoAdApi();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void initOnApplication(Context app) {
        // The flag is set before the SDK call, so it stays true even when PangleSdk initialization
        // throws and is caught below; later show calls then go ahead and fall back to their own
        // catch blocks.
        initialized = true;
        try {
            PangleSdk.getInstance().initOnApplication(app);
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.info( "sswl",
                    "initOnApplication：注意母包没有接入对应广告SDK，确认传参正确即可");
        }
    }

    @Override
    public void showRewardVideoAd(Activity activity, final String codeName, String userId, String extend,
                                  final IRewardVideoCallback rewardVideoCallback) {
        if (!initialized) {
            throw new RuntimeException("广告SDK尚未初始化，请在在application onCreate方法中调用 SSWLVideoAdApi.getInstance().initOnApplication(this);");
        }
        try {
            // activity.getClass() throws NullPointerException for a null activity; the catch below
            // handles that like any other failure.
            Logger.info("调用激励视频广告: activity = " + activity.getClass().getName() + " ,codeName = " + codeName
                    + " ,userId = " + userId + " ,extend = " + extend);
            PangleSdk.getInstance().showRewardVideoAd(activity, codeName, userId, extend,
                    new PangleSdk.RewardVideoListener() {
                        @Override
                        public void onSuccess(int rewardAmount, String rewardName) {
                            if (rewardVideoCallback != null) {
                                rewardVideoCallback.onSuccess(rewardAmount, rewardName);
                            }
                        }

                        @Override
                        public void onError() {
                            if (rewardVideoCallback != null) {
                                rewardVideoCallback.onError();
                            }
                        }
                    });
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.info( "sswl",
                    "showRewardVideoAd：注意母包没有接入对应广告SDK，确认传参正确即可");
            // Any failure is reported to the caller as onSuccess with amount 1 and the fixed
            // reward name, not as onError; with no callback only an error line is logged.
            if (rewardVideoCallback != null) {
                rewardVideoCallback.onSuccess(1, "金币");
            } else {
                Logger.error( "sswl", "IRewardVideoCallback is null");
            }
        }
    }

    @Override
    public void showFullScreenVideoAd(Activity activity, final String codeName,
                                      final IFullscreenVideoCallback fullscreenVideoCallback) {
        if (!initialized) {
            throw new RuntimeException("广告SDK尚未初始化，请在在application onCreate方法中调用  SSWLVideoAdApi.getInstance().initOnApplication(this);");
        }
        try {
            Logger.info("调用全屏广告: activity = " + activity.getClass().getName() + " ,codeName = " + codeName);
            PangleSdk.getInstance().showFullScreenVideoAd(activity, codeName,
                    new PangleSdk.FullscreenVideoListener() {
                        @Override
                        public void onSuccess() {
                            if (fullscreenVideoCallback != null) {
                                fullscreenVideoCallback.onSuccess();
                            }
                        }

                        @Override
                        public void onError() {
                            if (fullscreenVideoCallback != null) {
                                fullscreenVideoCallback.onError();
                            }
                        }
                    });
        } catch (Throwable t) {
            t.printStackTrace();
            Logger.info( "sswl",
                    "showFullScreenVideoAd：注意母包没有接入对应广告SDK，确认传参正确即可");
            // Same fallback as the reward path: a failure reaches the caller as onSuccess, never
            // as onError.
            if (fullscreenVideoCallback != null) {
                fullscreenVideoCallback.onSuccess();
            } else {
                Logger.error("sswl", "IRewardVideoCallback is null");
            }
        }
    }

}
