/*
 * Validates ID-card numbers, user names, passwords and phone numbers against regexes that stored
 * preferences may override, each with a built-in default. Null or empty input is always rejected,
 * and Pattern.matches compiles on each call and needs the whole string to match.
 */
package com.dorvolin.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class RegexValidator {


    /**身份证号验证 */
    public static boolean isValidIdCard(Context c, String s){
        if(TextUtils.isEmpty(s)){
            return false;
        }
        // The default accepts 18 digits, or 17 digits ending in x or X.
        String regex = PlayTimeUtils.getPreferences(c).getString("idcard_reg", "^(\\d{18}|\\d{17}[xX])$");
        return Pattern.matches(regex, s);
    }

    /**验证用户名格式*/
    public static boolean isValidUserName(Context c, String s){
        if(TextUtils.isEmpty(s)){
            return false;
        }
        // The default accepts 6 to 15 lowercase letters or digits.
        String regex = PlayTimeUtils.getPreferences(c).getString("user_name_reg", "^[0-9a-z]{6,15}$");
        return Pattern.matches(regex, s);
    }

    /**验证密码格式*/
    public static boolean isValidPassword(Context c, String s){
        if(TextUtils.isEmpty(s)){
            return false;
        }
        // The default allows 6 to 16 characters, excluding spaces and the CJK range U+4E00 to
        // U+9FA5.
        String regex = PlayTimeUtils.getPreferences(c).getString("pwd_reg", "^[^ \\x{4e00}-\\x{9fa5}]{6,16}$");
        return Pattern.matches(regex, s);
    }

    /**验证手机号格式*/
    public static boolean isValidPhone(Context c, String s){
        if(TextUtils.isEmpty(s)){
            return false;
        }
        // The default is 11 digits starting 13 to 19; for example, 13812345678 matches.
        String regex = PlayTimeUtils.getPreferences(c).getString("phone_reg", "^(13\\d|14\\d|15\\d|16\\d|17\\d|18\\d|19\\d)\\d{8}$");
        return Pattern.matches(regex, s);
    }


}
