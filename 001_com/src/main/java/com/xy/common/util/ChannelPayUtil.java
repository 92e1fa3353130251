package com.xy.common.util;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.dorvolin.sdk.util.DigestUtil;
import com.xy.common.callback.XYCallback;
import com.xy.common.data.XYCommonResp;
import com.xy.common.data.XYConfig;
import com.xy.common.data.XYOrder;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** Creates the XY order for a recharge and answers with its orderId. */
public class ChannelPayUtil {
    private static final ChannelPayUtil instance = new ChannelPayUtil();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ChannelPayUtil getInstance() {
        return instance;
    }

    public void startPay(Activity activity, String gameId, String appId, String uid, String roleId, String roleName,
                         String productId, String serverId, String money, String cpOrderId, String from, String extend,
                         String extra2, String chUid, String pkg, String userName, String platId, String platGid,
                         String productName, final XYCallback callback) {
        String sign = DigestUtil.hash(appId + uid + money + cpOrderId + XYConfig.verify_KEY);
        XYUtils.service().createXYOrder(pkg, appId, from, uid, userName, serverId, chUid, productId, money, cpOrderId, platId, sign)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<XYCommonResp<XYOrder>>() {
                    @Override
                    public void call(final XYCommonResp<XYOrder> resp) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (resp.isSuccess() && resp.result != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("orderId", resp.result.orderId);
                                    callback.onSuccess(bundle);
                                } else {
                                    callback.onFail(resp.code, resp.msg);
                                }
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable e) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFail(-1, String.valueOf(e.getMessage()));
                            }
                        });
                    }
                });
    }
}
