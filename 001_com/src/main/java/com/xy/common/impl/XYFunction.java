/*
 * Adapts the common SDK interface to a channel SDK: lifecycle calls are forwarded to it, and its
 * results come back through the one listener registered in init. Login starts the channel login,
 * and the code it returns is sent encrypted by sendLogin to a verification server, whose decrypted
 * reply fills the id fields and yields an XYUserInfo for the login callback. Recharge first gets
 * an order through ChannelPayUtil, then shangshiPay hands the channel a PayParam, and the outcome
 * reaches payCallback from the listener. Role events are logged through XYUtils and uploaded by
 * uploadUserData, so init has to run first and a login has to succeed before recharge.
 */
package com.xy.common.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvolin.template.SSWLSdkApi;
import com.dorvolin.template.bean.LoginResult;
import com.dorvolin.template.bean.PayParam;
import com.dorvolin.template.bean.RoleParam;
import com.dorvolin.template.callback.ISSWLCallback;
import com.xy.common.XYSDKInterface;
import com.xy.common.callback.XYCallback;
import com.xy.common.data.ChannelConfig;
import com.xy.common.data.LoginUserInfo;
import com.xy.common.data.XY2AESinfo;
import com.xy.common.data.XYCommonResp;
import com.xy.common.data.XYConfig;
import com.xy.common.data.XYUserInfo;
import com.xy.common.network.StringUtils;
import com.xy.common.util.ChannelPayUtil;
import com.xy.common.util.LogUtil;
import com.xy.common.util.XYUtils;
import com.ys.soul.Soul;
import com.ys.soul.callback.JsonCallback;
import com.ys.soul.model.Response;

/**
 * 尚世渠道
 */
public class XYFunction extends XYSDKInterface {

    /**
     * Kept from login() because the channel result arrives later through the init listener; a
     * channel logout is also reported through it.
     */
    private XYCallback loginCallback;
    /**
     * Set by recharge; the listener's pay results and shangshiPay's amount check both report
     * through it.
     */
    private XYCallback payCallback;
    /**
     * Server name given to the channel pay; loadGameInfo sets it and a channel logout puts it back
     * to "0".
     */
    private String mServerName = "0";
    private Activity mActivity;
    /**
     * The fields from here on are filled from the verification reply in sendLogin and read by
     * recharge and the role logs; until a login succeeds newUid is empty and the others are null.
     */
    private String newUid = "";
    private String chUid;
    private String fausername;
    private String plat_id;
    private String plat_gid;

    @Override
    public void initApplication(Application application, Boolean isTest, Bundle bundle, XYCallback callback) {
        super.initApplication(application, isTest, bundle, callback);
        SSWLSdkApi.getInstance().initApplication(application);
    }

