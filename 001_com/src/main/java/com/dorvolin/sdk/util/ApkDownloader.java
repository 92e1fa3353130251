package com.dorvolin.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads an apk to savePath on a background thread; the callback hears on the main thread. */
public class ApkDownloader {
    public static String savePath;
    public static String downloadUrl;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface DownloadCallback {
        void onSuccess(File file);

        void onFail(String msg);
    }

    public ApkDownloader(Context context) {
        this.context = context;
    }

    public void startDownload(String url, String title, String description, boolean showToast) {
        startDownloadWithCallback(url, new DownloadCallback() {
            @Override
            public void onSuccess(File file) {
                if (showToast) {
                    ToastUtil.show(context, file.getName());
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.show(context, msg);
            }
        });
    }

    public void startDownloadWithCallback(final String url, final DownloadCallback callback) {
        final File target = new File(savePath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    if (conn.getResponseCode() != 200) {
                        throw new java.io.IOException("HTTP " + conn.getResponseCode());
                    }
                    if (target.getParentFile() != null) {
                        target.getParentFile().mkdirs();
                    }
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(target);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFail(String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }).start();
    }
}
