package com.xy.common.data;

public class XYOrder {
    public String orderId;
}
