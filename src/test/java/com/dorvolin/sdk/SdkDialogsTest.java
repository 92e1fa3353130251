package com.dorvolin.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dorvolin.sdk.callback.PermissionResultListener;
import com.dorvolin.sdk.module.common.activity.PermissionActivity;
import com.dorvolin.sdk.module.login.activity.PageContainerActivity;
import com.dorvolin.sdk.util.NotificationHelper;
import com.dorvolin.sdk.util.PermissionUtil;
import com.dorvolin.sdk.util.PlayTimeUtils;
import com.dorvolin.sdk.util.PolicyUrlUtil;
import com.dorvolin.template.SSWLSdkApi;
import com.dorvolin.template.antiaddiction.AntiAddictionDialog;
import com.dorvolin.template.antiaddiction.AntiAddictionDialog2;
import com.dorvolin.template.callback.ISSWLCallback;
import com.dorvolin.template.util.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** Anti-addiction dialogs, permission flows and the notification prompt. */
@RunWith(RobolectricTestRunner.class)
public class SdkDialogsTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String CAMERA = Manifest.permission.CAMERA;
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private void playTime(String user, int play, int limit) {
        PlayTimeUtils.getPreferences(context).edit().putInt("play_" + user, play).putInt("limit_" + user, limit).commit();
    }

    private void signedIn(Activity activity) {
        SSWLSdkApi.getInstance().init(activity, (ISSWLCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ISSWLCallback.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }));
        calls.clear();
    }

    private String remindAndConfirm(Dialog dialog) {
        dialog.show();
        String remind = ((TextView) dialog.findViewById(ResourceUtil.getViewId(context, "tv_remind"))).getText().toString();
        dialog.findViewById(ResourceUtil.getViewId(context, "btn_confirm_exit")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        return remind;
    }

    @Test
    public void antiAddictionDialogsRemindFromPlayTimeAndLogOutOnlyAtTheLimit() {
        Activity host = Robolectric.buildActivity(PageContainerActivity.class).setup().get();
        signedIn(host);
        playTime("u1", 30, 90);
        assertEquals("您今日已游戏30分钟，剩余可游戏时长60分钟。", remindAndConfirm(new AntiAddictionDialog(host, "u1", false, 10f)));
        assertTrue(calls.isEmpty());
        assertEquals("您今日已游戏30分钟，剩余可游戏时长60分钟。", remindAndConfirm(new AntiAddictionDialog2(host, "u1", false, 0f)));
        assertEquals("[onLogout]", calls.toString());

        playTime("u2", 90, 90);
        calls.clear();
        assertEquals("您今日已游戏90分钟，已达到防沉迷限制时长，请注意休息。", remindAndConfirm(new AntiAddictionDialog2(host, "u2", false, 10f)));
        assertEquals("[onLogout]", calls.toString());
        assertEquals(context.getString(context.getResources().getIdentifier("com_dorvolin_anti_addiction_remind1", "string",
                context.getPackageName())), remindAndConfirm(new AntiAddictionDialog(host, "u2", true, 10f)));
    }

    private PermissionActivity launch(Activity activity, String[] need, String[] force, PermissionResultListener listener) {
        shadowOf(activity).clearNextStartedActivities();
        PermissionUtil.launchPermissionActivity(activity, need, force, listener);
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started == null) {
            return null;
        }
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
    }

    @Test
    public void permissionActivityReportsGrantedDeniedAndSendsForcedDenialsToSettings() {
        Activity activity = activity();
        List<String> results = new ArrayList<>();
        PermissionResultListener listener = (permissions, grantResults) ->
                results.add(permissions[0] + "=" + grantResults[0]);

        PermissionActivity asking = launch(activity, new String[]{PHONE}, new String[0], listener);
        assertArrayEquals(new String[]{PHONE}, shadowOf(asking).getLastRequestedPermission().requestedPermissions);
        asking.onRequestPermissionsResult(PermissionUtil.REQUEST_CODE_BASE, new String[]{PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("[" + PHONE + "=-1]", results.toString());
        assertTrue(asking.isFinishing());

        // Already recorded default permission: answered at once without a new screen.
        assertNull(launch(activity, new String[]{PHONE}, null, listener));
        assertEquals(Manifest.permission.INTERNET + "=0", results.get(1));

        PermissionActivity forced = launch(activity, new String[]{CAMERA}, new String[]{CAMERA}, listener);
        forced.onRequestPermissionsResult(PermissionUtil.REQUEST_CODE_BASE, new String[]{CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(2, results.size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("前往设置", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        shadowOf(forced).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(forced).getNextStartedActivity().getAction());
        assertEquals(CAMERA + "=-1", results.get(2));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PermissionActivity granted = launch(activity, new String[]{Manifest.permission.RECORD_AUDIO}, null, listener);
        assertNull(shadowOf(granted).getLastRequestedPermission());
        assertEquals(Manifest.permission.RECORD_AUDIO + "=0", results.get(3));

        // A granted permission beside a forced one denied once: asked again, not sent to settings.
        PermissionActivity mixed = launch(activity, new String[]{Manifest.permission.RECORD_AUDIO, CAMERA}, new String[]{CAMERA}, listener);
        shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        mixed.onRequestPermissionsResult(PermissionUtil.REQUEST_CODE_BASE, new String[]{Manifest.permission.RECORD_AUDIO, CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("继续授权", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void templatePermissionResultsPromptOnlyForListedDenialsAndRequestOnlyMissing() {
        Activity activity = activity();
        com.dorvolin.template.util.PermissionUtil.PermissionCallback callback =
                new com.dorvolin.template.util.PermissionUtil.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        calls.add("granted");
                    }

                    @Override
                    public void onPermissionDenied() {
                        calls.add("denied");
                    }
                };
        String[] asked = {PHONE, CAMERA};
        int[] cameraDenied = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        com.dorvolin.template.util.PermissionUtil.handlePermissionResultWithRationale(activity, 1, new String[]{PHONE}, asked, cameraDenied, null, callback);
        assertEquals("[granted]", calls.toString());
        com.dorvolin.template.util.PermissionUtil.handlePermissionResultWithRationale(activity, 1, new String[]{CAMERA}, asked, cameraDenied, null, callback);
        assertEquals(1, calls.size());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[granted, denied]", calls.toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PHONE);
        com.dorvolin.template.util.PermissionUtil.requestPermissions(activity, asked, 7);
        assertArrayEquals(new String[]{CAMERA}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // PHONE granted, CAMERA denied once: both dialogs ask again instead of opening settings.
        shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        com.dorvolin.template.util.PermissionUtil.handlePermissionResult(activity, 1, asked, cameraDenied, null, callback);
        assertEquals("继续授权", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        com.dorvolin.template.util.PermissionUtil.handlePermissionResultWithSettings(activity, 1, asked, cameraDenied, null, null, callback);
        assertEquals("继续授权", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void notificationPromptWaitsOneCallShowsTheGuideOnceAndOpensSettings() {
        Activity activity = activity();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(manager).setNotificationsEnabled(false);
        NotificationHelper helper = new NotificationHelper(activity);
        NotificationHelper.EnabledCallback callback = () -> calls.add("enabled");

        helper.checkAndNotify(callback);
        assertEquals(1, PlayTimeUtils.getNotificationPromptCount(context));
        assertNull(ShadowDialog.getLatestDialog());
        helper.checkAndNotify(callback);
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        helper.checkAndNotify(callback);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        findButton(guide).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(context.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        assertTrue(calls.isEmpty());

        shadowOf(manager).setNotificationsEnabled(true);
        helper.checkAndNotify(callback);
        assertEquals("[enabled]", calls.toString());
        context.getSharedPreferences("dorvolin_sdk_config", Context.MODE_PRIVATE).edit().putBoolean("notification_check", false).commit();
        helper.checkAndNotify(callback);
        assertEquals(1, calls.size());
    }

    private static Button findButton(Dialog dialog) {
        ViewGroup content = dialog.findViewById(android.R.id.content);
        return (Button) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
    }

    @Test
    public void sdkNotificationUsesTheLogoAndOpensThePageContainer() {
        new NotificationHelper(context).showNotification(context, "title", "message");
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(ResourceUtil.getDrawableId(context, "com_dorvolin_logo"), notification.getSmallIcon().getResId());
        assertEquals("1", notification.getChannelId());
        assertEquals("title", shadowOf(notification).getContentTitle().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PageContainerActivity.class.getName(), opens.getComponent().getClassName());
        assertTrue(Robolectric.buildActivity(PageContainerActivity.class, opens).setup().get().getWindow().getDecorView().isShown());
    }

    @Test
    public void policyUrlsFallBackToBuiltInsUntilConfigured() {
        assertEquals("https://portal.example/ys/policy.html", PolicyUrlUtil.getPrivacyPolicyUrl(context));
        context.getSharedPreferences("dorvolin_sdk_config", Context.MODE_PRIVATE).edit()
                .putString("agreement_url", "https://example.test/agreement").commit();
        assertEquals("https://example.test/agreement", PolicyUrlUtil.getUserAgreementUrl(context));
    }
}
