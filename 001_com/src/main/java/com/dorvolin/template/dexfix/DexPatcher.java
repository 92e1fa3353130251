package com.dorvolin.template.dexfix;

import android.content.Context;
import android.util.Log;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;

import hotfix.FileUtils;
import hotfix.HotfixConstants;

/**
 * 用法：
 * DexPatcher.create(this).addDex(new File(Environment.getExternalStorageDirectory(), "hello.dex")).addDex("/storage/emulated/0/hello2.dex").setListener(new FixCallback() {
 *
 *  public void onFixFinished() {
 *  //dex修复完成，这里接下来要做的事情，比如跳转页面
 *  }
 * })
 * .start();
 *
 *
 * 初始化：
 * DexPatcher.init(this);
 *
 *
 * 清理：
 * DexPatcher.cleanUp(this);
 */

public class DexPatcher {

    public static boolean DEBUG = false;
    private static final String TAG = "hotfix";
    private Context context;
    private FixCallback listener;
    private HashSet<File> dexFiles = new HashSet<>();

    private DexPatcher(Context context) {
        this.context = context;
    }

    /**
     * 创建对象
     */
    public static DexPatcher create(Context context) {
        return new DexPatcher(context);
    }

    /**
     * 简单初始化
     */
    public static void init(Context context) {
        DexPatcher.create(context).start();
    }

    /**
     * 清理，无保留最小化清理
     * 获得新的线程调用，防止卡顿
     */
    public static void cleanUp(Context context) {
        DexPatcher.create(context).clear();
    }

    /**
     * 添加Dex
     */
    public DexPatcher addDex(String path) {
        File file = new File(path);
        File tempFile = new File(context.getDir(HotfixConstants.dexFolderName, Context.MODE_PRIVATE) + File.separator + file.getName());
        if (tempFile.exists()) {
            tempFile.delete();
        }
        if (FileUtils.copyFile(file, tempFile)) {
            Log.i(TAG, "===== 成功添加 " + tempFile.getName() + " =====");
        }
        return this;
    }

    /**
     * 添加Dex
     */
    public DexPatcher addDex(File file) {
        File tempFile = new File(context.getDir(HotfixConstants.dexFolderName, Context.MODE_PRIVATE) + File.separator + file.getName());
        if (tempFile.exists()) {
            tempFile.delete();
        }
        if (FileUtils.copyFile(file, tempFile)) {
            Log.i(TAG, "===== 成功添加 " + tempFile.getName() + " =====");
        }
        return this;
    }


    /**
     * 添加回调
     */
    public DexPatcher setListener(FixCallback callback) {
        this.listener = callback;
        return this;
    }

    /**
     * 开始执行
     */

    public void start() {
        Log.i(TAG, "===== 开始修复 =====");
        dexFiles.clear();
        File externalFilesDir = context.getExternalFilesDir(null);
        File dexDir = new File(externalFilesDir, "sswl");
        if (!dexDir.exists()) {
            dexDir.mkdir();
        }
        Log.i(TAG, "dexDir = " + dexDir.getAbsolutePath());

        if (dexDir != null && dexDir.listFiles() != null && dexDir.listFiles().length > 0) {
            Log.i(TAG, "dexDir != null && dexDir.listFiles() != null");
            File[] files = dexDir.listFiles();
            for (File file : files) {
                String fileName = file.getName();
                Log.i(TAG, "dexDir.listFiles() fileName = " + fileName);
                if (fileName.endsWith(HotfixConstants.dexSuffix) && !fileName.equals(HotfixConstants.classesDexName)) {
                    dexFiles.add(file);
                }
            }
        } else {
            File defaultDexFile = new File(dexDir, "sswl.dex");
            if (!defaultDexFile.exists()) {
                Log.i(TAG, "copyAssetsFileToStorage");
                File sswlDex = copyAssetToStorage("sswl.dex");
                if (sswlDex != null) {
                    dexFiles.add(sswlDex);
                }
            } else {
                dexFiles.add(defaultDexFile);
            }
        }

        loadDexFiles(dexDir);
    }

    public File copyAssetToStorage(String assetName) {
        InputStream fis = null;
        FileOutputStream fos = null;

        try {
            fis = context.getAssets().open(assetName);

            File externalFilesDir = context.getExternalFilesDir(null);
            File sswlDir = new File(externalFilesDir, "sswl");
            File newDex = new File(sswlDir, assetName);
            fos = new FileOutputStream(newDex);
            byte[] buffer = new byte[1024 * 300]; // 300k
            int ch;
            while ((ch = fis.read(buffer)) != -1) {
                fos.write(buffer, 0, ch);
            }
            fos.flush();
            Log.i(TAG, newDex.getAbsolutePath() + "拷贝完毕");
            return newDex;
        } catch (IOException e) {
            Log.e(TAG, "copyAssetsFileToStorage error :" + e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 加载dex文件
     */
    private void loadDexFiles(File dexDir) {
        try {
            File optimizedDirectory = new File(context.getFilesDir(), "sswl_optimizedDirectory");
            Log.i(TAG, "dex : " + dexDir.getAbsolutePath());
            if (!optimizedDirectory.exists()) {
                optimizedDirectory.mkdirs();
            }

            for (File dex : dexFiles) {
                Log.i(TAG, "===== 正在修复 " + dex.getAbsolutePath() + " =====");
                DexClassLoader classLoader = new DexClassLoader(dex.getAbsolutePath(), optimizedDirectory.getAbsolutePath(), null, context.getClassLoader());
                //加载dex
                injectDexElements(classLoader);
            }
            if (listener != null) {
                listener.onFixFinished();
            }
            Log.i(TAG, "===== 修复完成 =====");
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * 注入dex的elements
     */
    private void injectDexElements(DexClassLoader newClassLoader) {
        try {
            // 获取新的Element[]
            Object newPathList = ReflectUtils.getPathList(newClassLoader);
            Object newDexElements = ReflectUtils.getDexElements(newPathList);

            // 获取PathClassLoader中的pathList
            Object oldPathList = ReflectUtils.getPathList(context.getClassLoader());
            Object dexElements = ReflectUtils.getDexElements(oldPathList);
            // 合并数组
            Object mergedDexElements = DexElementsMerger.merge(newDexElements, dexElements);
            // 原本的DexPathList获取Elements的属性域
            Object apkPathList = ReflectUtils.getPathList(context.getClassLoader());
            ReflectUtils.setField(apkPathList, apkPathList.getClass(), HotfixConstants.dexElementsName, mergedDexElements);

        } catch (Throwable th) {
            th.printStackTrace();
        }

    }

    /**
     * 清理所有dex文件
     */
    public void clear() {
        dexFiles.clear();
        String path = context.getDir(HotfixConstants.dexFolderName, Context.MODE_PRIVATE).getAbsolutePath();

        File unZipFolder = new File(path + File.separator + HotfixConstants.tempUnzipFolderName);
        File[] unZipFiles = unZipFolder.listFiles();
        // 目录不存在时listFiles返回null
        if (unZipFiles != null) {
            for (File temp : unZipFiles) {
                if (temp.exists()) {
                    temp.delete();
                }
            }
        }

        File dexFolder = new File(path);
        for (File temp : dexFolder.listFiles()) {
            if (temp.exists()) {
                temp.delete();
            }
        }
        Log.i(TAG, "===== 清理完成 =====");
    }

}
