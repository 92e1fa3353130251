package com.dorvolin.template.callback;

public interface IRewardVideoCallback {
    void onSuccess(int rewardAmount, String rewardName);

    void onError();
}
