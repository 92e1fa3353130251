package com.xy.common.data;

public class VersionInfo {
    public String version;
    public String url;
}
