package com.dorvolin.template.util;

import com.xy.fusion.game.BuildConfig;

/** Names the SDK's own files after the app, so two games on one device keep theirs apart. */
public class FileNameUtil {
    public static String resolveFileName(String fileName) {
        return BuildConfig.APPLICATION_ID + "_" + fileName;
    }
}
