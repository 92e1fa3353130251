/*
 * Builds request signatures by hashing a sign key joined to content through DigestUtil, and passes
 * encryption and decryption through to the CipherHelper singleton. Without a key, buildSign
 * returns null while appendSign returns the parameter string unchanged, so callers must handle two
 * different empty-key results. getSafeJsonObject returns obj's child object for key, or null.
 */
package com.dorvolin.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.net.URLEncoder;

import org.json.JSONObject;

public class SignUtil {
    public static String buildSign(Context ctx, String signKey, String toSign) {
        String sign;
        // 未提供签名key时不签名，返回null
        if(!TextUtils.isEmpty(signKey)) {
            // The key goes in front of the content with no separator: key "k" with "a=1" hashes
            // "ka=1". ctx is not used.
            sign = DigestUtil.hash(signKey + toSign);
        } else {
            sign = null;
        }
        return sign;
    }

    /**
     * 生成摘要
     */
    public static String digest(String content){
        return DigestUtil.hash(content);
    }

    /**
     * 加密
     */
    public static String encrypt(String content){
        return CipherHelper.getInstance().encrypt(content);
    }

    /**
     * 解密
     */
    public static String decrypt(String content){
        return CipherHelper.getInstance().decrypt(content);
    }

    /**
     * 构造签名
     * @param signKey 签名key
     * @param signProperties 参与签名的内容
     * @param toSign 追加签名的参数串
     * @return 追加签名后的参数串，未提供签名key或出错时返回原参数串
     */
    public static String appendSign(String signKey, String signProperties, String toSign) {
        String signMsg = toSign;
        try {
            String sign;
            if(!TextUtils.isEmpty(signKey)) {
                sign = DigestUtil.hash(signKey + signProperties);
            } else {
                return signMsg;
            }
            // The hash is URL-encoded and added as the last parameter, so "a=1" becomes
            // "a=1&sign=" plus the encoded hash. If encoding throws, the original string is
            // returned.
            signMsg = toSign+"&sign=" + URLEncoder.encode(sign, "utf-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        return signMsg;
    }

    /**
     * 安全获取jsonobject
     */
    public static JSONObject getSafeJsonObject(JSONObject obj, String key) {
        JSONObject json = null;
        try {
            // optJSONObject gives null for a missing key or a non-object value. A null obj throws
            // NullPointerException, which is caught here, so the method returns null.
            json = obj.optJSONObject(key);
        } catch(Exception e) {
            e.printStackTrace();
        }

        return json;
    }
}
