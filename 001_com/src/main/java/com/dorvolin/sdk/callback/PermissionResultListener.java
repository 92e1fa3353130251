package com.dorvolin.sdk.callback;

public interface PermissionResultListener {
    void onResult(String[] permissions, int[] grantResults);
}
