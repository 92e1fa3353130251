/*
 * Reads the SDK's JSON configuration from the app's assets once and hands out single values
 * through static getters. If the file is wrapped in a "data" field, it is decrypted first. Each
 * getter calls loadConfig, which fills the shared configText and configJson caches, then copies
 * fields from the "sswl", "oppo" or "vivo" node into static fields. Errors are printed and
 * swallowed, so a missing file or node makes getters return null, an empty string, 0 or false. The
 * static fields are unsynchronized.
 */
package com.dorvolin.template.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import com.dorvolin.sdk.util.CipherHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class SswlConfig {

    /**
     * Once non-empty, loadConfig skips all asset reads. When the file was wrapped, it holds the
     * decrypted plaintext.
     */
    private static String configText;
    private static JSONObject configJson;
    private static int packageChannelId;
    /**
     * Written by getSplashActivity only while empty, but overwritten by getPackageChannelId
     * whenever the sswl node exists.
     */
    private static String splashActivity;

    // oppo、vivo 节点的参数
    private static String oppoAppKey;
    private static String oppoAppSecret;
    private static String vivoAppId;


    /**
     * Rereads the oppo node while the key is null or empty, so a missing node means a retry on
     * every call; the config text itself stays cached.
     */
    public static String getAppKey(Context context) {
        if (TextUtils.isEmpty(oppoAppKey)) {
            loadOppoConfig(context);
        }
        return oppoAppKey;
    }

    public static String getAppSecret(Context context) {
        if (TextUtils.isEmpty(oppoAppSecret)) {
            loadOppoConfig(context);
        }
        return oppoAppSecret;
    }

    public static String getVivoAppId(Context context) {
        if (TextUtils.isEmpty(vivoAppId)) {
            loadVivoConfig(context);
        }
        return vivoAppId;
    }

    /**
     * If getPackageChannelId already stored a non-empty splashActivity from the sswl node, that
     * value wins and launchActivity.conf is never read.
     */
    public static String getSplashActivity(Context context) {
        try {
            if (TextUtils.isEmpty(splashActivity)) {
                splashActivity = readAssetText(context, "launchActivity.conf");
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
        return splashActivity;
    }

    /**
     * Reread on every call. optInt yields 0 when the key is missing or not numeric. splashActivity
     * is overwritten too, with an empty string if the node lacks that key.
     */
    public static int getPackageChannelId(Context context) {
        try {
            loadConfig(context);
            if (configJson != null) {
                JSONObject sswlObj = configJson.optJSONObject("sswl");
                if (sswlObj != null) {
                    packageChannelId = sswlObj.optInt("packageChannelId");
                    splashActivity = sswlObj.optString("splashActivity");
                }
                else {
                    Log.e("min77", "sswl_config.json没有sswl节点");
                }
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
        return packageChannelId;
    }

    private static boolean antiAddictionInGame = false;

    /**
     * optBoolean yields false for a missing key; without an sswl node the last stored value is
     * returned.
     */
    public static boolean isAntiAddictionInGame(Context context) {
        try {
            loadConfig(context);
            if (configJson != null) {
                JSONObject sswlObj = configJson.optJSONObject("sswl");
                if (sswlObj != null) {
                    antiAddictionInGame = sswlObj.optBoolean("antiAddictionInGame");
                }
                else {
                    Log.e("min77", "sswl_unify_config.json没有sswl节点");
                }
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
        return antiAddictionInGame;
    }

    /**
     * The unify file wins. sswl_config.json is tried only when the unify file is missing or empty,
     * which readAssetText reports as an empty string.
     */
    private static void loadConfig(Context context) {
        try {
            if (TextUtils.isEmpty(configText)) {
                configText = readAssetText(context, "sswl_unify_config.json");
                if (TextUtils.isEmpty(configText)) {
                    configText = readAssetText(context, "sswl_config.json");
                }
                if (!TextUtils.isEmpty(configText)) {
                    JSONObject tmpObj = new JSONObject(configText);
                    // A top-level "data" key marks the file as encrypted. Its string is decrypted
                    // through CipherHelper with the fixed key and IV arguments, and the plaintext
                    // replaces configText before the final parse.
                    if (tmpObj.has("data")) {
                        String tmpStr = tmpObj.optString("data");
                        configText = CipherHelper.getInstance().decryptWithKey(tmpStr, "YOUR_CONFIG_KEY", "YOUR_CONFIG_IV");//解密
                    }
                }
                // With both assets empty this throws JSONException, which is caught below, and
                // configJson stays null.
                configJson = new JSONObject(configText);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void loadOppoConfig(Context context) {
        try {
            loadConfig(context);//加载公共的配置文件
            if (configJson != null) {
                JSONObject oppoObj = configJson.optJSONObject("oppo");
                if (oppoObj != null) {
                    oppoAppKey = oppoObj.optString("appKey");
                    oppoAppSecret = oppoObj.optString("appSecret");
                }
                else {
                    Log.e("min77", "sswl_unify_config.json没有oppo节点");
                }
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void loadVivoConfig(Context context) {
        try {
            loadConfig(context);//加载公共的配置文件
            if (configJson != null) {
                JSONObject vivoObj = configJson.optJSONObject("vivo");
                if (vivoObj != null) {
                    vivoAppId = vivoObj.optString("appId");
                }
                else {
                    Log.e("min77", "sswl_unify_config.json没有vivo节点");
                }
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads 256-byte chunks and decodes the whole with the platform default charset, so a
     * character is never split between chunks. Returns an empty string instead of null when the
     * asset can't be opened or read, which loadConfig's emptiness checks rely on.
     */
    public static String readAssetText(Context context, String name) {
        String text = "";
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            byte[] buffer = new byte[256];
            int len = -1;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while ((len = in.read(buffer)) > -1) {
                out.write(buffer, 0, len);
            }
            text = out.toString();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            if (in != null) {
                try {
                    in.close();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return text;
    }

    /**
     * Ignores the context and returns a constant.
     */
    public static String getUnifyTestName(Context context) {
        return "unify_test";
    }
}
