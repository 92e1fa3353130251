// Stand-in for the game engine's hot-update library: reads Version.json, then opens the game.
package com.mu.update;

import android.app.Activity;
import android.content.Intent;

import com.ys.soul.Soul;

public class HotUpdateMgr {
    private static final HotUpdateMgr instance = new HotUpdateMgr();
    public String lastVersionJson;

    public static HotUpdateMgr getInstance() {
        return instance;
    }

    public void Init(final Activity activity, final Class<?> gameActivity, String urlFormat, boolean debug) {
        final String url = String.format(urlFormat, ConfigInfo.opName, ConfigInfo.SDKGameID);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json;
                try {
                    json = Soul.fetch(url);
                } catch (Exception e) {
                    json = null;
                }
                lastVersionJson = json;
                final Intent intent = new Intent(activity, gameActivity).putExtra("version_json", json);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.startActivity(intent);
                    }
                });
            }
        }).start();
    }
}
