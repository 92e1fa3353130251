// Stand-in for the com.ys.soul HTTP library: a real GET, parsed with gson, answered on the main
// thread. The setting xy.server (a system property) replaces the scheme and host of every URL.
package com.ys.soul;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.ys.soul.callback.JsonCallback;
import com.ys.soul.model.Response;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Soul {
    private final String url;

    private Soul(String url) {
        this.url = url;
    }

    public static Soul loopGet(String url) {
        return new Soul(url);
    }

    public static String fetch(String url) throws Exception {
        String server = System.getProperty("xy.server");
        if (server != null) {
            url = url.replaceFirst("^https?://[^/]+/+", server.endsWith("/") ? server : server + "/");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        if (conn.getResponseCode() != 200) {
            throw new java.io.IOException("HTTP " + conn.getResponseCode());
        }
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) != -1) {
                out.write(b, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    public <T> void execute(final JsonCallback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final T body = new Gson().fromJson(fetch(url), callback.type.getType());
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new Response<T>(body, null));
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(new Response<T>(null, e));
                        }
                    });
                }
            }
        }).start();
    }
}
