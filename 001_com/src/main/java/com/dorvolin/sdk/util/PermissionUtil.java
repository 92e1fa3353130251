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
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.dorvolin.sdk.callback.PermissionCallbackHolder;
import com.dorvolin.sdk.callback.PermissionResultListener;
import com.dorvolin.sdk.module.common.activity.PermissionActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

public class PermissionUtil {

    private static final String TAG = "PermissionUtil";

    public static final int MAX_PROMPT_COUNT = 5;

    public static String[] DEFAULT_PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};
    public static String[] EMPTY_PERMISSIONS = new String[0];

    public static String[] DEFAULT_PERMISSIONS2 = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"};

    /**
     * Custom permission request code.
     */
    public static final int REQUEST_CODE_BASE = 10000;

    public static final int REQUEST_CODE_FORCE = REQUEST_CODE_BASE + 1;


    static final String[] PHONE_STATE_PERMISSIONS = {Manifest.permission
            .READ_PHONE_STATE};
    static final String[] STORAGE_PERMISSIONS = {Manifest.permission
            .WRITE_EXTERNAL_STORAGE};
    static final String[] ACCOUNTS_PERMISSIONS = {Manifest.permission
            .GET_ACCOUNTS};
    static final String[] PHONE_AND_STORAGE_PERMISSIONS = {Manifest
            .permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static final String[] ALL_PERMISSIONS = {Manifest.permission
            .READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.GET_ACCOUNTS};

    public interface PermissionCallback2 {
        /**
         * Callback of granted authorization.
         */
        void onGranted();

        /**
         * The authorization was denied.
         */
        void onDenied();

        /**
         * Open the app's setting page.
         */
        void onOpenSettings();
    }

    /**
     * Check if a single permission is granted.
     *
     * @param context    Context.
     * @param permission Permission that assigned to single ability, it can only be single value.
     * @return <tt>true</tt> if the permission was granted or the permission is empty.
     */
    public static boolean checkPermission(final Context context, final String permission) {
        boolean r = true;
        if (!TextUtils.isEmpty(permission))//判断参数合法性
        {
            int result = ContextCompat.checkSelfPermission(context, permission);
            switch (result) {
                case PackageManager.PERMISSION_DENIED: {
                    DebugLog.d(permission + " is denied");
                }
                break;
            }
            r = (PackageManager.PERMISSION_GRANTED == result);
        }
        return r;
    }

    /**
     * Check if storage permission is granted.
     *
     * @param context Context.
     * @return <tt>true</tt> if the permission was granted.
     */
    public static boolean hasStoragePermission(Context context) {
        return checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Check if phone state permission is granted.
     *
     * @param context Context.
     * @return <tt>true</tt> if the permission was granted.
     */
    public static boolean hasPhoneStatePermission(Context context) {
        return checkPermission(context, Manifest.permission
                .READ_PHONE_STATE);
    }

    /**
     * Request for a permission.
     * At the same time, it also checks if the permission is granted, and it requests for it
     * only when it is not granted.
     *
     * @param activity    Activity.
     * @param permission  Permission that assigned to single ability, it can only be
     *                    single value.
     * @param requestCode Code as unique identifier to distinguish which request is being granted.
     */
    public static void requestPermission(Activity activity, String permission,
                                         int requestCode) {
        requestMissingPermissions(activity,new String[]{permission},requestCode);
    }

    public static void requestPermissions(Activity activity, String [] permissions,
                                          int requestCode) {
        requestMissingPermissions(activity,permissions,requestCode);
    }

    /**
     * @param activity         Activity
     * @param needPermissions  所需要的权限
     * @param forcePermissions 强制权限
     * @param listener         权限回调
     */
    public static void launchPermissionActivity(Activity activity,
                                                @Nullable final String[] needPermissions,
                                                final String[] forcePermissions, final PermissionResultListener listener) {
        try {
            List<String> dstPermissions = new ArrayList<>();
            List<String> originalPermissions = Arrays.asList(DEFAULT_PERMISSIONS2);

            if (needPermissions != null) {
                Set<String> permissions = PlayTimeUtils.getRecordedPermissions(activity);
                for (String permission : needPermissions) {
                    if (!permissions.contains(permission)
                            || !originalPermissions.contains(permission)) {
                        dstPermissions.add(permission);
                        permissions.add(permission);
                    }
                }

                PlayTimeUtils.saveRecordedPermissions(activity, permissions);
                if (dstPermissions.size() > 0) {
                    String[] dstNeedPermissions = dstPermissions.toArray(new String[dstPermissions.size()]);
                    PermissionCallbackHolder.listener = listener;
                    Intent intent = new Intent(activity, PermissionActivity.class);
                    intent.putExtra("need_permissions", dstNeedPermissions);
                    intent.putExtra("need_force_permissions", forcePermissions);
                    activity.startActivity(intent);
                } else {
                    if (listener != null) {
                        listener.onResult(new String[]{Manifest.permission.INTERNET}, new int[]{PackageManager.PERMISSION_GRANTED});
                    }
                }
            } else {
                if (listener != null) {
                    listener.onResult(new String[]{Manifest.permission.INTERNET}, new int[]{PackageManager.PERMISSION_GRANTED});
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onResult(new String[]{Manifest.permission.INTERNET}, new int[]{PackageManager.PERMISSION_GRANTED});
            }
        }
    }

    /**
     * The real request method.
     */
    private static boolean requestMissingPermissions(final Activity activity,
                                                     final String[] permissions, int requestCode) {
        String[] missingPermissions = filterDeniedPermissions(activity, permissions);
        if (missingPermissions.length > 0) {
            ActivityCompat.requestPermissions(activity, missingPermissions, requestCode);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Request for phone state permission.
     * At the same time, it also checks if the permission is granted, and it requests for it
     * only when it is not granted.
     *
     * @param activity    Activity.
     * @param requestCode Code as unique identifier to distinguish which request is being granted.
     */
    public static boolean requestPhoneStatePermission(Activity activity, int requestCode) {
        return requestMissingPermissions(activity, PHONE_STATE_PERMISSIONS, requestCode);
    }

    /**
     * Request for storage permission.
     * At the same time, it also checks if the permission is granted, and it requests for it
     * only when it is not granted.
     *
     * @param activity    Activity.
     * @param requestCode Code as unique identifier to distinguish which request is being granted.
     */
    public static boolean requestStoragePermission(Activity activity, int requestCode) {
        return requestMissingPermissions(activity, STORAGE_PERMISSIONS, requestCode);
    }

    /**
     * Request for account list permission.
     * At the same time, it also checks if the permission is granted, and it requests for it
     * only when it is not granted.
     *
     * @param activity    Activity.
     * @param requestCode Code as unique identifier to distinguish which request is being granted.
     */
    public static boolean requestAccountsPermission(Activity activity, int requestCode) {
        return requestMissingPermissions(activity, ACCOUNTS_PERMISSIONS, requestCode);
    }

    /**
     * Request for phone state and storage permission.
     * At the same time, it also checks if the permission is granted, and it requests for it
     * only when it is not granted.
     *
     * @param activity    Activity.
     * @param requestCode Code as unique identifier to distinguish which request is being granted.
     */
    public static boolean requestPhoneAndStoragePermission(Activity activity, int requestCode) {
        return requestMissingPermissions(activity, PHONE_AND_STORAGE_PERMISSIONS, requestCode);
    }

    /**
     * Request for phone state, storage and account list permissions.
     * At the same time, it also checks if the permission is granted, and it requests for it
     * only when it is not granted.
     *
     * @param activity    Activity.
     * @param requestCode Code as unique identifier to distinguish which request is being granted.
     */
    public static boolean requestAllPermissions(Activity activity, int requestCode) {
        return requestMissingPermissions(activity, ALL_PERMISSIONS, requestCode);
    }

    /**
     * 检查请求结果是否全部允许
     * @return true:所有请求都被允许; false:至少有一个请求被禁止，或请求被取消(结果为空)
     */
    public static boolean allGranted(int[] grantResults) {
        boolean allGranted = grantResults.length > 0;
        for(int r : grantResults) {
            if(r!= PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        return allGranted;
    }

    @SuppressLint("NewApi")
    public static boolean hasAllPermissions(Activity activity, String[] permissions) {
        boolean has = true;
        if(isRuntimePermissionSupported()) {
            for (final String p : permissions) {
                if (ActivityCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    has = false;
                    break;
                }
            }
        }
        return has;
    }

    @SuppressLint("NewApi")
    public static String[] filterDeniedPermissions(Activity activity, String[] permissions) {
        String[] denied = new String[0];
        if(!isRuntimePermissionSupported()) {
            return denied;
        }

        final List<String> deniedList = new ArrayList<>();
        for (final String p : permissions) {
            if (ActivityCompat.checkSelfPermission(activity,  p) != PackageManager.PERMISSION_GRANTED) {
                deniedList.add(p);
            }
        }

        if (deniedList.isEmpty()) {
            denied = new String[0];
        } else {
            denied = new String[deniedList.size()];
            denied = deniedList.toArray(denied);
        }
        return denied;
    }

    @SuppressLint("NewApi")
    public static boolean hasSinglePermission(Activity activity, String permission) {
        boolean has = true;
        if(isRuntimePermissionSupported()) {
            if (ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                has = false;
            }
        }
        return has;
    }

    /**
     * Check if the permission already granted. For SDK version before M each permission is
     * always granted.
     *
     * @param permission permission that will be checked
     * @return true if the permission has been already granted
     */
    public static boolean hasPermissionSafe(final Context context, final String permission) {
        if (isRuntimePermissionSupported()) {
            final int result = ActivityCompat.checkSelfPermission(context, permission);
            return result == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    /**
     * 判断系统是否支持运行时配置权限
     * @return true:支持运行时配置权限; false:不支持运行时配置权限
     */
    public static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * 处理Activity的权限请求结果
     */
    public static void handleRequestResult(final Activity activity, final int requestCode,
                                           final String[] permissions, final int[] grantResults, final String rationalMsg, final PermissionUtil.PermissionCallback2 callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (allGranted(grantResults)) {
                    callback.onGranted();
                } else {
                    showRationaleDialog(activity, requestCode, permissions,rationalMsg, callback);
                }
            }
        });
    }

    /**
     * 处理Activity的权限请求结果，只有列表中的权限被拒绝时才弹出提示
     */
    public static void handleRequestResultWithIgnore(final Activity activity, final int requestCode,
                                                     final String[] ignorePermission,final String[] permissions, final int[] grantResults, final String rationalMsg, final PermissionUtil.PermissionCallback2 callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (allGranted(grantResults)) {
                    callback.onGranted();
                } else {
                    boolean needGet = true;
                    for(int i =0;i < grantResults.length; i++){
                        if(needGet){
                            int grant = grantResults[i];
                            if(grant != PackageManager.PERMISSION_GRANTED){
                                String tempId = permissions[i];
                                Log.e("min77","未授权:" + tempId);
                                if(ignorePermission!=null && ignorePermission.length >0){
                                    for(String ss : ignorePermission){
                                        if(!TextUtils.isEmpty(ss)){
                                            if(ss.equals(tempId)){
                                                showRationaleDialog(activity, requestCode, permissions,rationalMsg, callback);
                                                needGet = false;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if(needGet){
                        callback.onGranted();
                    }
                }
            }
        });
    }

    /**
     * 处理Activity的权限请求结果，拒绝时先回调onDenied再弹出提示
     */
    public static void handleRequestResultWithSettings(final Activity activity, final int requestCode,
                                                       final String[] permissions, final int[] grantResults, final String rationalMsg,final String exitText,final PermissionUtil.PermissionCallback2 callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (allGranted(grantResults)) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                    showRationaleDialogWithExit(activity, requestCode, permissions,rationalMsg,exitText, callback);
                }
            }
        });
    }

    /**
     * 显示权限说明对话框
     */
    private static void showRationaleDialog(final Activity activity, final int requestCode,
                                            final String[] permissions,final String rationalMsg, final PermissionCallback2 callback) {
        boolean allShowRational = true;
        for (int i = 0; i < permissions.length; i++) {
            if(allShowRational && !hasSinglePermission(activity, permissions[i])) {
                allShowRational =  ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("温馨提示");

        // 还能再次申请时继续授权，否则引导用户前往设置页
        if(allShowRational) {
            builder.setMessage(TextUtils.isEmpty(rationalMsg)?
                    String.format("%1$s需要您授予相关的权限才能正常运行哦",
                            getAppName(activity)) : rationalMsg);
            builder.setPositiveButton("继续授权", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissions(activity,permissions, requestCode);
                }
            });
        } else {
            String appName = getAppName(activity);
            builder.setMessage(String.format("%1$s需要您授予相关的权限才能正常运行哦,请到“设置-应用管理-%2$s-权限”设置后重新打开游戏", appName, appName));
            builder.setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    callback.onOpenSettings();

                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                }
            });
        }

        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                callback.onDenied();
            }
        });

        builder.show();
    }

    private static void showRationaleDialogWithExit(final Activity activity, final int requestCode,
                                                    final String[] permissions,final String rationalMsg,final String exitName, final PermissionCallback2 callback) {
        boolean allShowRational = true;
        for (int i = 0; i < permissions.length; i++) {
            if(allShowRational && !hasSinglePermission(activity, permissions[i])) {
                allShowRational =  ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]);
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("温馨提示");

        // 还能再次申请时继续授权，否则引导用户前往设置页
        if(allShowRational) {
            builder.setMessage(TextUtils.isEmpty(rationalMsg)?
                    String.format("%1$s需要您授予相关的权限才能正常运行哦",
                            getAppName(activity)) : rationalMsg);
            builder.setPositiveButton("继续授权", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    requestPermissions(activity,permissions, requestCode);
                }
            });
        } else {
            String appName = getAppName(activity);
            builder.setMessage(String.format("%1$s需要您授予相关的权限才能正常运行哦,请到“设置-应用管理-%2$s-权限”设置后重新打开游戏", appName, appName));
            builder.setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    callback.onOpenSettings();

                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                }
            });
        }

        builder.setNegativeButton(TextUtils.isEmpty(exitName)?"退出":exitName, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                callback.onDenied();
            }
        });

        builder.show();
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


        // Stays true only while every permission not yet granted needs a rationale and stops
        // querying after the first false. shouldShowRequestPermissionRationale returns false when
        // the user chose not to be asked again, so one such permission switches the dialog to the
        // settings route. With an empty array it stays true.
        boolean shouldRationale = true;
        for (int i = 0, len = permissions.length; i < len; i++)  {
            if(shouldRationale && !hasSinglePermission(activity, permissions[i]))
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
            if(shouldRationale && !hasSinglePermission(activity, permissions[i])){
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


    public static String getAppName(Context ctx) {
        String appTitle = null;
        try {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo appInfo = ctx.getApplicationInfo();
            CharSequence labelSeq = appInfo.loadLabel(pm);
            if (!TextUtils.isEmpty(labelSeq)) {
                appTitle = labelSeq.toString();
            } else {
                appTitle = "";
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        return appTitle;
    }
}
