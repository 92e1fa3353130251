package com.xy.common.data;

/** An encrypted answer: o is the cipher text, t the time it was made with. */
public class XY2AESinfo {
    public String o;
    public String t;
}
