package com.xy.common.util;

import android.content.Context;

public class PreferenceUtils {
    public static void setPermissionsWriteTime(Context context) {
        context.getSharedPreferences("xy_permissions", Context.MODE_PRIVATE).edit()
                .putLong("write_time", System.currentTimeMillis()).apply();
    }
}
