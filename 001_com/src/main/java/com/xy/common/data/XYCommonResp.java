package com.xy.common.data;

/** The XY server's answer: code 1 is success, result holds the data. */
public class XYCommonResp<T> {
    public int code;
    public String msg;
    public T result;

    public boolean isSuccess() {
        return code == 1;
    }
}
