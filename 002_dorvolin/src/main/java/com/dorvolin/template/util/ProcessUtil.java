/*
 * Finds the name of the current process by matching its pid against ActivityManager's
 * running-process list. It then compares that name with the package name to tell whether the code
 * runs in the app's main process, which by default carries the package name.
 */
package com.dorvolin.template.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 进程id(pid) 进程名(processname) 包名(packegename)
 * 通常如果一个apk只有一个进程，那么该进程名和包名相同
 */
public class ProcessUtil {
	/**
	 * 获取当前进程名
	 */
	public static String getCurrentProcessName(Context ctx) {  

        int pid = android.os.Process.myPid();

        String processName;

        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();

        // No process list means the name is unknown; isMainProcess then compares against null and
        // returns false.
        if (processes == null) {
            return null;
        }

        for (ActivityManager.RunningAppProcessInfo process : processes) {

             if (process.pid == pid) {

                   processName = process.processName;
                   
                   // A matching pid with a null name is skipped, and the search falls through to
                   // return null.
                   if(processName != null){
                	   return processName;
                   }
             }

        }

        return null;

   }  
	
	/**
	 * 判断当前是否是主进程
	 */
	public static boolean isMainProcess(Context context){
		boolean isMainProcess = false;
		
		// equals on the package name tolerates a null process name, which gives false.
		if(context.getPackageName().equals(getCurrentProcessName(context))){
			isMainProcess = true;
		}
		
		return isMainProcess; 
		
	}
}
