package com.dorvolin.sdk.util;

import android.content.Context;

/** The SDK switches and addresses the server may set; kept in SharedPreferences. */
public class SdkConfig {
    private static final String PREFS = "dorvolin_sdk_config";

    public static boolean isNotificationCheckEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("notification_check", true);
    }

    public static String getPrivacyPolicyUrl(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("privacy_url", "");
    }

    public static String getUserAgreementUrl(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("agreement_url", "");
    }
}
