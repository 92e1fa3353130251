// Stand-in for the Pangle ad SDK: an ad "loads" when the code name is known and "shows" at once.
package com.dorvolin.pangle;

import android.app.Activity;
import android.content.Context;

public class PangleSdk {
    private static final PangleSdk instance = new PangleSdk();
    private Context app;

    public interface RewardVideoListener {
        void onSuccess(int rewardAmount, String rewardName);
        void onError();
    }

    public interface FullscreenVideoListener {
        void onSuccess();
        void onError();
    }

    public static PangleSdk getInstance() {
        return instance;
    }

    public void initOnApplication(Context app) {
        this.app = app;
    }

    private boolean load(String codeName) {
        return app != null && codeName != null && !codeName.isEmpty();
    }

    public void showRewardVideoAd(Activity activity, String codeName, String userId, String extend, RewardVideoListener listener) {
        if (load(codeName)) {
            listener.onSuccess(1, codeName);
        } else {
            listener.onError();
        }
    }

    public void showFullScreenVideoAd(Activity activity, String codeName, FullscreenVideoListener listener) {
        if (load(codeName)) {
            listener.onSuccess();
        } else {
            listener.onError();
        }
    }
}
