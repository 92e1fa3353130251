package com.dorvolin.template.callback;

public interface IFullscreenVideoCallback {
    void onSuccess();

    void onError();
}
