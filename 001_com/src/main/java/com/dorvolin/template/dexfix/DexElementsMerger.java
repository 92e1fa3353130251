package com.dorvolin.template.dexfix;

import java.lang.reflect.Array;

/** Joins two dex element arrays, the patch's first so that its classes win. */
public class DexElementsMerger {

    public static Object merge(Object first, Object second) {
        int a = Array.getLength(first);
        int b = Array.getLength(second);
        Object merged = Array.newInstance(first.getClass().getComponentType(), a + b);
        System.arraycopy(first, 0, merged, 0, a);
        System.arraycopy(second, 0, merged, a, b);
        return merged;
    }
}
