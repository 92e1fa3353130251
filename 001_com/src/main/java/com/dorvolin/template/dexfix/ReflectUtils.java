package com.dorvolin.template.dexfix;

import java.lang.reflect.Field;

import hotfix.HotfixConstants;

/** Reads and writes the fields of a BaseDexClassLoader that hold its dex elements. */
public class ReflectUtils {

    public static Object getPathList(Object classLoader) throws Exception {
        return getField(classLoader, Class.forName(HotfixConstants.baseDexClassLoaderName), HotfixConstants.pathListName);
    }

    public static Object getDexElements(Object pathList) throws Exception {
        return getField(pathList, pathList.getClass(), HotfixConstants.dexElementsName);
    }

    public static void setField(Object obj, Class<?> cl, String field, Object value) throws Exception {
        Field f = cl.getDeclaredField(field);
        f.setAccessible(true);
        f.set(obj, value);
    }

    private static Object getField(Object obj, Class<?> cl, String field) throws Exception {
        Field f = cl.getDeclaredField(field);
        f.setAccessible(true);
        return f.get(obj);
    }
}
