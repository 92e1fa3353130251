package com.xy.common.data;

public class EData {
    public String msg;
}
