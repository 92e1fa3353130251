package com.xy.fusion.game;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.dorvolin.tszzcps";
  public static final String FLAVOR = "天使之战_shangshi1075ShangshiOrigin";
  public static final String FLAVOR_app = "天使之战_shangshi1075";
  public static final String FLAVOR_aar = "origin";
  public static final String FLAVOR_channel = "shangshi";
  public static final int VERSION_CODE = 152;
  public static final String VERSION_NAME = "1.3.2505";
  public static final String gameId = "298";
  public static final String gameFlag = "lzzx";
  public static final String channelId = "4";
  public static final String channelFlag = "xy";
  public static final String wx_appid = "";
  public static final String wb_appid = "";
  public static final String qq_appid = "";
  public static final String cAppId = "";
  public static final String cAppSecret = "";
  public static final String cAppKey = "";
  public static final String cCpId = "";
  public static final String cPublKey = "";
  public static final String cpCallback_url = "";
  public static final String ginger = "";
  public static final String uidFlag = "";
  public static final String resourceId = "";
  public static final String gdtId = "";
  public static final String gdtSec = "";
  public static final String B_KEY = "bkey";
  public static final boolean isInit = false;
  public static final boolean isExit = true;
  public static final boolean isToast = true;
  public static final boolean isfaInit = true;
  public static final boolean isGameLogo = true;
  public static final boolean isXYPlat = true;
  public static final String platformFlag = "xy";
  public static final String game_ptid = "0";
  public static final String game_pid = "30";
  public static final String game_checkName = "";
  public static final String game_opName = "shangshi";
  public static final String market_app = "2";
  public static final String xypushid = "6";
  public static final int exchangeRate = 10;
  public static final String product_unit = "钻石";
  public static final String merchantName = "";
}
