package com.xy.common.data;

public class XYResp<T> {
    public int status;
    public String msg;
    public T data;
}
