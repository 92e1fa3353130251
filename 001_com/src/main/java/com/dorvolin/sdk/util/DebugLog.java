package com.dorvolin.sdk.util;

import android.util.Log;

public class DebugLog {
    public static void d(String msg) {
        d("dorvolin", msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
