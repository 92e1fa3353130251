/*
 * Fixed-rule checks for password length, user-name characters and phone-number shape, unlike
 * RegexValidator's configurable patterns.
 */
package com.dorvolin.sdk.util;

import android.text.TextUtils;

public class StringValidator {

    public static boolean isValidPasswordLength(String pass){
        if(!TextUtils.isEmpty(pass) && pass.length()>=6 && pass.length()<=16){
            return true;
        }
        return false;
    }


    public static boolean isValidUserNameChars(String name){
        // Unlike RegexValidator's default, uppercase letters are allowed; name must not be null.
        String userNameReg="^[0-9A-Za-z]{6,15}$";
        if(name.matches(userNameReg)){
            return true;
        }
        return false;
    }



    public static boolean isValidPhoneNumber(String phone){
        // Exactly "1" followed by ten digits; phone must not be null.
        String phoneReg ="[1][0-9]{10}";
        if(phone.matches(phoneReg)){
            return true;
        }
        return false;
    }

}
