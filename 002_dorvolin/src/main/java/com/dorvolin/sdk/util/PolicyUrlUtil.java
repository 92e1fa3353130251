/*
 * Returns the privacy-policy and user-agreement URLs from SDK config, substituting a built-in
 * default whenever the configured value is null or empty.
 */
package com.dorvolin.sdk.util;

import android.content.Context;
import android.text.TextUtils;

public class PolicyUrlUtil {

    public static  String getPrivacyPolicyUrl(Context context){
        String ysUrl = SdkConfig.getPrivacyPolicyUrl(context);
        return TextUtils.isEmpty(ysUrl)?"https://portal.example/ys/policy.html":ysUrl;
    }

    public static String getUserAgreementUrl(Context context){
        String xyUrl = SdkConfig.getUserAgreementUrl(context);
        return TextUtils.isEmpty(xyUrl)?"https://portal.example/xy/policy.html":xyUrl;
    }
}
