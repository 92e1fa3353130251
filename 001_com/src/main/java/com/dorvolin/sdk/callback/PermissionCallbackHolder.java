package com.dorvolin.sdk.callback;

/** Hands the listener of PermissionUtil.launchPermissionActivity to PermissionActivity. */
public class PermissionCallbackHolder {
    public static PermissionResultListener listener;
}
