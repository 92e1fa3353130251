/*
 * Names three integer codes and maps a code to a default string, which is empty for each code and
 * for any other value.
 */
package com.dorvolin.sdk.util;

public class StatusCodes{
    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;

    public static String getDefaultString(int res, int code){
        if(code == CODE_ZERO){
            return "";
        }else if(code == CODE_ONE){
            return "";
        }else if (code == CODE_TWO){

            return "";
        }
        return "";
    }

}
