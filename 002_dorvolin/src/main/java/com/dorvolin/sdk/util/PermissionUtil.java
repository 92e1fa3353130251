/*
 * Static helpers around Android runtime permissions: checking single or grouped permissions,
 * requesting only the denied ones, launching a dedicated permission activity, and turning request
 * results into callbacks or a retry/settings dialog. Requests go through
 * requestMissingPermissions, which asks the system only for what filterDeniedPermissions reports
 * as missing. The answer arrives later in the caller's onRequestPermissionsResult, which can pass
 * it to one of the handle*Result methods. Those hop onto the UI thread, decide whether a denial
 * matters, and show a dialog whose buttons re-request with the same request code, open the
 * app-details settings page, or report denial through PermissionCallback. Below API 23 the has*
 * and filter helpers treat every permission as granted.
 */
package com.dorvolin.sdk.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.dorvolin.sdk.callback.PermissionResultListener;
import com.dorvolin.sdk.callback.SdkCallbacks;
import com.dorvolin.sdk.module.common.activity.PermissionActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class PermissionUtil {

    public static final int REQUEST_CODE_BASE = 10000;
    /**
     * Evaluates to 10001.
     */
    public static final int REQUEST_CODE_FORCE = REQUEST_CODE_BASE + 1;

    public static final int MAX_PROMPT_COUNT = 5;

    private static final String TAG = "PermissionUtil";

    public static String[] DEFAULT_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    public static String[] EMPTY_PERMISSIONS = {};
    /**
     * Holds the same three permissions as DEFAULT_PERMISSIONS; launchPermissionActivity uses it as
     * the set that is requested only once across runs.
     */
    public static String[] DEFAULT_PERMISSIONS2 = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**电话*/
    static final String[] PHONE_STATE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};

    /**读写存储卡*/
    static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**获取账户信息*/
    static final String[] ACCOUNTS_PERMISSIONS = {Manifest.permission.GET_ACCOUNTS};

    /**电话和读写存储卡*/
    static final String[] PHONE_AND_STORAGE_PERMISSIONS =
            {   Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**所有*/
    static final String[] ALL_PERMISSIONS =
            {   Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.GET_ACCOUNTS };


    /**
     * A null or empty permission name counts as granted. A denial is logged before the method
     * returns whether the status equals PERMISSION_GRANTED.
     */
    public static boolean checkPermission(Context context, String permission) {
        if (!TextUtils.isEmpty(permission)) {
            int permissionStatus = ContextCompat.checkSelfPermission(context, permission);
            if (PackageManager.PERMISSION_DENIED == permissionStatus) {
                DebugLog.d(permission + " is denied");
            }

            return (permissionStatus == PackageManager.PERMISSION_GRANTED);
        }
        return true;
    }

    public static boolean hasStoragePermission(Context context) {
        return checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasPhoneStatePermission(Context context) {
        return checkPermission(context, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Both request wrappers drop the boolean from requestMissingPermissions, so callers cannot
     * tell whether a system dialog was started.
     */
    public static void requestPermission(Activity context, String permission, int requestCode) {
        requestMissingPermissions(context, new String[]{permission}, requestCode);
    }

    public static void requestPermissions(Activity context, String[] permission, int requestCode) {
        requestMissingPermissions(context, permission, requestCode);
    }

    /**
     * 启动权限界面
     * @param context
     * @param permissions 权限
     * @param listener 监听器
     */
    public static void launchPermissionActivity(Activity context,String[] permissions,String[] forcePermissions,final PermissionResultListener listener){
        // A permission is passed on when it was never recorded as requested, or when it is outside
        // DEFAULT_PERMISSIONS2. So the three default permissions are asked for once across runs,
        // while any other permission is asked for on every call. Example: with READ_PHONE_STATE
        // already recorded, a call with {READ_PHONE_STATE, CAMERA} launches the activity with only
        // {CAMERA}. Each passed-on permission is added to the record, which is saved before
        // anything launches.
        try{
            List<String> needRequestPermissions = new ArrayList<>();
            List<String> needCheckPermissions = Arrays.asList(PermissionUtil.DEFAULT_PERMISSIONS2);
            if(permissions!=null){
                Set<String> existPermissions = PlayTimeUtils.getRequestedPermissions(context);
                for (String permission : permissions) {
                    if(!existPermissions.contains(permission)||!needCheckPermissions.contains(permission)){
                        needRequestPermissions.add(permission);
                        existPermissions.add(permission);
                    }
                }
                PlayTimeUtils.saveRequestedPermissions(context,existPermissions);
                if (needRequestPermissions.size() > 0) {
                    String[] result = new String[needRequestPermissions.size()];
                    result = needRequestPermissions.toArray(result);
                    // The listener goes into a shared static field rather than the Intent, so the
                    // started activity can report to it; a later launch overwrites it.
                    SdkCallbacks.permissionListener = listener;
                    Intent intent = new Intent(context, PermissionActivity.class);
                    intent.putExtra("need_permissions", result);
                    intent.putExtra("need_force_permissions", forcePermissions);
                    context.startActivity(intent);
                }else{
                    if (listener != null) {
                        // When nothing needs requesting, when permissions is null, or when
                        // anything throws, the listener gets a synthetic result: INTERNET with
                        // status 0, which equals PERMISSION_GRANTED, so callers carry on as if
                        // everything was granted.
                        listener.onResult(new String[]{"android.permission.INTERNET"}, new int[]{0});
                    }
                }
            }else{
                if (listener != null) {
                    listener.onResult(new String[]{"android.permission.INTERNET"}, new int[]{0});
                }
            }

        }catch (Throwable e){
            e.printStackTrace();
            if (listener != null) {
                listener.onResult(new String[]{"android.permission.INTERNET"}, new int[]{0});
            }
        }
    }

    /**
     * 检查权限并请求
     * @param context
     * @param permissions 权限数组
     * @param requestCode
     * @return
     */
    private static boolean requestMissingPermissions(Activity context, String[] permissions, int requestCode) {
        // Returns true when nothing is missing, including below API 23 where the filter returns an
        // empty array. Returns false after asking the system, whose answer comes back
        // asynchronously with the given requestCode.
        String[] deniedPermission = filterDeniedPermissions(context, permissions);
        if (deniedPermission.length > 0) {
            ActivityCompat.requestPermissions(context, deniedPermission, requestCode);
            return false;
        }
        return true;
    }

    /**电话权限检测与请求*/
    public static boolean requestPhoneStatePermission(Activity activity, int requestCode){
        return  requestMissingPermissions(activity, PHONE_STATE_PERMISSIONS, requestCode);
    }

    /**读写存储卡权限检测与请求*/
    public static boolean requestStoragePermission(Activity activity, int requestCode){
        return  requestMissingPermissions(activity, STORAGE_PERMISSIONS, requestCode);
    }

    /**获取用户账户权限检测与请求*/
    public static boolean requestAccountsPermission(Activity activity, int requestCode){
        return  requestMissingPermissions(activity, ACCOUNTS_PERMISSIONS, requestCode);
    }

    /**电话和读写存储卡权限检测与请求*/
    public static boolean requestPhoneAndStoragePermission(Activity activity, int requestCode){
        return  requestMissingPermissions(activity, PHONE_AND_STORAGE_PERMISSIONS, requestCode);
    }

    /**权限检测与请求*/
    public static boolean requestAllPermissions(Activity activity, int requestCode){
        return  requestMissingPermissions(activity, ALL_PERMISSIONS, requestCode);
    }



    /**判断 所有的权限是不是都被授权*/
    public static boolean allGranted(int[] grantResults){
        // An empty results array counts as all granted.
        for(int grandResult: grantResults){
            if(grandResult != PackageManager.PERMISSION_GRANTED){
                return false;
            }
        }
        return true;
    }


    @SuppressLint("NewApi")
    public static boolean hasAllPermissions(Activity context, String[] permissions) {
        // Below API 23 permissions are granted at install time, so this check and the other has*
        // checks report true without asking.
        if (!isRuntimePermissionSupported()) {
            return true;
        }

        for (String perm : permissions) {
            if (ActivityCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }



    //过滤所有权限 的 未通过的权限
    @SuppressLint("NewApi")
    public static String[] filterDeniedPermissions(Activity context, String[] permissions) {
        // Keeps only the permissions not yet granted, in input order; an empty array means nothing
        // needs requesting.
        if (!isRuntimePermissionSupported()) {
            return new String[0];
        }

        ArrayList<String> result = new ArrayList<>();
        for (String perm : permissions) {
            if (ActivityCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                result.add(perm);
            }
        }
        if (result.isEmpty()) {
            return new String[0];
        } else {
            return result.toArray(new String[result.size()]);
        }
    }


    @SuppressLint("NewApi")
    public static boolean hasSinglePermission(Activity context, String permission) {
        if(!isRuntimePermissionSupported()){
            return true;
        }

        return (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean hasPermissionSafe(Context context, String permission){
        if(!isRuntimePermissionSupported()){
            return true;
        }

        return (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
    }


    public static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= 23/* M*/;
    }


    public static void handlePermissionResult(final Activity activity, final int requestCode, final String[] permissions,
                                              final int[] grantResults, final String message,
                                              final PermissionCallback callback) {

        // Runs on the UI thread because a denial shows an AlertDialog. Any single denial leads to
        // the dialog; only a full grant calls onPermissionGranted.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (!allGranted(grantResults)) {
                    showPermissionDialog(activity, requestCode, permissions, message, callback);
                } else {
                    callback.onPermissionGranted();
                }
            }
        });
    }


    public static void handleForcedPermissionResult(final Activity activity, final int requestCode,
                                                    final String[] needForcePermission,
                                                    final String[] permissions,
                                                    final int[] grantResults,
                                                    final String message,
                                                    final PermissionCallback callback) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Walks permissions and grantResults as parallel arrays. A denial matters only if
                // that permission is also in needForcePermission; the first such match shows the
                // dialog, which re-requests the whole permissions array, and ends the scan. If no
                // denied permission is forced, the result is reported as granted. Example:
                // permissions {WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE}, results {0, -1}: forced
                // {READ_PHONE_STATE} shows the dialog; forced {WRITE_EXTERNAL_STORAGE} calls
                // onPermissionGranted.
                if (!allGranted(grantResults)) {
                    boolean isCancel = true;
                    for(int i=0;i<grantResults.length&&isCancel;i++){
                        if(grantResults[i]!=PackageManager.PERMISSION_GRANTED){
                            Log.e("min77","未授权:"+permissions[i]);
                            if(needForcePermission!=null&&needForcePermission.length>0){
                                for(String permission:needForcePermission){
                                    if(!TextUtils.isEmpty(permission)){
                                        if(permission.equals(permissions[i])){
                                            showPermissionDialog(activity, requestCode, permissions, message, callback);
                                            isCancel = false;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if(isCancel){
                        callback.onPermissionGranted();
                    }
                } else {
                    callback.onPermissionGranted();
                }
            }
        });
    }




    public static void handlePermissionResultWithRationale(final Activity activity, final int requestCode, final String[] permissions,
                                                           final int[] grantResults, final String message, final String cancelText,
                                                           final PermissionCallback callback) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // onPermissionDenied is reported before the dialog appears, and the dialog's
                // negative button reports it again, so one result can yield two denial calls.
                if (!allGranted(grantResults)) {
                    callback.onPermissionDenied();
                    showPermissionDialogWithCancel(activity, requestCode, permissions, message, cancelText, callback);
                } else {
                    callback.onPermissionGranted();
                }
            }
        });
    }


    private static void showPermissionDialog(final Activity activity, final int requestCode,
                                             final String[] permissions, final String message, final PermissionCallback callback) {


        // Stays true only while every permission so far needs a rationale and stops querying after
        // the first false. shouldShowRequestPermissionRationale returns false when the user chose
        // not to be asked again, so one such permission switches the dialog to the settings route.
        // With an empty array it stays true.
        boolean shouldRationale = true;
        for (int i = 0, len = permissions.length; i < len; i++)  {
            if(shouldRationale)
                shouldRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("温馨提示");
        if (TextUtils.isEmpty(message)) {

            String appName = getAppName(activity);
            builder.setMessage(String.format("%1$s需要您授予相关的权限才能正常运行哦",appName));
        } else {
            builder.setMessage(message);
        }

        // Retrying calls requestPermissions with the same requestCode, so the new answer lands in
        // the same result handling and can lead back to this dialog.
        if (shouldRationale) {
            builder.setPositiveButton("继续授权", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissions(activity, permissions, requestCode);
                }
            });
        } else {

            // The settings branch replaces any custom message with the built-in text, which names
            // the app twice to point the user to its permission screen.
            String appName = getAppName(activity);
            builder.setMessage(String.format("%1$s需要您授予相关的权限才能正常运行哦,请到“设置-应用管理-%2$s-权限”设置后重新打开游戏",
                    appName, appName));
            builder.setPositiveButton("前往设置", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    // onOpenSettings fires before the settings activity starts; this path reports
                    // neither grant nor denial, since the outcome is known only after the user
                    // returns.
                    callback.onOpenSettings();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                }
            });
        }

        // Quitting is reported as a denial; what follows is left to the callback.
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onPermissionDenied();
            }
        });
        builder.show();
    }


    /**
     * Makes the same rationale-or-settings decision as showPermissionDialog; only the negative
     * button's label differs, falling back to "退出" when cancelText is empty.
     */
    private static void showPermissionDialogWithCancel(final Activity activity, final int requestCode,
                                                       final String[] permissions, final String message,
                                                       final String cancelText, final PermissionCallback callback) {
        boolean shouldRationale = true;

        for (int i = 0, len = permissions.length; i < len; i++) {
            if(shouldRationale){
                shouldRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("温馨提示");
        if (TextUtils.isEmpty(message)) {

            String appName = getAppName(activity);
            builder.setMessage(String.format("%1$s需要您授予相关的权限才能正常运行哦",appName));
        } else {
            builder.setMessage(message);
        }

        if (shouldRationale) {
            builder.setPositiveButton("继续授权", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissions(activity, permissions, requestCode);
                }
            });
        } else {
            String appName = getAppName(activity);
            builder.setMessage(String.format("%1$s需要您授予相关的权限才能正常运行哦,请到“设置-应用管理-%2$s-权限”设置后重新打开游戏",
                    appName, appName));
            builder.setPositiveButton("前往设置", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    callback.onOpenSettings();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                }
            });
        }

        builder.setNegativeButton(TextUtils.isEmpty(cancelText) ? "退出" : cancelText, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                callback.onPermissionDenied();
            }
        });
        builder.show();
    }

    /**
     * Receives the outcomes from the handle*Result methods and from their dialog buttons.
     */
    public interface PermissionCallback {
        /**
         * 允许权限
         */
        void onPermissionGranted();

        /**
         * 权限被拒绝
         */
        void onPermissionDenied();


        /**
         * 打开应用程序详情设置
         */
        void onOpenSettings();

    }


    /**
     * Same lookup as the notification helper's getAppName: the app label, "" when empty, or null
     * if reading it throws.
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