    /**
     * Set from the channel's logout result; when true, the next login() call only stores its
     * callback without starting a channel login.
     */
    private boolean isChannelAutoLogin = false;
    @Override
    public void init(final Activity activity, Boolean isTest, Bundle bundle, XYCallback callback) {
        mActivity = activity;
        // ChannelConfig.isXYPlat picks which shared init runs; the channel SDK is initialised in
        // both cases.
        if(ChannelConfig.isXYPlat){
            XYUtils.xyInit(activity, isTest, bundle);
        }else{
            XYUtils.channelInit(activity, isTest, bundle);
        }

        SSWLSdkApi.getInstance().init(activity,new ISSWLCallback() {
            @Override
            public void onInitSuccess() {

            }

            @Override
            public void onInitFail(String msg) {

            }

            @Override
            public void onLoginSuccess(LoginResult result) {
                // The channel hands back a code, not an account; sendLogin trades it with the
                // server and reports to the callback stored by login().
                sendLogin(activity,result.getCode(),loginCallback);
            }

            @Override
            public void onLoginFail(String msg) {
                if(loginCallback != null){
                    loginCallback.onFail(-1,"登录失败");
                }
            }

            @Override
            public void onLogout(boolean result) {
                isChannelAutoLogin = result;
                mServerName = "0";
                // The end of the session reaches the game as a failure with code -6 on the login
                // callback.
                if(loginCallback != null){
                    loginCallback.onFail(-6,"登出成功");
                }
            }

            @Override
            public void onGameExit() {
                // Confirming finishes the activity that was passed to init; cancelling only closes
                // the dialog.
                new AlertDialog.Builder(activity).setMessage("确认退出游戏吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确认退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                }).show();
            }

            @Override
            public void onPaySuccess() {
                Bundle bundle = new Bundle();
                bundle.putString("msg","支付成功");
                if(payCallback != null){
                    payCallback.onSuccess(bundle);
                }
            }

            @Override
            public void onPayFail(String msg) {
                if(payCallback != null){
                    // Code -102 is shared with the bad-amount case in shangshiPay; the channel's
                    // message follows inside braces.
                    payCallback.onFail(-102,"支付失败! { " + msg + " }");
                }
            }

            @Override
            public void onChannelExit() {

            }
        });
    }

    @Override
    public void attachBaseContext(Application application) {
        super.attachBaseContext(application);
        SSWLSdkApi.getInstance().attachBaseContext(application);
    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onDestroy(Activity activity) {
        super.onDestroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        SSWLSdkApi.getInstance().onActivityResult(activity,requestCode,resultCode,data);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        SSWLSdkApi.getInstance().onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {

    }

    @Override
    public void onBackPressed(Activity activity) {

    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void login(Activity activity, XYCallback callback) {
        this.loginCallback = callback;
        if(!isChannelAutoLogin){
            SSWLSdkApi.getInstance().login(activity);
        }
        // Cleared on every call, so a skipped start happens at most once per logout.
        isChannelAutoLogin = false;
    }

    public void sendLogin(Activity activity, String token, final XYCallback callback) {

        // The query "&pgid=<channelId>&code=<code>" is passed with the URL and verify key to
        // StringUtils.AESencryption, whose result loopGet sends.
        StringBuilder data = new StringBuilder();

        data.append("&pgid=" + ChannelConfig.channelId);
        data.append("&code=" + token);

        // the login code is not written to the log
        LogUtil.e("&pgid=" + ChannelConfig.channelId);
        Soul.loopGet(StringUtils.AESencryption(activity, data, "https://fa.login.example/fasdk/user/shangshi/"+ChannelConfig.channelId, XYConfig.verify_KEY))
                .execute(new JsonCallback<XYCommonResp<XY2AESinfo>>(new TypeToken<XYCommonResp<XY2AESinfo>>() {
        }) {

            @Override
            public void onSuccess(Response<XYCommonResp<XY2AESinfo>> response) {
                XYCommonResp<XY2AESinfo> resp = response.body();
                // A success reply carries two parts, o and t, which StringUtils.AESdecrypt turns
                // back into JSON with the same verify key.
                if (resp.isSuccess()) {
                    String json = StringUtils.AESdecrypt(resp.result.o, resp.result.t, XYConfig.verify_KEY);
                    LoginUserInfo loginUserInfo = new Gson().fromJson(json, LoginUserInfo.class);
                    // fauid becomes newUid, the id later used by recharge and the role logs, while
                    // fausername becomes the XYUserInfo id.
                    newUid = loginUserInfo.fauid;
                    chUid = loginUserInfo.pf_uid;
                    fausername = loginUserInfo.fausername;
                    plat_id = loginUserInfo.plat_id;
                    plat_gid = loginUserInfo.plat_gid;

                    // The record gets fausername as id, empty nickname and head URL, sex "0", and
                    // overtime and token from the reply.
                    XYUserInfo user = new XYUserInfo(loginUserInfo.fausername, "", "0", "", loginUserInfo.overtime, loginUserInfo.token);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("user",user);
                    callback.onSuccess(bundle);
                } else {
                    // A reply that is not a success and a network error both give code -3.
                    callback.onFail(-3, "登录验证失败");
                }
            }

            @Override
            public void onError(Response<XYCommonResp<XY2AESinfo>> response) {
                super.onError(response);
                callback.onFail(-3, "登录验证失败");
            }
        });
    }

    @Override
    public void logout(Activity activity, XYCallback callback) {
        // Only asks the channel to log out; the outcome arrives through onLogout, which reports to
        // the stored login callback rather than the one given here.
        SSWLSdkApi.getInstance().logout(activity);
    }

    @Override
    public void switchAccount(Activity activity, XYCallback callback) {

    }

    @Override
    public void recharge(final Activity activity, final Bundle bundle, final XYCallback callback) {
        // Stored first so the listener's results and shangshiPay's amount check reach this call's
        // callback.
        payCallback = callback;

        /**支付信息*/
        final String amount = bundle.getString("amount");
        // A missing amount becomes "0", which later fails the zero check in shangshiPay;
        // Float.valueOf throws NumberFormatException on a non-numeric amount.
        final String finalAmountStr = amount == null ? "0" : amount;
        float amountValue = Float.valueOf(finalAmountStr);

        //兑换比例
        int bili = ChannelConfig.exchangeRate;
        final String orderId = bundle.getString("order_id");
        final String productId = bundle.getString("product_id");
        final String roleId = bundle.getString("game_uid");
        final String roleName = bundle.getString("role_name");
        final String serverId = bundle.getString("sid");
        //透传参数

        final String extend = bundle.getString("extra1");
        String extra2 = bundle.getString("extra2");
        final String product_name = bundle.getString("product_name");

        if(!ChannelConfig.isXYPlat){
            String uid = bundle.getString("uid");
            if(uid != null){
                String pf = uid.split("xypsdk")[1];
            }

        }
        // The package name for the order depends on ChannelConfig.channelId: ids 10, 17, 26 and 33
        // each have their own, and any other id gets the default.
        String pkg = ChannelConfig.channelId.equals("10")?"com.xy.tszz.newshangshi":
        ChannelConfig.channelId.equals("17")?"com.dorvolin.tszzcps3":
        ChannelConfig.channelId.equals("26")?"com.dorvolin.tszzcps4":
        ChannelConfig.channelId.equals("33")?"com.dorvolin.tszzcps5":"com.xy.tszz.shangshi";
        // The order request gets amountValue as a float string, so "6" is sent as "6.0", plus the
        // ids saved by sendLogin; on success the returned orderId and the original amount string
        // go on to shangshiPay.
        ChannelPayUtil.getInstance().startPay(activity, XYConfig.gameId, XYConfig.appId, newUid,
                roleId, roleName, productId, serverId, amountValue + "", orderId, "shangshi", extend, extra2,chUid,
                pkg,fausername,plat_id,plat_gid,product_name,new XYCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        String cpOrderId = bundle.getString("orderId");
                        shangshiPay(activity,cpOrderId,productId,product_name,finalAmountStr,serverId,roleId,roleName,extend);
                    }

                    @Override
                    public void onFail(int i, String s) {
                        // Any order failure is reported as -101, dropping the message passed in.
                        callback.onFail(-101,"获取支付参数失败");
                    }
                });
    }

    private void shangshiPay(Activity activity, String orderId, String productId, String product_name, String amount, String serverId,
                             String roleId, String roleName,String extend){
        int amountInt = 0;
        try {
            // The amount is in yuan and is converted to fen, e.g. "6" gives 600 and "6.5" gives
            // 650. A value that fails to parse ends as 0.
            amountInt = Math.round(Float.parseFloat(amount) * 100);
        }catch (Exception e){
            e.printStackTrace();
        }
        // With a zero amount the player sees a toast and payCallback hears of the failure.
        if(amountInt == 0){
            Toast.makeText(activity,"支付失败，参数有误",Toast.LENGTH_SHORT).show();
            if(payCallback != null){
                payCallback.onFail(-102,"支付失败，参数有误");
            }
            return;
        }
        PayParam payParam = new PayParam();
        payParam.setProductId(productId);
        payParam.setProductName(product_name);
        payParam.setProductDesc(product_name);
        // The price is the fen value from above, and the count is fixed at 1.
        payParam.setPrice(amountInt);
        payParam.setCount(1);

        // Holds "0" unless loadGameInfo has run since the last logout.
        payParam.setServerName(mServerName);
        payParam.setServerID(serverId);
        payParam.setRoleID(roleId);
        payParam.setRoleName(roleName);
        payParam.setCpOrderId(orderId);
        payParam.setExtend(extend);
        SSWLSdkApi.getInstance().pay(activity,payParam);
    }

    @Override
    public void floatBallLogout(Activity activity, XYCallback callback) {

    }

    @Override
    public void floatBallSwitchAccount(Activity activity, XYCallback callback) {

    }

    @Override
    public void registerInfo(Activity activity, Bundle data) {
        // Registration is reported only on the non-XY platform path, with an empty uid when the
        // key is absent.
        if (!ChannelConfig.isXYPlat) {
            String uid = data.getString("uid","");
            XYUtils.sendDanaRegister(uid, ""+ChannelConfig.channelId, ChannelConfig.channelFlag);
        }
    }

    @Override
    public void createRoleInfo(Activity activity, Bundle data) {
        String uid = data.getString("uid", "");
        String serverId = data.getString("sid", "");
        String rId = data.getString("role_id", "");
        String rName = data.getString("role_name", "");
        String level = data.getString("rank", "");
        // The shared log gets newUid rather than the bundle uid, with "1" marking role creation
        // where loadGameInfo sends "0".
        XYUtils.fasdkCreateRoleAndPlayLog(activity, newUid, serverId, rId, rName, level, "1");

        String serverName = data.getString("server_name", "");
        String pf = data.getString("sid", "");
        String zoneName = data.getString("sociaty", "");
        String roleId = data.getString("role_id", "");
        String createTime = data.getString("role_create_time", "");
        // Reported to the channel as "createRole", with the server id taken from the sid key.
        uploadUserData(activity,"createRole",roleId,rName,level,serverId,serverName);
    }

    @Override
    public void loadGameInfo(Activity activity, Bundle data) {
        String uid = data.getString("uid", "");
        String serverId = data.getString("sid", "");
        String serverName = data.getString("server_name", "");
        String pf = data.getString("sid", "");
        String rName = data.getString("role_name", "");
        String level = data.getString("rank", "");
        String zoneName = data.getString("sociaty", "");
        String roleId = data.getString("role_id", "");
        String createTime = data.getString("role_create_time", "");
        XYUtils.fasdkCreateRoleAndPlayLog(activity, newUid, serverId, roleId, rName, level, "0");
        // Saved so later payments carry the server name until a logout resets it.
        mServerName = serverName;
        uploadUserData(activity,"enterServer",roleId,rName,level,serverId,serverName);
    }

    @Override
    public void upgradeRoleInfo(Activity activity, Bundle data) {
        String serverName = data.getString("server_name", "");
        String pf = data.getString("sid", "");
        String rName = data.getString("role_name", "");
        String level = data.getString("rank", "");
        String zoneName = data.getString("sociaty", "");
        String roleId = data.getString("role_id", "");
        String createTime = data.getString("role_create_time", "");

        // The sid value serves as server id for both the level log and the upload.
        XYUtils.fasdkUpdateLevel(activity, newUid, pf, level, roleId,  rName);
        uploadUserData(activity,"levelUp",roleId,rName,level,pf,serverName);
    }

    @Override
    public boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {
        // Only the key-down half of a back press asks the channel SDK to exit; the method returns
        // false in every case, so the event is never marked consumed here.
        if ( keyCode == KeyEvent.KEYCODE_BACK ){
            if ( event.getAction() == KeyEvent.ACTION_DOWN) {
                SSWLSdkApi.getInstance().exit(activity);
            }
        }
        return false;
    }

    private void uploadUserData(Activity activity,String state,String roleId,
                                String roleName,String level,String serverId,String serverName){
        RoleParam roleParam = new RoleParam();
        roleParam.setType(state);
        roleParam.setRoleId(roleId);
        roleParam.setRoleName(roleName);
        // A rank that is not an integer, including the empty default, is uploaded as level 0; for
        // example "35" gives 35 and "" gives 0.
        try {
            roleParam.setRoleLevel(Integer.parseInt(level));
        }catch (NumberFormatException e){
            roleParam.setRoleLevel(0);
        }
        roleParam.setRoleOtherLevel(0);
        // Both the create time and the level-up time are the current time in seconds, not a time
        // from the bundle.
        roleParam.setRoleCTime(System.currentTimeMillis()/1000);
        roleParam.setServerName(serverName);
        roleParam.setServerId(serverId);
        roleParam.setVipLevel(0);
        roleParam.setRoleLevelUpTime(System.currentTimeMillis()/1000);
        // Fields this adapter does not track get fixed placeholders: "无" for text and 0 for
        // numbers, with the balance name from ChannelConfig.product_unit.
        roleParam.setChapter("无");
        roleParam.setGender("无");
        roleParam.setProfession("无");
        roleParam.setProfessionId(0L);
        roleParam.setPower(0L);
        roleParam.setBalanceId(0L);
        roleParam.setBalanceName(ChannelConfig.product_unit);
        roleParam.setBalanceNum(0L);
        roleParam.setPartyId(0L);
        roleParam.setPartyName("无");
        roleParam.setPartyProfessionId(0L);
        roleParam.setPartyProfessionName("无");
        SSWLSdkApi.getInstance().uploadUserData(activity,roleParam);
    }
}
