/*
 * Checks whether the app may post notifications, nudges the user toward turning them on, and posts
 * a single high-priority notification that opens the page container activity. checkAndNotify is
 * the entry point. It reads an SDK config switch, then the notification state from
 * isNotificationEnabled. It then either tells the callback that notifications are on, or, once a
 * stored prompt count has passed its first call, shows a guide dialog unless a stored flag marks
 * it as already shown. The constructor caches the NotificationManager that the enabled check
 * relies on. openNotificationSettings and getAppName are static and need no instance.
 */
package com.dorvolin.sdk.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.Log;

import com.dorvolin.sdk.module.login.activity.PageContainerActivity;
import com.dorvolin.sdk.widget.dialog.NotificationGuideDialog;
import com.dorvolin.template.util.ResourceUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class NotificationHelper {

    /**
     * Kept from the constructor and reused for preference reads, system services and dialog
     * creation.
     */
    private Context mContext;
    private EnabledCallback mCallback;
    private final NotificationManager mNotificationManager;

    public interface EnabledCallback{
        void onNotificationsEnabled();
    }

    public NotificationHelper(Context context){
        mContext = context;
        mNotificationManager = (NotificationManager) mContext
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }
    /**
     * The callback fires only when the config check is on and notifications are already enabled.
     * When they are off, a first call with a stored count of 0 only records 1 and returns without
     * any UI; every later call with count 1 or more goes to showNotificationGuideDialog. Nothing
     * happens when the config check is off.
     */
    public void checkAndNotify(EnabledCallback callback){
        if(SdkConfig.isNotificationCheckEnabled(mContext)){
            if (!isNotificationEnabled()) {
                int count = PlayTimeUtils.getNotificationPromptCount(mContext);
                if(count<1){
                    PlayTimeUtils.setNotificationPromptCount(mContext,++count);
                }else{
                    showNotificationGuideDialog();
                }
            }else{
                if(callback!=null){
                    callback.onNotificationsEnabled();
                }
            }
        }

    }
    /**
     * 判断 用户是否 允许 应用显示通知
     * true 打开  false 关闭
     */
    private boolean isNotificationEnabled() {
        // Starts as true, so pre-KitKat devices and any reflection failure count as enabled, and
        // checkAndNotify then does not prompt when the state cannot be read.
        boolean areEnabled = true;
        try {
            //Android 7.0及以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                areEnabled = mNotificationManager.areNotificationsEnabled();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // API 19 to 23 has no public query, so the hidden checkOpNoThrow(op, uid, package)
                // and the static OP_POST_NOTIFICATION constant are reached by reflection; the app
                // counts as enabled only when the result equals MODE_ALLOWED.
                AppOpsManager appOps = (AppOpsManager) mContext.getSystemService(Context.APP_OPS_SERVICE);
                ApplicationInfo appInfo = mContext.getApplicationInfo();
                String pkg = mContext.getApplicationContext().getPackageName();
                int uid = appInfo.uid;
                Class<?> appOpsClass = null;
                try {
                    appOpsClass = Class.forName(AppOpsManager.class.getName());
                    Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                    Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                    // The field is static, so the object passed to get is ignored.
                    int value = (int) opPostNotificationValue.get(Integer.class);
                    areEnabled = ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
                } catch (NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException | ClassNotFoundException e) {
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        return areEnabled;
    }

    /**
     * 跳转到  通知页面
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // API 26 and later read the package from EXTRA_APP_PACKAGE; API 21 to 25 settings pages
        // read the "app_package" and "app_uid" extras; older releases fall back to the generic
        // app-details screen for this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets a non-Activity context start the settings screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void setCallback(EnabledCallback callback) {
        this.mCallback = callback;
    }

    private boolean canResolveIntent(Context context,Intent intent){
        List<ResolveInfo> resolveinfoList = context.getPackageManager().queryIntentActivities(intent,0);
        if(resolveinfoList.size()>0){
            return true;
        }
        return false;
    }
    /**
     * mContext must be an Activity here or the cast throws ClassCastException; the dialog is
     * skipped when the stored guide-shown flag is already set.
     */
    private void showNotificationGuideDialog() {
        boolean isShown = PlayTimeUtils.isNotificationGuideShown(mContext);
        if(!isShown){
            NotificationGuideDialog guideDialog = new NotificationGuideDialog((Activity) mContext);
            guideDialog.show();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void showNotification(Context context,String title,String message){
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                String channelName = getAppName(context)+"通知";
                String channelDescription = getAppName(context)+"贴心小管家";
                // Channel id "1" is reused on every call and set on the notification below;
                // creating a channel whose id already exists does not add a second channel.
                NotificationChannel notificationChannel = new NotificationChannel("1",channelName,NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setDescription(channelDescription);
                notificationChannel.enableLights(true);
                //小红点颜色
                notificationChannel.setLightColor(Color.RED);
                //是否会震动
                notificationChannel.enableVibration(true);
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                manager.createNotificationChannel(notificationChannel);
            }
            Intent intent = new Intent(context, PageContainerActivity.class);
            // CLEAR_TASK together with NEW_TASK makes a tap start the container activity in a
            // fresh task, dropping any activities already in that task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context,0,intent,0);
            Notification.Builder builder = new Notification.Builder(context)
                    . setContentTitle(title)
                    . setContentText(message)
                    . setContentIntent(pendingIntent)
                    . setWhen(System.currentTimeMillis())
                    . setAutoCancel(true)
                    . setPriority(Notification.PRIORITY_HIGH)
                    . setVibrate(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400})
                    . setLights(Color.GREEN, 1000, 2000)
                    . setDefaults(Notification.DEFAULT_ALL)
                    . setSmallIcon(ResourceUtil.getDrawableId(context, "com_dorvolin_logo"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.setChannelId("1");
            }
            Log.i("min77","after build a builder");
            // Posting always uses id 1, so each new notification replaces the previous one instead
            // of stacking. Any exception while building or posting is printed and swallowed.
            NotificationManagerCompat.from(context).notify(1, builder.build());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the app label, "" when the label is empty, or null if reading it throws.
     */
    public static String getAppName(Context context) {
        String appName = null;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo cInfo = context.getApplicationInfo();
            CharSequence csappName = cInfo.loadLabel(pm);

            if (!TextUtils.isEmpty(csappName)) {
                appName = csappName.toString();
            } else {
                appName = "";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return appName;
    }

}
