package com.xy.fusion.game;

import static com.xy.fusion.game.AppStart.idleUntil;
import static com.xy.fusion.game.AppStart.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;

import com.dorvolin.template.SSWLSdkApi;
import com.xy.common.XYSdk;
import com.xy.common.callback.XYCallback;
import com.xy.common.data.ChannelConfig;
import com.xy.common.data.XYUserInfo;
import com.xy.common.impl.XYFunction;
import com.xy.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The game's calls through XYSdk to XYFunction, the channel stand-in and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class XYSdkTest {
    private final StandInServer server = new StandInServer();
    private Activity game;
    private String result;

    private final XYCallback callback = new XYCallback() {
        @Override
        public void onSuccess(Bundle bundle) {
            Object user = bundle.getSerializable("user");
            result = "ok " + (user instanceof XYUserInfo ? ((XYUserInfo) user).id : bundle.getString("msg"));
        }

        @Override
        public void onFail(int code, String message) {
            result = code + " " + message;
        }
    };

    @Before
    public void start() throws Exception {
        server.start();
        Field instance = XYSdk.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ChannelConfig.isXYPlat = true;
        game = Robolectric.buildActivity(Activity.class).setup().get();
        XYSdk.getInstance().attachBaseContext(game.getApplication());
        XYSdk.getInstance().initApplication(game.getApplication(), false, new Bundle(), callback);
    }

    @After
    public void stop() {
        server.stop();
    }

    private void init() {
        XYSdk.getInstance().init(game, false, new Bundle(), callback);
    }

    private String await() throws InterruptedException {
        idleUntil(() -> result != null);
        String answer = result;
        result = null;
        return answer;
    }

    private void login(String account) throws InterruptedException {
        XYSdk.getInstance().login(game, callback);
        signIn(account);
        assertEquals("ok " + account, await());
    }

    private Bundle role() {
        Bundle role = new Bundle();
        role.putString("uid", "u1");
        role.putString("sid", "7");
        role.putString("server_name", "S7");
        role.putString("role_id", "r1");
        role.putString("role_name", "Hero");
        role.putString("rank", "12");
        return role;
    }

    private boolean reported(String path, String part) {
        synchronized (server.reports) {
            for (String report : server.reports) {
                if (report.startsWith(path) && report.contains(part)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void initReportsTheXYOrTheChannelInit() throws Exception {
        init();
        idleUntil(() -> reported("/xyapi/publishsdk/init", "pgid=4"));
        assertTrue(reported("/xyapi/publishsdk/init", "gameid=298"));

        ChannelConfig.isXYPlat = false;
        init();
        idleUntil(() -> reported("/fasdk/init", "pgid=4"));
        assertTrue(reported("/fasdk/init", "appid="));
    }

    @Test
    public void loginVerifiesTheChannelCodeAndGivesTheUser() throws Exception {
        init();
        login("player1");
    }

    @Test
    public void refusedOrFailedVerifyReachesOnFail() throws Exception {
        XYFunction channel = new XYFunction();
        channel.sendLogin(game, "player1.forged", callback);
        assertEquals("-3 登录验证失败", await());

        String closed = System.getProperty("xy.server");
        server.stop();
        System.setProperty("xy.server", closed);
        channel.sendLogin(game, SSWLSdkApi.codeFor("player1"), callback);
        assertEquals("-3 登录验证失败", await());
    }

    @Test
    public void logoutReachesTheLoginCallbackAsMinusSix() throws Exception {
        init();
        login("player1");
        XYSdk.getInstance().switchAccount(game, callback);
        XYSdk.getInstance().logout(game, callback);
        assertEquals("-6 登出成功", await());
    }

    @Test
    public void rechargeCreatesTheOrderAndPaysTheAmountInCents() throws Exception {
        init();
        login("player1");
        XYSdk.getInstance().loadGameInfo(game, role());
        Bundle pay = role();
        pay.putString("amount", "6");
        pay.putString("order_id", "cp1");
        pay.putString("product_id", "gold");
        XYSdk.getInstance().recharge(game, pay, callback);
        assertEquals("-102 支付失败! { unpaid }", await());
        assertEquals(600, SSWLSdkApi.getInstance().lastPay.price);
        assertEquals("S7", SSWLSdkApi.getInstance().lastPay.serverName);
        assertTrue(SSWLSdkApi.getInstance().lastPay.cpOrderId.startsWith("XY"));
    }

    @Test
    public void rechargeWithoutSignInIsRefusedAsMinus101() throws Exception {
        init();
        Bundle pay = role();
        pay.putString("amount", "6");
        XYSdk.getInstance().recharge(game, pay, callback);
        assertEquals("-101 获取支付参数失败", await());
    }

    @Test
    public void fractionalAmountIsPaidInCentsAndZeroEndsInAToastAndAFailure() throws Exception {
        init();
        login("player1");
        Bundle pay = role();
        pay.putString("amount", "6.5");
        XYSdk.getInstance().recharge(game, pay, callback);
        assertEquals("-102 支付失败! { unpaid }", await());
        assertEquals(650, SSWLSdkApi.getInstance().lastPay.price);

        pay.putString("amount", "0");
        XYSdk.getInstance().recharge(game, pay, callback);
        assertEquals("-102 支付失败，参数有误", await());
        assertEquals("支付失败，参数有误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roleReportsReachTheServerAndTheChannel() throws Exception {
        ChannelConfig.isXYPlat = false;
        init();
        login("player1");
        XYSdk.getInstance().registerInfo(game, role());
        XYSdk.getInstance().createRoleInfo(game, role());
        XYSdk.getInstance().loadGameInfo(game, role());
        XYSdk.getInstance().upgradeRoleInfo(game, role());
        idleUntil(() -> server.reports.size() >= 5);
        assertTrue(reported("/h5/platformapi/sendreg", "uid=u1"));
        assertTrue(reported("/mgsdk/account/createRole", "&sid=7&roleid=r1&rolename=Hero&level=12&type=1"));
        assertTrue(reported("/mgsdk/account/playlog", "&type=0"));
        assertTrue(reported("/mgsdk/account/updateLevel", "&sid=7&roleid=r1"));
        assertEquals("levelUp", SSWLSdkApi.getInstance().lastRole.type);
        assertEquals(12, SSWLSdkApi.getInstance().lastRole.roleLevel);
    }

    @Test
    public void backKeyAsksAndConfirmEndsTheGame() {
        init();
        XYSdk.getInstance().onKeyDown(game, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出游戏吗？", shadowOf(exit).getMessage());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(game.isFinishing());
    }
}
