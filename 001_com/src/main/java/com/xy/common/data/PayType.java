package com.xy.common.data;

public class PayType {
    public String msg;
}
