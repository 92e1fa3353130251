package com.xy.common.network;

import android.content.Context;
import android.util.Base64;

import java.net.URLEncoder;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The login and report protocol: the query is AES/CBC-encrypted with MD5(key) and an IV of
 * MD5(t), where t is the time in seconds; both travel as t and o.
 */
public class StringUtils {

    public static String AESencryption(Context context, StringBuilder data, String url, String key) {
        try {
            String t = String.valueOf(System.currentTimeMillis() / 1000);
            String o = Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, t, key).doFinal(data.toString().getBytes("UTF-8")), Base64.NO_WRAP);
            return url + (url.contains("?") ? "&" : "?") + "t=" + t + "&o=" + URLEncoder.encode(o, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Returns null when o can't be decrypted with t and key. */
    public static String AESdecrypt(String o, String t, String key) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, t, key).doFinal(Base64.decode(o, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    static Cipher cipher(int mode, String t, String key) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(md5.digest(key.getBytes("UTF-8")), "AES"),
                new IvParameterSpec(md5.digest(t.getBytes("UTF-8"))));
        return cipher;
    }
}
