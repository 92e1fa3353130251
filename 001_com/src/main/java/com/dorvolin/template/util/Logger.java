/*
 * Gates android.util.Log output behind two switches: the public debugEnabled flag and
 * logFileEnabled. logFileEnabled turns on when a properties file on external storage has
 * showLog=true. The file is read once in the static initializer and reread by each log call while
 * both switches are off. The eight log methods share that check and differ only in level and tag;
 * untagged ones use min77.
 */
package com.dorvolin.template.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Logger {

    private static String TAG = "min77";// 默认log标签
    public static boolean debugEnabled = false;
    private static boolean logFileEnabled = false;
    private static String configFileName = FileNameUtil.resolveFileName("yoyolog.properties");
    /**
     * Built from TAG, so the switch file sits in a min77 folder at the root of external storage,
     * under the name FileNameUtil resolves.
     */
    private static String configFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + TAG + File.separator + configFileName;
    /**
     * The read-failure warning prints while the count is 0 to 3, so at most four times per
     * process.
     */
    private static int warnCount = 0;

    static {
        loadLogSwitch();
    }

    // 读取外部存储中的log开关配置，读取过程未出异常且开关已打开时返回true
    private static boolean loadLogSwitch() {
        // Can only turn logFileEnabled on, never off. A missing file is not a failure, but leaves
        // the switch off, so false is returned.
        boolean ret = true;
        try {
            Properties pro = loadProperties(configFilePath);
            if (pro != null) {
                String value = pro.getProperty("showLog", "");
                if ("true".equalsIgnoreCase(value)) {
                    logFileEnabled = true;
                }
            }
        }
        catch (Throwable e) {
            if (warnCount <= 3) {
                Log.w(TAG, "聚合log输出异常");
                warnCount++;
            }
            ret = false;
        }
        return ret && logFileEnabled;
    }

    public static void debug(String tag, String msg) {
        // With both switches off, the file is reread on every call, and the message prints
        // only when that reread turns the switch on.
        if (debugEnabled || logFileEnabled) {
            Log.d(tag, msg);
        }
        else if (loadLogSwitch()) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (debugEnabled || logFileEnabled) {
            Log.e(tag, msg);
        }
        else if (loadLogSwitch()) {
            Log.e(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (debugEnabled || logFileEnabled) {
            Log.i(tag, msg);
        }
        else if (loadLogSwitch()) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (debugEnabled || logFileEnabled) {
            Log.w(tag, msg);
        }
        else if (loadLogSwitch()) {
            Log.w(tag, msg);
        }
    }

    public static void debug(String msg) {
        if (debugEnabled || logFileEnabled) {
            Log.d(TAG, msg);
        }
        else if (loadLogSwitch()) {
            Log.d(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (debugEnabled || logFileEnabled) {
            Log.e(TAG, msg);
        }
        else if (loadLogSwitch()) {
            Log.e(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (debugEnabled || logFileEnabled) {
            Log.i(TAG, msg);
        }
        else if (loadLogSwitch()) {
            Log.i(TAG, msg);
        }
    }

    public static void warn(String msg) {
        if (debugEnabled || logFileEnabled) {
            Log.w(TAG, msg);
        }
        else if (loadLogSwitch()) {
            Log.w(TAG, msg);
        }
    }

    /**
     * Returns null rather than an empty Properties when there is no file. The stream is closed
     * after the load, whether it succeeds or not.
     */
    private static Properties loadProperties(String filePath) throws IOException {
        InputStream stream = openConfigStream(filePath);
        Properties pro = null;
        if (stream != null) {
            pro = new Properties();
            try {
                pro.load(stream);
            } finally {
                stream.close();
            }
        }
        return pro;
    }

    private static InputStream openConfigStream(String filePath) throws FileNotFoundException {
        InputStream stream = null;
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            // A missing path or a directory gives null, so FileNotFoundException arises only if
            // the file vanishes or can't be opened after this check.
            if (file.isFile() && file.exists()) {
                stream = new FileInputStream(file);
            }
        }
        return stream;
    }

}
