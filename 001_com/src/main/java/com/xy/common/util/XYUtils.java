package com.xy.common.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;
import com.xy.common.data.EData;
import com.xy.common.data.XYCommonResp;
import com.xy.common.data.XYConfig;
import com.xy.common.network.StringUtils;
import com.xy.common.network.XYService;
import com.xy.fusion.game.BuildConfig;
import com.ys.soul.Soul;
import com.ys.soul.callback.JsonCallback;
import com.ys.soul.model.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Calls of the XY server. The setting xy.server (a system property) replaces the host of
 * XYService.baseUrl, for a server on this machine.
 */
public class XYUtils {
    public static String channelId = BuildConfig.channelId;

    public static XYService service() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("xy.server", XYService.baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(XYService.class);
    }

    public static void xyInit(Activity activity, Boolean isTest, Bundle bundle) {
        report(activity, XYService.publishsdkInit, new StringBuilder("&gameid=" + XYConfig.gameId + "&appid=" + XYConfig.appId + "&pgid=" + channelId));
    }

    public static void channelInit(Activity activity, Boolean isTest, Bundle bundle) {
        report(activity, XYService.fasdkpublishsdkInit, new StringBuilder("&gameid=" + XYConfig.gameId + "&appid=" + XYConfig.appId + "&pgid=" + channelId));
    }

    public static void sendDanaRegister(String uid, String platCid, String platFlag) {
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        service().sendRegister(time, uid, platFlag, XYConfig.gameId, platCid, "", channelId, "", XYConfig.appId,
                XYConfig.gameId, BuildConfig.VERSION_NAME, "android")
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<XYCommonResp<EData>>() {
                    @Override
                    public void call(XYCommonResp<EData> resp) {
                        LogUtil.e("sendRegister " + resp.code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.e("sendRegister " + e);
                    }
                });
    }

    /** type "1" reports a new role, "0" entering the game. */
    public static void fasdkCreateRoleAndPlayLog(Activity activity, String uid, String serverId, String roleId, String roleName, String level, String type) {
        report(activity, "1".equals(type) ? XYService.createRole : XYService.playlog, new StringBuilder("&uid=" + uid + "&sid=" + serverId
                + "&roleid=" + roleId + "&rolename=" + roleName + "&level=" + level + "&type=" + type));
    }

    public static void fasdkUpdateLevel(Activity activity, String uid, String serverId, String level, String roleId, String roleName) {
        report(activity, XYService.updateLevel, new StringBuilder("&uid=" + uid + "&sid=" + serverId
                + "&roleid=" + roleId + "&rolename=" + roleName + "&level=" + level));
    }

    private static void report(Context context, String url, StringBuilder data) {
        Soul.loopGet(StringUtils.AESencryption(context, data, url, XYConfig.verify_KEY))
                .execute(new JsonCallback<XYCommonResp<EData>>(new TypeToken<XYCommonResp<EData>>() {
                }) {
                    @Override
                    public void onSuccess(Response<XYCommonResp<EData>> response) {
                        LogUtil.e(url + " " + response.body().code);
                    }
                });
    }
}
