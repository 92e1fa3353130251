/*
 * Serializable holder for a channel login outcome: a sorted map of channel data, a user name, a
 * signature and a final-result flag, plus a toString that prints all four.
 */
package com.dorvolin.template.api;

import java.io.Serializable;
import java.util.TreeMap;

public class ChannelLoginResult2 implements Serializable {

    /**
     * Key names meant for entries in channelData; the class itself never reads or writes them.
     */
    public static final String USER_ID = "userId";
    public static final String GAME_URL = "gameUrl";
    public static final String TOKEN = "token";
    public static final String CODE = "code";
    public static final String AGE = "age";
    public static final String UNDERAGE = "underage";   // 是否未成年
    public static final String LIMIT_TOTAL_PLAY_TIME = "limitTotalPlayTime";    // 未成年游戏限制时间

    /**
     * TreeMap keeps keys sorted, so iteration and toString list entries by key order, e.g. "age"
     * before "token". The getter hands back the stored map itself, so changes made through it
     * change this object.
     */
    private TreeMap<String, String> channelData;
    private String userName;
    private String sign;
    /**
     * False until setFinalResult is called.
     */
    private boolean finalResult;

    public TreeMap<String, String> getChannelData() {
        return channelData;
    }

    public void setChannelData(TreeMap<String, String> channelData) {
        this.channelData = channelData;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isFinalResult() {
        return finalResult;
    }

    public void setFinalResult(boolean finalResult) {
        this.finalResult = finalResult;
    }

    @Override
    public String toString() {
        return "ChannelLoginResult{" +
                "userName='" + userName + '\'' +
                ", channelData=" + channelData +
                ", sign='" + sign + '\'' +
                ", isFinalResult=" + finalResult +
                '}';
    }
}
