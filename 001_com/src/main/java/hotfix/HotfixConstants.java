/*
 * String constants for a class loader class name, the dex suffix and file name, two folder names,
 * and the dexElements and pathList member names.
 */
package hotfix;

/**
 * 常量类
 */
public class HotfixConstants {

    public static final String baseDexClassLoaderName = "dalvik.system.BaseDexClassLoader";
    public static final String dexSuffix = ".dex";
    public static final String classesDexName = "classes.dex";
    public static final String dexFolderName = "dex_folder";
    public static final String tempUnzipFolderName = "temp_unzip_folder";
    public static final String dexElementsName = "dexElements";
    public static final String pathListName = "pathList";

}
