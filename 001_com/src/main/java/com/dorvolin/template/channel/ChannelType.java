package com.dorvolin.template.channel;

import com.dorvolin.template.util.Logger;

/**
 * 渠道枚举（各个渠道SDK必要参数的封装）
 */
public enum ChannelType {
    /**
     * SDKTEMPLATE
     */
    SDKTEMPLATE(0, "com.dorvolin.templatesdk.SDKTemplate"),
    /**
     * 测试包
     */
    SSWL(1, "com.dorvolin.channel.SSWLSdk"),
    /**
     * OPPO渠道
     */
    OPPO(2, "com.dorvolin.channel.OPPOSdk"),
    /**
     * VIVO渠道
     */
    VIVO(3, "com.dorvolin.channel.VIVOSdk"),
    /**
     * 应用宝渠道
     */
    YYB(4, "com.dorvolin.channel.YYBSdk"),
    /**
     * 应用宝渠道（新）
     */
    YYBNEW(5, "com.dorvolin.channel.yyb.YYBSdk"),
    /**
     * OPPO渠道（新）
     */
    OPPONEW(6, "com.dorvolin.channel.oppo.OPPOSdk"),
    /**
     * VIVO渠道（新）
     */
    VIVONEW(7, "com.dorvolin.channel.vivo.VIVOSdk"),
    A8827WAN(8, "com.dorvolin.channel.a8827wan.A8827Wan"),
    /**
     * 橙橙SDK
     */
    CHENGCHENG(9, "com.dorvolin.channel.cc.ChengChengSdk"),
     /**
     * 火箭SDK
     */
    HUOJIAN(10, "com.dorvolin.channel.hj.HuoJianSdk"),
    /**
     * 抖音SDK
     */
    DOUYIN(11, "com.dorvolin.channel.dy.DouYinSdk"),
    /**
     * 名游渠道
     */
    MINGYOU(12, "com.dorvolin.channel.my.MingYouSdk"),
    /**
     * 乐变渠道
     */
    LEBIAN(13, "com.dorvolin.channel.lb.LeBianYunSdk");

    private int channelId;

    private String sdkClassName;

    ChannelType(int channelId, String sdkClassName) {
        this.channelId = channelId;
        this.sdkClassName = sdkClassName;
    }

    public static String getSdkClassName(int channelId) {
        for (ChannelType channelType : ChannelType.values()) {
            if (channelType.channelId == channelId) {
                return channelType.sdkClassName;
            }
        }
        Logger.error("没找到channelId:" + channelId + "对应的实体类");
        return "";
    }
}
