/*
 * Wraps Android runtime permissions for an Activity: checking them, requesting only what is still
 * denied, and reacting to the result the host Activity gets in onRequestPermissionsResult. A
 * request runs through requestPermissionsIfNeeded and getDeniedPermissions into
 * ActivityCompat.requestPermissions. The host then passes permissions and grantResults to one of
 * the handlePermissionResult variants. Those run on the UI thread and call PermissionCallback
 * directly when everything was granted. Otherwise they show a dialog that either requests again or
 * opens the app's system settings page. Below API 23 the has-checks and getDeniedPermissions
 * report everything granted, so nothing is requested.
 */
package com.dorvolin.template.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {

    /**
     * Which methods fire depends on the handler: the settings variant can call onPermissionDenied
     * before its dialog and again from the dialog's cancel button.
     */
    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static final int MAX_REQUEST_COUNT = 5;

    /**
     * Request codes come back unchanged in onRequestPermissionsResult, so distinct values let the
     * host tell which request a result belongs to.
     */
    public static final int REQUEST_CODE_DEFAULT = 10000;

    public static final int REQUEST_CODE_SECOND = 10001;

    private static final String TAG = "PermissionUtil";

    /**
     * Logs each permission the manifest requests as a numbered line such as
     * "0-android.permission.CAMERA". A NameNotFoundException is only printed.
     */
    public static void logRequestedPermissions(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < requestedPermissions.length; i++) {
                sb.append(i + "-" + requestedPermissions[i] + "\n");
            }
            Log.i("min77", "所需权限：\n" + sb.toString());

            String[] s = new String[]{
                    Manifest.permission.WRITE_CONTACTS,
                    Manifest.permission.GET_ACCOUNTS,

                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.WRITE_CALL_LOG,
                    Manifest.permission.USE_SIP,
                    Manifest.permission.PROCESS_OUTGOING_CALLS,

                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR,

                    Manifest.permission.CAMERA,
                    Manifest.permission.BODY_SENSORS,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,

                    Manifest.permission.READ_SMS,
                    Manifest.permission.RECEIVE_WAP_PUSH,
                    Manifest.permission.RECEIVE_MMS,
                    Manifest.permission.RECEIVE_SMS,
                    Manifest.permission.SEND_SMS,
            };
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否有某项权限
     *
     * @param context       上下文
     * @param permissionStr 权限
     * @return true:已经获取权限；false:未获取权限
     */
    public static boolean checkPermission(Context context, String permissionStr) {
        // Unlike hasPermission, this asks ContextCompat on every API level. A null or empty
        // permission returns false without asking. A result of -1 (PERMISSION_DENIED) is logged
        // through Logger.
        boolean result = false;
        if (!TextUtils.isEmpty(permissionStr)) {
            int checkSelfPermission = ContextCompat.checkSelfPermission(context, permissionStr);
            if (PackageManager.PERMISSION_DENIED == checkSelfPermission) {
                Logger.debug(permissionStr + " is denied");
            }
            if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }


    /**
     * 是否有写存储的权限
     *
     * @param context
     * @return
     */
    public static boolean hasWriteStoragePermission(Context context) {
        return checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 是否有手机权限
     *
     * @param context
     * @return
     */
    public static boolean hasPhonePermission(Context context) {
        return checkPermission(context, Manifest.permission.READ_PHONE_STATE);
    }


    /**
     * 请求单个权限
     *
     * @param activity
     * @param permission
     * @param requestCode
     */
    public static void requestPermission(Activity activity, String permission, int requestCode) {
        // Wraps the single permission in an array. The boolean from requestPermissionsIfNeeded is
        // dropped, so callers of either public request method can't tell whether a system prompt
        // was started.
        requestPermissionsIfNeeded(activity, new String[]{permission}, requestCode);
    }

    /**
     * 请求多个权限
     *
     * @param activity
     * @param permissions
     * @param requestCode
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        requestPermissionsIfNeeded(activity, permissions, requestCode);
    }


    /**
     * Shared arrays: writing into one changes every later request that uses it.
     */
    static final String[] READ_PHONE_STATE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    static final String[] WRITE_STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static final String[] GET_ACCOUNTS_PERMISSIONS = {Manifest.permission.GET_ACCOUNTS};
    static final String[] PHONE_STORAGE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static final String[] PHONE_STORAGE_ACCOUNT_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.GET_ACCOUNTS};

    /**
     * 请求权限，6.0以下默认有权限，不需要请求
     *
     * @param activity    当前Activity
     * @param permissions 具体权限
     * @param requestCode 请求码
     * @return true:已经获取权限；false:未获取权限，并且进行请求
     */
    private static boolean requestPermissionsIfNeeded(Activity activity, String[] permissions, int requestCode) {
        // Only the still-denied subset is requested, so the system never asks again for something
        // already granted. For example, asking for {READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE} with
        // storage already granted requests READ_PHONE_STATE alone.
        String[] deniedPermissions = getDeniedPermissions(activity, permissions);
        // Below API 23 the denied list is always empty, so this returns true and nothing is
        // requested.
        boolean hasPermission = deniedPermissions.length <= 0;
        if (!hasPermission) {
            // The requestCode travels to the host Activity with the result. When true is returned
            // instead, no result callback follows.
            ActivityCompat.requestPermissions(activity, deniedPermissions, requestCode);
            /*
             *获取权限结果会回调到宿主Activity的onRequestPermissionsResult()方法
             */
        }
        return hasPermission;
    }

    /**
     * 请求手机权限，android6.0以前默认有权限
     *
     * @param activity    Activity
     * @param requestCode 请求码
     * @return true：已经拥有权限； false：待用户处理，获取权限结果会回调到宿主Activity的onRequestPermissionsResult()方法
     */
    public static boolean requestPhonePermission(Activity activity, int requestCode) {
        return requestPermissionsIfNeeded(activity, READ_PHONE_STATE_PERMISSIONS, requestCode);
    }

    /**
     * 请求写存储卡权限，android6.0以前默认有权限
     *
     * @param activity    Activity，用于请求权限
     * @param requestCode 请求码
     * @return true：已经拥有权限，不会回调宿主Activity的onRequestPermissionsResult()方法；
     * false：待用户处理，获取权限结果会回调到宿主Activity的onRequestPermissionsResult()方法
     */
    public static boolean requestWriteStoragePermission(Activity activity, int requestCode) {
        return requestPermissionsIfNeeded(activity, WRITE_STORAGE_PERMISSIONS, requestCode);
    }


    /**
     * Same contract as the other request helpers: true means GET_ACCOUNTS is already held and no
     * result callback follows.
     */
    public static boolean requestAccountsPermission(Activity activity, int requestCode) {
        return requestPermissionsIfNeeded(activity, GET_ACCOUNTS_PERMISSIONS, requestCode);
    }

    /**
     * 请求手机和存储权限，android6.0以前默认有权限
     *
     * @param activity           Activity
     * @param requestCode        请求码
     * @return true：已经拥有权限，不会回调宿主Activity的onRequestPermissionsResult()方法；
     * false：待用户处理，获取权限结果会回调到宿主Activity的onRequestPermissionsResult()方法
     */
    public static boolean requestPhoneAndStoragePermission(Activity activity, int requestCode) {
        return requestPermissionsIfNeeded(activity, PHONE_STORAGE_PERMISSIONS, requestCode);
    }

    /**
     * 请求手机、存储和账户权限，android6.0以前默认有权限
     *
     * @param activity           Activity
     * @param requestCode        请求码
     * @return true：已经拥有权限，不会回调宿主Activity的onRequestPermissionsResult()方法；
     * false：待用户处理，获取权限结果会回调到宿主Activity的onRequestPermissionsResult()方法
     */
    public static boolean requestAllPermissions(Activity activity, int requestCode) {
        // Phone state, storage and accounts go into one system request, limited to the ones still
        // missing.
        return requestPermissionsIfNeeded(activity, PHONE_STORAGE_ACCOUNT_PERMISSIONS, requestCode);
    }

    /**
     * 是否全部授权
     *
     * @param grantResults
     * @return true：授权全部ok；false：有一项或者多项未授权
     */
    public static boolean allGranted(int[] grantResults) {
        // Returns false at the first entry that isn't PERMISSION_GRANTED; for example {0, -1}
        // gives false. An empty array (a cancelled request) grants nothing and also gives false.
        boolean allGranted = false;
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                return allGranted;
            }
        }
        allGranted = grantResults.length > 0;
        return allGranted;
    }

    /**
     * 是否拥有全部权限，6.0以下默认全部拥有
     *
     * @param activity    上下文Activity
     * @param permissions 具体权限项
     * @return true：全部权限都有；false：部分或者全部没有
     */
    @SuppressLint("NewApi")
    public static boolean hasAllPermissions(Activity activity, String[] permissions) {
        // Starts true, so an empty array or any device below API 23 reports all granted. Inside
        // the loop, the first denial returns immediately.
        boolean hasAllPermissions = true;
        if (isRuntimePermissionSupported()) {
            for (String perm : permissions) {
                hasAllPermissions = (ActivityCompat.checkSelfPermission(activity, perm)
                        == PackageManager.PERMISSION_GRANTED);
                if (!hasAllPermissions) {
                    return hasAllPermissions;
                }
            }
        }
        // pre-M permissions always true
        return hasAllPermissions;
    }

    // 获取该权限数组中没有授予权限的部分
    @SuppressLint("NewApi")
    public static String[] getDeniedPermissions(Activity activity, String[] permissions) {
        // Never returns null. An empty array means nothing is missing, and entries keep the order
        // of the input.
        String[] deniedPermissions = null;
        if (!isRuntimePermissionSupported()) {
            deniedPermissions = new String[0];
        }
        else {
            List<String> list = new ArrayList<>();
            for (String perm : permissions) {
                boolean hasPermission = (ActivityCompat.checkSelfPermission(activity, perm)
                        == PackageManager.PERMISSION_GRANTED);
                if (!hasPermission) {
                    list.add(perm);
                }
            }
            if (list.isEmpty()) {
                deniedPermissions = new String[0];
            }
            else {//部分拒绝
                deniedPermissions = list.toArray(new String[list.size()]);
            }
        }

        return deniedPermissions;
    }


    /**
     * 是否拥有某项权限，6.0以下默认有权限
     *
     * @param activity   上下文Activity
     * @param permission 具体权限
     * @return true：已授权；false：被拒绝
     */
    @SuppressLint("NewApi")
    public static boolean hasPermission(Activity activity, String permission) {
        // Short-circuits to true below API 23 without asking the system; otherwise compares the
        // check with PERMISSION_GRANTED.
        return !isRuntimePermissionSupported() || ActivityCompat.checkSelfPermission(activity, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否拥有某项权限，6.0以下默认有权限
     *
     * @param context    上下文
     * @param permission 具体权限
     * @return true：已授权；false：被拒绝
     */
    public static boolean hasPermissionOn(Context context, String permission) {
        // Same rule as hasPermission, for any Context.
        return !isRuntimePermissionSupported() || ActivityCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否有运行时权限
     *
     * @return true：有，false：没有
     */
    public static boolean isRuntimePermissionSupported() {
        // API 23 (M) is the first level with runtime permissions; every pre-M shortcut in this
        // class keys off this check.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 权限处理
     *
     * @param activity    Activity
     * @param requestCode 请求码
     * @param permissions 所请求的权限项
     * @param grantResults 授权结果
     * @param message 提示文案
     * @param callback 权限处理回调
     */
    public static void handlePermissionResult(final Activity activity,
                                              final int requestCode,
                                              final String[] permissions,
                                              final int[] grantResults,
                                              final String message,
                                              final PermissionCallback callback) {

        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise. The dialog is therefore always built on the UI thread, whatever thread calls
        // this.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any denial shows the dialog. From then on PermissionCallback hears only from the
                // dialog's buttons, and only the cancel button calls onPermissionDenied.
                if (!allGranted(grantResults)) {
                    showPermissionDialog(activity, requestCode, permissions, message, callback);
                }
                else {//已经拿到所有需要的权限
                    callback.onPermissionGranted();
                }
            }
        });
    }

    /**
     * 权限处理，只有rationaleStrs中的权限未授权时才弹窗
     *
     * @param activity    Activity
     * @param requestCode 请求码
     * @param rationaleStrs 必须授予的权限项
     * @param permissions 所请求的权限项
     * @param grantResults 授权结果
     * @param message 提示文案
     * @param callback 权限处理回调
     */
    public static void handlePermissionResultWithRationale(final Activity activity,
                                                           final int requestCode,
                                                           final String[] rationaleStrs,
                                                           final String[] permissions,
                                                           final int[] grantResults,
                                                           final String message,
                                                           final PermissionCallback callback) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Assumes grantResults[i] belongs to permissions[i]. The scan stops at the first
                // denied entry listed in rationaleStrs and shows the dialog once; other denials
                // are only logged. Example: permissions {PHONE, STORAGE}, results {granted,
                // denied}, rationaleStrs {PHONE}. STORAGE is not in the list, so
                // onPermissionGranted is called even though storage was refused.
                if (!allGranted(grantResults)) {
                    boolean doCallback = true;
                    for (int i = 0; i < grantResults.length && doCallback; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {//某项没有授权
                            Log.e("min77", "未授权:" + permissions[i]);
                            if (rationaleStrs != null && rationaleStrs.length > 0) {
                                for (String rationaleStr : rationaleStrs) {
                                    if (!TextUtils.isEmpty(rationaleStr) && rationaleStr.equals(permissions[i])) {//判断是否需要重试
                                        doCallback = false;
                                        // The dialog gets the full permissions array, but its
                                        // retry goes through getDeniedPermissions, so only the
                                        // permissions still missing are asked for again.
                                        showPermissionDialog(activity, requestCode, permissions, message, callback);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // doCallback is still true only when no denied entry was listed, so a null or
                    // empty rationaleStrs always ends in onPermissionGranted.
                    if (doCallback) {
                        callback.onPermissionGranted();
                    }
                }
                else {//已经拿到所有需要的权限
                    callback.onPermissionGranted();
                }
            }
        });
    }


    /**
     * 权限处理，未全部授权时先回调拒绝，再弹窗提示
     *
     * @param activity    Activity
     * @param requestCode 请求码
     * @param permissions 所请求的权限项
     * @param grantResults 授权结果
     * @param message 提示文案
     * @param cancelText 取消按钮文本
     * @param callback 权限处理回调
     */
    public static void handlePermissionResultWithSettings(final Activity activity,
                                                          final int requestCode,
                                                          final String[] permissions,
                                                          final int[] grantResults,
                                                          final String message,
                                                          final String cancelText,
                                                          final PermissionCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!allGranted(grantResults)) {
                    // Denial is reported before the dialog appears, and the cancel button reports
                    // it again. The callback can therefore receive onPermissionDenied twice for
                    // one result.
                    callback.onPermissionDenied();//权限被拒绝

                    showPermissionDialogWithCancel(activity, requestCode, permissions, message, cancelText, callback);
                }
                else {//已经拿到所有需要的权限
                    callback.onPermissionGranted();
                }
            }
        });
    }


    /**
     * Unlike handlePermissionResult, this reports denial to the callback before the dialog appears
     * and lets the caller label the dialog's exit button.
     */
    public static void handlePermissionDenied(final Activity activity,
                                              final int requestCode,
                                              final String[] permissions,
                                              final int[] grantResults,
                                              final String message,
                                              final String exitTouchText,
                                              final PermissionCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!allGranted(grantResults)) {
                    // 拒绝授权权限了，给出友好提示
                    callback.onPermissionDenied();
                    showPermissionDialogWithCancel(activity, requestCode, permissions, message, exitTouchText,
                            callback);
                } else {
                    callback.onPermissionGranted();
                }
            }
        });
    }

    // 处理获取权限失败的情况，弹窗告知用户
    private static void showPermissionDialog(final Activity activity,
                                             final int requestCode,
                                             final String[] permissions,
                                             final String message,
                                             final PermissionCallback callback) {

        // 是否需要解释
        boolean needShowRationale = true;
        // needShowRationale is ANDed across the permissions not yet granted. It starts true, and
        // once any of them returns false from shouldShowRequestPermissionRationale it stays false
        // and later calls are skipped. With two denied permissions giving true then false, the
        // settings branch is chosen.
        for (int i = 0; i < permissions.length; i++) {
            if (needShowRationale && !hasPermission(activity, permissions[i])) {
                needShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        permissions[i]);
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("温馨提示");
        // The caller's message survives only in the rationale branch; the settings branch below
        // replaces it with its own text.
        if (TextUtils.isEmpty(message)) {
            builder.setMessage(String.format("%1$s需要您授予相关的权限才能正常运行哦", getAppName(activity)));
        }
        else {
            builder.setMessage(message);
        }
        if (needShowRationale) {//显示解释
            builder.setPositiveButton("继续授权", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Goes back through the public helper, so the outcome reaches the host's
                    // onRequestPermissionsResult with the same requestCode and this handler can
                    // run again.
                    requestPermissions(activity, permissions, requestCode);
                }
            });
        }
        else {//不再提示
            // The app name fills both %1$s and %2$s. If loading the name failed, getAppName gives
            // null and the text shows "null".
            String appName = getAppName(activity);
            builder.setMessage(String.format(
                    "%1$s需要您授予相关的权限才能正常运行哦,请到“设置-应用管理-%2$s-权限”设置后重新打开游戏",
                    appName, appName));
            // Instead of re-requesting, this button opens this package's details page in system
            // settings through a package: URI. No PermissionCallback method is called on this
            // path.
            builder.setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 去设置里面开启权限
                    Intent intent = new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri
                            .fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                }
            });
        }
        // Only this button reports denial; closing the dialog any other way calls neither callback
        // method.
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onPermissionDenied();
            }
        });

        builder.show();
    }

    /**
     * Same flow as showPermissionDialog. The only difference is the negative button's label, which
     * falls back to 退出 when cancelText is null or empty.
     */
    private static void showPermissionDialogWithCancel(final Activity activity,
                                             final int requestCode,
                                             final String[] permissions,
                                             final String message, final String cancelText, final PermissionCallback callback) {

        // 是否需要解释
        boolean needShowRationale = true;
        for (int i = 0; i < permissions.length; i++) {
            if (needShowRationale && !hasPermission(activity, permissions[i])) {
                needShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity,
                        permissions[i]);
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("温馨提示");
        if (TextUtils.isEmpty(message)) {
            builder.setMessage(String.format("%1$s需要您授予相关的权限才能正常运行哦", getAppName(activity)));
        }
        else {
            builder.setMessage(message);
        }
        if (needShowRationale) {//显示解释
            builder.setPositiveButton("继续授权", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissions(activity, permissions, requestCode);
                }
            });
        }
        else {//不再提示
            String appName = getAppName(activity);
            builder.setMessage(String.format(
                    "%1$s需要您授予相关的权限才能正常运行哦,请到“设置-应用管理-%2$s-权限”设置后重新打开游戏",
                    appName, appName));
            builder.setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // 去设置里面开启权限
                    Intent intent = new Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri
                            .fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                }
            });
        }
        builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? "退出" : cancelText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onPermissionDenied();
            }
        });

        builder.show();
    }

    /**
     * 获取程序名字
     * @param context
     * @return
     */
    public static String getAppName(Context context) {
        // Returns an empty string when the label is empty, and null if loading it throws.
        String appName = null;
        try {
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            appName = TextUtils.isEmpty(name) ? "" : name.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }
}
