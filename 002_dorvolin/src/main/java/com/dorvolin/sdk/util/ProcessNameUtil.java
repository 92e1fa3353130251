/*
 * Finds the name of the current process, either from ActivityManager's running-process list or, in
 * a private helper, from the kernel's /proc cmdline file.
 */
package com.dorvolin.sdk.util;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class ProcessNameUtil {

    /**
     * Matches entries against this process's pid. Returns "" when none matches or when the lookup
     * throws, including when getRunningAppProcesses returns null.
     */
    public static String getCurrentProcessName(Context context){
        String currentProcessName = "";
        try{
            int pid = android.os.Process.myPid();

            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo processInfo: manager.getRunningAppProcesses()){
                if (processInfo.pid == pid){
                    DebugLog.d("Process","processName = " + processInfo.processName);
                    currentProcessName = processInfo.processName;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return currentProcessName;
    }

    /**
     * cmdline holds NUL-separated arguments, and trim also strips trailing NUL characters because
     * they sort below space. Returns null on any read failure; finally closes the reader either
     * way.
     */
    private static String readProcessCmdline(int pid){
        String process = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/"+pid+"/cmdline"));
            process = reader.readLine();
            if (!TextUtils.isEmpty(process)) {
                process = process.trim();
            }
        }catch (Throwable e) {
            e.printStackTrace();
            process = null;
        }finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return  process;
    }
}
