/*
 * Maps each numeric channel id to the fully qualified name of the class that handles that channel;
 * getClassNameById looks a name up by its id.
 */
package com.dorvolin.template.channel;

import com.dorvolin.template.util.Logger;

/**
 * 渠道定义
 */
public enum ChannelType2 {

    SDKTEMPLATE(0, "com.dorvolin.templatesdk.SDKTemplate"),
    SSWL(1, "com.dorvolin.channel.SSWLSdk"),
    OPPO(2, "com.dorvolin.channel.OPPOSdk"),
    VIVO(3, "com.dorvolin.channel.VIVOSdk"),
    YYB(4, "com.dorvolin.channel.YYBSdk"),
    YYBNEW(5, "com.dorvolin.channel.yyb.YYBSdk"),
    OPPONEW(6, "com.dorvolin.channel.oppo.OPPOSdk"),
    VIVONEW(7, "com.dorvolin.channel.vivo.VIVOSdk"),
    A8827WAN(8, "com.dorvolin.channel.a8827wan.A8827Wan"),
    CHENGCHENG(9, "com.dorvolin.channel.cc.ChengChengSdk"),
    HUOJIAN(10, "com.dorvolin.channel.hj.HuoJianSdk"),
    DOUYIN(11, "com.dorvolin.channel.dy.DouYinSdk"),
    MINGYOU(12, "com.dorvolin.channel.my.MingYouSdk"),
    LEBIAN(13, "com.dorvolin.channel.lb.LeBianYunSdk");

    private int channelId;
    private String className;

    ChannelType2(int channelId, String className) {
        this.channelId = channelId;
        this.className = className;
    }

    /**
     * Scans values() in order and returns the first match; ids 0 to 13 each appear once. Any other
     * id logs an error and returns an empty string rather than null, e.g. 6 yields the
     * oppo.OPPOSdk name and 14 yields "".
     */
    public static String getClassNameById(int channelId) {
        for (ChannelType2 src : ChannelType2.values()) {
            if (src.channelId == channelId) {
                return src.className;
            }
        }
        Logger.error("没找到channelId:" + channelId + "对应的实体类");
        return "";
    }
}
