package com.dorvolin.sdk.util;

import java.security.MessageDigest;

/** MD5 of the UTF-8 text, as lower-case hex. */
public class DigestUtil {
    public static String hash(String content) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
