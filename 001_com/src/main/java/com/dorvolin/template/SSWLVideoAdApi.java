package com.dorvolin.template;

import android.app.Activity;
import android.content.Context;

import com.dorvolin.template.callback.IFullscreenVideoCallback;
import com.dorvolin.template.callback.IRewardVideoCallback;

/** The video ad API the game calls; the ad network's implementation stands behind getInstance. */
public abstract class SSWLVideoAdApi {

    public static SSWLVideoAdApi getInstance() {
        return PangleVideoAdApi.getSingleton();
    }

    public abstract void initOnApplication(Context app);

    public abstract void showRewardVideoAd(Activity activity, String codeName, String userId, String extend,
                                           IRewardVideoCallback rewardVideoCallback);

    public abstract void showFullScreenVideoAd(Activity activity, String codeName,
                                               IFullscreenVideoCallback fullscreenVideoCallback);
}
