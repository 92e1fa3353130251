/*
 * Holds a user record that Gson fills from JSON, where a field with alternate names takes either
 * key. It is Serializable so it can travel in a Bundle, and its helpers turn the string or int
 * flags into booleans.
 */
package com.xy.common.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class XYUserInfo implements Serializable {

    //用户id/用户账号
    @SerializedName(value = "id", alternate = {"uid"})
    public String id;

    @SerializedName("type")
    public String type;

    @SerializedName("from")
    public String from;

    //用户昵称
    @SerializedName(value = "nickname", alternate = {"username"})
    public String nickName;

    //自动登录验证码
    @SerializedName("autotoken")
    public String autoToken;

    //性别
    @SerializedName("sex")
    public String sex;

    //头像图片地址
    @SerializedName(value = "headimgurl", alternate = {"headerimg"})
    public String headImgUrl;

    //token过期时间
    @SerializedName(value = "login_time", alternate = {"overtime"})
    public String loginTime;

    //token
    @SerializedName(value = "access_token", alternate = {"token"})
    public String token;

    @SerializedName("Isbang")
    public String isBind;

    @SerializedName("gold")
    public String gold;

    @SerializedName("isreg")
    public String isReg;

    /**
     * With no SerializedName, Gson matches it by the key "isVip"; it stays 0 when absent.
     */
    public int isVip ;



    public XYUserInfo() {

    }

    /**
     * Fields not passed here, such as type, from, autoToken and isReg, stay null.
     */
    public XYUserInfo(String id, String nickName, String sex, String headImgUrl, String loginTime, String token) {
        this.id = id;
        this.nickName = nickName;
        this.sex = sex;
        this.headImgUrl = headImgUrl;
        this.loginTime = loginTime;
        this.token = token;
    }

    public boolean isTouTiao(){
        // A null or empty from gives false, as does any value other than the fixed marker.
        return !TextUtils.isEmpty(from) && TextUtils.equals("toutiao",from);
    }

    public boolean isReg() {
        // Only the exact string "1" counts; null, empty or any other value gives false.
        return TextUtils.equals("1",isReg);
    }

    public boolean isVip(){
        return isVip == 1;
    }
}
