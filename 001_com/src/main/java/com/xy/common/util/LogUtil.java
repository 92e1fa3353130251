package com.xy.common.util;

import android.util.Log;

public class LogUtil {
    public static void e(String msg) {
        Log.e("XYSdk", msg);
    }
}
