/*
 * Static helpers for Android runtime permissions: checking them, requesting them, and reacting to
 * the result the system delivers. Every request method goes through requestPermissionsIfNeeded,
 * which uses getDeniedPermissions to ask the system only for permissions not yet granted. Below
 * API 23 that list is empty, so nothing is requested. The host activity receives the grant result
 * and passes its arrays to one of the handle* methods. These post to the UI thread and then either
 * call PermissionCallback.onPermissionGranted or show a dialog that re-requests, opens this app's
 * settings page, or reports denial. The only shared state is the constant permission arrays.
 */
package com.dorvolin.template.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;

/**
 * 运行时权限授权工具类
 */

public class PermissionUtil {
    /**默认的申请/回调code*/
    public static final int REQUEST_CODE_DEFAULT = 10000;//0x2710 16进制
    /**
     * Follows the default request code, giving 10001, so a second request can be told apart from
     * the first in the result callback.
     */
    public static final int REQUEST_CODE_SECOND = REQUEST_CODE_DEFAULT + 1;
    public static final int MAX_REQUEST_COUNT=5;
    /**log tag*/
    private static final String TAG = "PermissionUtil";

    /**
     * Fixed permission sets passed by the request* helpers below; the three-entry set is the one
     * requestAllPermissions uses.
     */
    static final String[] READ_PHONE_STATE_PERMISSIONS = new String[] { Manifest.permission.READ_PHONE_STATE };
    static final String[] WRITE_STORAGE_PERMISSIONS = new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE };
    static final String[] GET_ACCOUNTS_PERMISSIONS = new String[] { Manifest.permission.GET_ACCOUNTS };
    static final String[] PHONE_STORAGE_PERMISSIONS = new String[] {
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE };
    static final String[] PHONE_STORAGE_ACCOUNT_PERMISSIONS = new String[]{Manifest.permission.READ_PHONE_STATE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.GET_ACCOUNTS};

    /**
     * Reads every permission declared in the manifest through PackageManager.GET_PERMISSIONS and
     * logs them numbered from 0, one per line, such as "0-android.permission.READ_PHONE_STATE".
     */
    public static void logRequestedPermissions(Context context) {
        try {
            String[] str = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < str.length; i++)
                sb.append(i + "-" + str[i] + "\n");
            Log.i("min77", "所需权限：\n" + sb.toString());
            String[] str2 = { Manifest.permission.WRITE_CONTACTS, Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.READ_CONTACTS, Manifest.permission.READ_CALL_LOG,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE,
                    Manifest.permission.WRITE_CALL_LOG, Manifest.permission.USE_SIP,
                    Manifest.permission.PROCESS_OUTGOING_CALLS, Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR, Manifest.permission.CAMERA, Manifest.permission.BODY_SENSORS,
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_WAP_PUSH,
                    Manifest.permission.RECEIVE_MMS, Manifest.permission.RECEIVE_SMS, Manifest.permission.SEND_SMS };
        } catch (PackageManager.NameNotFoundException e) {
            // Failing to look up this app's own package info only prints the stack trace, so the
            // method logs nothing.
            e.printStackTrace();
        }

    }

    /**
     * 是否有权限
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean checkPermission(Context context, String permission) {
        // A null or empty permission name returns false without asking the system.
        boolean hasPermission = false;
        if (!TextUtils.isEmpty(permission)) {
            int result = ContextCompat.checkSelfPermission(context, permission);
            if (PackageManager.PERMISSION_DENIED == result) {
                Logger.debug(permission + " is denied");
            }
            // Only PERMISSION_GRANTED counts as having it; a denied result has already been logged
            // above.
            hasPermission = (result == PackageManager.PERMISSION_GRANTED);
        }
        return hasPermission;
    }
    /** 判断是否有写SD卡权限 */
    public static boolean hasWriteStoragePermission(Context context) {
        return checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** 判断是否有获取手机信息的权限 */
    public static boolean hasPhonePermission(Context context) {
        return checkPermission(context, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 对Android的权限申请flow一般封装处理
     * @param hostActivity
     * @param permission 需要获取的权限
     * @param requestCode 请求码
     */
    public static void requestPermission(Activity hostActivity, String permission, int requestCode){
        // Wraps the single permission in an array. The boolean from the helper is dropped, so the
        // caller learns the outcome only through onRequestPermissionsResult with this requestCode.
        requestPermissionsIfNeeded(hostActivity,new String[]{permission},requestCode);
    }

    /**
     * 如果存在未被授权的权限，则申请系统权限授权弹窗
     *
     * @param hostActivity activity
     * @param permissions 需要获取的权限数组
     * @param requestCode 请求码
     */
    public static void requestPermissions(Activity hostActivity, String[] permissions, int requestCode){
        requestPermissionsIfNeeded(hostActivity,permissions,requestCode);
    }

    // 已全部授权返回true，否则申请未授权的权限并返回false
    private static boolean requestPermissionsIfNeeded(Activity hostActivity, String[] permissions, int requestCode) {
        // The default of true stands when nothing is denied, which always happens below API 23
        // because getDeniedPermissions then returns an empty array.
        boolean isAllPermissionGranted=true;
        // 筛选出未被授予的权限
        String[] deniedPermissions=getDeniedPermissions(hostActivity,permissions);
        if(deniedPermissions.length>0){
            // 系统权限授权弹窗
            ActivityCompat.requestPermissions(hostActivity,deniedPermissions,requestCode);
            isAllPermissionGranted=false;
        }
        return isAllPermissionGranted;
    }

    /** 请求电话相关权限 */
    public static boolean requestPhonePermission(Activity activity, int requestCode) {
        // Returns true at once if the permission is already held; false means a system request was
        // started for requestCode.
        return requestPermissionsIfNeeded(activity, READ_PHONE_STATE_PERMISSIONS, requestCode);
    }

    /** 请求写SD卡权限 */
    public static boolean requestWriteStoragePermission(Activity activity, int requestCode) {
        return requestPermissionsIfNeeded(activity, WRITE_STORAGE_PERMISSIONS, requestCode);
    }

    /** 请求获取帐号权限 */
    public static boolean requestAccountsPermission(Activity activity, int requestCode) {
        return requestPermissionsIfNeeded(activity, GET_ACCOUNTS_PERMISSIONS, requestCode);
    }

    /** 请求获取电话和SD卡权限 */
    public static boolean requestPhoneAndStoragePermission(Activity activity, int requestCode) {
        return requestPermissionsIfNeeded(activity, PHONE_STORAGE_PERMISSIONS, requestCode);
    }

    /**
     * Asks for phone state, external storage and accounts together, in one system request,
     * covering only those not yet granted.
     */
    public static boolean requestAllPermissions(Activity activity, int requestCode ){
        return requestPermissionsIfNeeded(activity,PHONE_STORAGE_ACCOUNT_PERMISSIONS,requestCode);
    }

    /** 判断授权结果是否全部为已授权 */
    public static boolean allGranted(int[] grantResults) {
        // An empty grantResults array leaves this true, so it counts as all granted.
        boolean isGrant = true;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                isGrant = false;
                break;
            }
        }
        return isGrant;
    }

    /**
     * Check if version is marshmallow and above. Used in deciding to ask runtime permission
     */
    public static boolean isRuntimePermissionSupported() {
        // Runtime permissions exist from API 23 (Marshmallow); below that, manifest permissions
        // are granted at install.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M; //23
    }

    /** 判断activity 是否有指定的权限 */
    @SuppressLint("NewApi")
    public static boolean hasAllPermissions(Activity activity, String[] permissions) {
        // Below API 23 this returns true without checking; an empty permissions array also gives
        // true.
        boolean hasPermission = true;
        if (isRuntimePermissionSupported()) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    hasPermission = false;
                    break;
                }
            }
        }
        return hasPermission;
    }

    /** 获取activity 未被授予的权限 */
    @SuppressLint("NewApi")
    public static String[] getDeniedPermissions(Activity activity, String[] permissions) {
        // Never returns null: below API 23 or when everything is granted, the result is an empty
        // array. For example, asking for READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE with only
        // storage granted gives just READ_PHONE_STATE.
        String[] deniedPermissions = null;
        if (isRuntimePermissionSupported()) {
            ArrayList<String> permissonsList = new ArrayList<String>();
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    permissonsList.add(permission);
                }
            }
            if(permissonsList.isEmpty()){
                deniedPermissions=new String[]{};
            }else{
                deniedPermissions=new String[permissonsList.size()];
                // toArray fills the presized array in input order, so denied permissions keep the
                // order they were passed in.
                deniedPermissions=permissonsList.toArray(deniedPermissions);
            }
        }else{
            deniedPermissions=new String[]{};
        }
        return deniedPermissions;
    }

    /** 判断activity 是否有指定的权限（低于23时视为已授权） */
    @SuppressLint("NewApi")
    public static boolean hasPermission(Activity activity, String permission) {
        // Same check as hasPermissionOn, but for an Activity; callers can use it without first
        // checking the API level.
        if (isRuntimePermissionSupported()) {
            return ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /** 判断context 是否有指定的权限（低于23时视为已授权） */
    public static boolean hasPermissionOn(Context context, String permission) {
        if (isRuntimePermissionSupported()) {
            return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /** 处理授权结果：未全部授权时弹窗提示，否则回调已授权 */
    public static void handlePermissionResult(final Activity activity,
                                              final int requestCode,
                                              final String[] permissions,
                                              final int[] grantResults,
                                              final String message,
                                              final PermissionCallback callback) {
        // Posting to the UI thread lets the result be handled from any thread, since the dialog
        // must be built and shown on the UI thread. grantResults is assumed to be index-parallel
        // to permissions.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!allGranted(grantResults)) {
                    // 申请权限的操作
                    showPermissionDialog(activity, requestCode, permissions, message, callback);
                } else {
                    callback.onPermissionGranted();
                }
            }
        });
    }

    // 仅当未授权的权限在rationalePermissions中时才弹窗提示
    public static void handlePermissionResultWithRationale(final Activity activity,
                                                           final int requestCode,
                                                           final String[] rationalePermissions,
                                                           final String[] permissions,
                                                           final int[] grantResults,
                                                           final String message,
                                                           final PermissionCallback callback) {
        // A denied permission leads to a dialog only if it appears in rationalePermissions; any
        // other denial is ignored. For example, permissions [READ_PHONE_STATE,
        // WRITE_EXTERNAL_STORAGE] with results [GRANTED, DENIED] and rationale [READ_PHONE_STATE]
        // show no dialog and call onPermissionGranted. A null or empty rationale list always leads
        // to onPermissionGranted.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!allGranted(grantResults)) {
                    // 申请权限的操作
                    boolean allPermissionGranted=true;
                    // The loop stops after the first rationale match, so at most one dialog is
                    // shown per result.
                    for(int i=0;i<grantResults.length&&allPermissionGranted;i++){
                        if(PackageManager.PERMISSION_GRANTED != grantResults[i]){
                            Log.e("min77", "未授权:" + permissions[i]);
                            if(rationalePermissions!=null&&rationalePermissions.length>0){
                                for(String rationalePermission: rationalePermissions ){
                                    if(!TextUtils.isEmpty(rationalePermission)&&rationalePermission.equals(permissions [i])){
                                        // The full permissions array is passed; the dialog's retry
                                        // goes through requestPermissions, which requests only
                                        // those still denied.
                                        showPermissionDialog(activity, requestCode, permissions, message, callback);
                                        allPermissionGranted=false;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // Still true here when no denied entry matched the rationale list, so the
                    // caller proceeds as if granted.
                    if(allPermissionGranted){
                        callback.onPermissionGranted();
                    }
                } else {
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
                    showPermissionDialogWithButton(activity, requestCode, permissions, message, exitTouchText,
                            callback);
                } else {
                    callback.onPermissionGranted();
                }
            }
        });
    }

    /**
     * The dialog chooses between retrying in place and sending the user to system settings, based
     * on whether the system will still show a rationale.
     */
    private static void showPermissionDialog(final Activity activity,
                                             final int requestCode,
                                             final String[] permissions,
                                             final String message,
                                             final PermissionCallback callback) {
        boolean shouldPrompt = true;
        // shouldPrompt stays true only if every permission reports that a rationale should be
        // shown; after the first false, the later ones are not queried. An empty array keeps it
        // true.
        for (int i = 0; i < permissions.length; i++) {
            if (shouldPrompt) {
                shouldPrompt = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("温馨提示");
        // A null or empty message falls back to a generic text built with the app name.
        if (TextUtils.isEmpty(message)) {
            dialog.setMessage(String.format("%1$s需要您授予相关的权限才能正常运行哦", getAppName(activity)));
        } else {
            dialog.setMessage(message);
        }
        // When a rationale may be shown, the system can still display its request dialog, so
        // "继续授权" simply requests again with the same requestCode.
        if (shouldPrompt) {
            dialog.setPositiveButton("继续授权", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissions(activity, permissions, requestCode);
                }
            });
        } else {
            String appName = getAppName(activity);
            // In the settings branch this text replaces any custom message, because granting now
            // has to be done by hand in system settings.
            dialog.setMessage(String.format("%1$s需要您授予相关的权限才能正常运行哦,请到“设置-应用管理-%2$s-权限”设置后重新打开游戏",
                    appName, appName));
            dialog.setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // ACTION_APPLICATION_DETAILS_SETTINGS with a "package:" URI for this app opens
                    // its own system details page, where permissions can be granted.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                }
            });
        }

        // Exit only dismisses the dialog and reports denial; what happens next, for example
        // closing the game, is up to the callback.
        dialog.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onPermissionDenied();
            }
        });
        dialog.show();
    }

    /**
     * Same dialog logic as showPermissionDialog; the only difference is the caller-supplied label
     * for the negative button.
     */
    private static void showPermissionDialogWithButton(final Activity activity, final int requestCode,
                                                       final String[] permissions, final String message, final String exitTouchText, final PermissionCallback callback) {
        boolean shouldPrompt = true;
        for (int i = 0; i < permissions.length; i++) {
            if (shouldPrompt) {
                shouldPrompt = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        dialog.setTitle("温馨提示");
        if (TextUtils.isEmpty(message)) {
            dialog.setMessage(String.format("%1$s需要您授予相关的权限才能正常运行哦", getAppName(activity)));
        } else {
            dialog.setMessage(message);
        }
        if (shouldPrompt) {
            dialog.setPositiveButton("继续授权", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissions(activity, permissions, requestCode);
                }
            });
        } else {
            String appName = getAppName(activity);
            dialog.setMessage(String.format("%1$s需要您授予相关的权限才能正常运行哦,请到“设置-应用管理-%2$s-权限”设置后重新打开游戏",
                    appName, appName));
            dialog.setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                }
            });
        }
        // A null or empty exitTouchText falls back to "退出".
        String exitTxt = TextUtils.isEmpty(exitTouchText) ? "退出" : exitTouchText;
        dialog.setNegativeButton(exitTxt, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onPermissionDenied();
            }
        });
        dialog.show();
    }

    /**
     * Returns the application label from the manifest, or null if loading it throws.
     */
    public static String getAppName(Context context) {
        String appName = null;
        try {
            CharSequence appLabel = context.getApplicationInfo().loadLabel(context.getPackageManager());
            // A null or empty label becomes an empty string, so callers formatting messages get ""
            // rather than null in that case.
            appName = appLabel != null && !TextUtils.isEmpty(appLabel) ? (String) appLabel.toString() : "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * Implemented by callers of the handle* methods; both methods are invoked on the UI thread,
     * and onPermissionDenied can also come from a dialog's exit button.
     */
    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

}
