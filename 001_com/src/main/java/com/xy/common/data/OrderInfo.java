package com.xy.common.data;

public class OrderInfo {
    public int code;
    public String orderId;
}
