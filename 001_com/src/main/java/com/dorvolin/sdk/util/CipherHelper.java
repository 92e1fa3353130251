/*
 * Wraps a javax.crypto Cipher in a lazily created singleton and exchanges results as Base64 text.
 * The algorithm, transformation, charset, key and IV are held as encoded strings that the
 * constructor passes through transform, so every other method relies on the constructor having run
 * first. encrypt and decrypt use the stored key and IV, and the WithKey variants take them from
 * the caller. All four go through encryptBytes and decryptBytes, which build a new key spec, IV
 * spec and Cipher on every call and return null on any failure.
 */
package com.dorvolin.sdk.util;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherHelper {

    private static volatile CipherHelper instance = null;
    private SecretKeySpec secretKey = null;
    private IvParameterSpec ivSpec;
    private volatile String keyText = "rc2lypG7zKWokLSRipPGtw";
    private volatile String ivText = "iMuyq6ulh7aIqYi4vp2miw";
    private volatile String transformation = "vrqs0Ly9vNCvtLysyK++u7u2sbg";
    private volatile String algorithm = "vrqs";
    private volatile String charset = "qqu50sc";


    // 私有构造方法
    private CipherHelper(){
        // 解码混淆后的参数
        charset = transform(charset, true, false);
        algorithm = transform(algorithm, true, false);
        keyText = transform(keyText, true, false);
        ivText = transform(ivText, true, false);
        transformation = transform(transformation, true, false);
    }

    // 获取类实例
    public static CipherHelper getInstance(){
        // Double-checked locking: because instance is volatile, the unlocked first check sees only
        // a fully built object. The second check inside the lock stops two threads that both saw
        // null from constructing it twice.
        if(instance == null){
            synchronized (CipherHelper.class){
                if(instance == null){
                    instance = new CipherHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 编码
     * @param text
     * @param decoding 置true为先做base64解码,置false为直接取字节
     * @param toB64 置true为输出base64编码串,置false为输出utf8字符串
     * @return 处理结果，空串或出错时返回""
     */
    public String transform(String text, boolean decoding, boolean toB64){
        try {
            if(TextUtils.isEmpty(text)==false)
            {
                byte [] bytes;
                if(decoding)
                {
                    //base64解码
                    bytes = Base64.decode(text, Base64.NO_PADDING);
                }
                else
                {
                    //编码转字节
                    bytes = text.getBytes();
                }
                // Each byte becomes its bitwise complement, for example 0x41 becomes 0xBE. So
                // transform(s, false, true) followed by transform(result, true, false) gives back
                // s.
                for(int iC = 0; iC < bytes.length; iC ++) {
                    bytes[iC] = (byte)(~bytes[iC] & 0xff);
                }
                if(toB64) {
                    text = Base64.encodeToString(bytes, Base64.NO_PADDING);
                } else {
                    text = new String(bytes,"utf-8");
                }
            } else {
                text = "";
            }
        } catch (Exception e) {
            //日志记录异常信息
            e.printStackTrace();
            // Any decoding or charset failure yields an empty string, not null, the same result as
            // empty input.
            text = "";
        }
        return  text;
    }

    // 加解密出错时返回null
    public String encrypt(String content)  {
        // The plaintext bytes come from the platform default charset. A null content throws here
        // instead of returning null, because only cipher failures produce null.
        byte[] textBytes = encryptBytes(content.getBytes(),keyText,ivText);
        return textBytes == null ? null : Base64.encodeToString(textBytes, Base64.NO_WRAP);
    }

    public String decrypt(String content)  {
        // Malformed Base64 throws IllegalArgumentException from this line, outside the catch in
        // decryptBytes.
        byte[] bytes = Base64.decode(content, Base64.NO_WRAP);
        byte[] textBytes = decryptBytes(bytes,keyText,ivText);
        return textBytes == null ? null : new String(textBytes);
    }

    public String encryptWithKey(String content,String key,String iv)  {
        byte[] textBytes = encryptBytes(content.getBytes(),key,iv);
        return textBytes == null ? null : Base64.encodeToString(textBytes, Base64.NO_WRAP);
    }

    public String decryptWithKey(String content,String key,String iv)  {
        byte[] bytes = Base64.decode(content, Base64.NO_WRAP);
        byte[] textBytes = decryptBytes(bytes,key,iv);
        return textBytes == null ? null : new String(textBytes);
    }

    private byte[] encryptBytes(byte[] bytes,String key,String iv){
        byte[] result = null;
        try {
            //加载加密器
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(charset), algorithm);
            // Key and IV become bytes through the decoded charset, so their byte lengths must suit
            // the algorithm and transformation or init throws and the method returns null.
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(charset));
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
            //加密
            result = cipher.doFinal(bytes);
        } catch (Throwable e) {
            //日志记录异常信息
            e.printStackTrace();
            result = null;
        }
        return  result;
    }

    /**
     * Mirrors encryptBytes in DECRYPT_MODE; a wrong key or IV usually surfaces as an exception
     * from doFinal.
     */
    private byte[] decryptBytes(byte[] bytes,String key,String iv){
        byte[] result = null;
        try {
            //加载解密器
            SecretKeySpec secretKey = new SecretKeySpec(key.getBytes(charset), algorithm);
            IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(charset));
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
            //解密
            result = cipher.doFinal(bytes);
        } catch (Throwable e) {
            //日志记录异常信息
            e.printStackTrace();
            // Catching Throwable turns every failure, including padding errors and missing
            // providers, into a null return for the public methods.
            result = null;
        }
        return  result;
    }
}
