/*
 * Compares dotted version strings and starts APK downloads through ApkDownloader. isVersionOlder
 * removes every character except digits and dots, then compares the segments as numbers from left
 * to right. Both download methods give up on a URL that is empty or does not end in ".apk". They
 * then write the save path and URL into ApkDownloader's static fields before starting. downloadApk
 * shows a toast and passes a downloading text, while downloadApkWithCallback hands progress to the
 * caller's callback.
 */
package com.dorvolin.sdk.util;

import android.app.Activity;
import android.text.TextUtils;

import com.dorvolin.template.util.ResourceUtil;

public class ApkUtil {

    public static boolean isVersionOlder(String oldV, String newV) {
        boolean isOldV = false;

        if (TextUtils.isEmpty(oldV) || TextUtils.isEmpty(newV)){
            return isOldV;
        }

        // Example: "v1.2-beta" becomes "1.2", so letters and suffixes never reach parseInt.
        oldV = oldV.replaceAll("[^\\d.]","");
        newV = newV.replaceAll("[^\\d.]","");

        // 0.2.28
        String[] curVerS = oldV.split("\\.");
        String[] newVerS = newV.split("\\.");
        if (curVerS == null || newVerS == null
                || curVerS.length <= 0 || newVerS.length <= 0) {
            return isOldV;
        }
        // 段数不同时缺少的段和空段按0比较
        final int maxSize = Math.max(curVerS.length, newVerS.length);
        // A missing or empty segment counts as 0, so "1.2" against "1.2.0" returns false. "0.2.28"
        // against "0.2.30" returns true at the third segment, because the first unequal segment
        // decides.
        for (int iC = 0; iC < maxSize; iC++) {
            final int curVerI = iC < curVerS.length && !curVerS[iC].isEmpty() ? Integer.parseInt(curVerS[iC]) : 0;
            final int newVerI = iC < newVerS.length && !newVerS[iC].isEmpty() ? Integer.parseInt(newVerS[iC]) : 0;
            if (curVerI < newVerI) {
                isOldV = true;
                break;
            } else if(curVerI > newVerI){
                break;
            }
        }
        return isOldV;
    }

   public static void downloadApk(Activity activity,String apkUrl, String savePath){

       if (TextUtils.isEmpty(apkUrl) || !apkUrl.endsWith(".apk")) {
           return;
       }

       ToastUtil.show(activity, ResourceUtil.getStringValue(activity,"com_dorvolin_game_download_remind"));
       ApkDownloader downloader = new ApkDownloader(activity);
       // These fields are static, so every ApkDownloader shares them and each call overwrites the
       // values an earlier download set.
       ApkDownloader.savePath = savePath;
       ApkDownloader.downloadUrl = apkUrl;
       downloader.startDownload(apkUrl, "", ResourceUtil.getStringValue(activity,"com_dorvolin_game_downloading"), true);
   }
    
    public static void downloadApkWithCallback(Activity activity, String apkUrl, String savePath, ApkDownloader.DownloadCallback callback) {
        
        if (TextUtils.isEmpty(apkUrl) || !apkUrl.endsWith(".apk")) {
            return;
        }
        
        ApkDownloader downloader = new ApkDownloader(activity);
        ApkDownloader.savePath = savePath;
        ApkDownloader.downloadUrl = apkUrl;
        downloader.startDownloadWithCallback(apkUrl, callback);
    }

}
