/*
 * Declares the Retrofit API for the game SDK's backend, along with string constants for its
 * endpoints. Each annotated method becomes a GET request whose query keys come from its @Query
 * annotations, and an RxJava 1 Observable emits the parsed body. The constants hold full URLs,
 * per-channel login addresses and bare paths for other code to use. The methods share no state,
 * and nothing here fixes an order of calls.
 */
package com.xy.common.network;

import com.xy.common.data.EData;
import com.xy.common.data.OrderInfo;
import com.xy.common.data.PayType;
import com.xy.common.data.VersionInfo;
import com.xy.common.data.XYCommonResp;
import com.xy.common.data.XYOrder;
import com.xy.common.data.XYResp;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Every field of an interface is implicitly public static final, so all of these values are
 * compile-time constants. With Retrofit's RxJava call adapter, a returned Observable is cold: no
 * request is sent until it is subscribed, and each new subscription sends the request again.
 */
public interface XYService {
    //初始化
    String baseUrl = "https://www.gamehub.example/sdkv2/";
    //各渠道登录地址
    String zhangkun = "https://www.gamehub.example/xyapi/publishsdk/user/zhangkun/tszzly/1571001";
    /**
     * Per-channel login addresses, all on the same host as the API; most end with a numeric
     * segment after the game path.
     */
    String momoyu = "https://www.gamehub.example/xyapi/publishsdk/user/momoyu/tszz/1961036";
    /**
     * The path segment is 7723, but a Java identifier cannot begin with a digit, so the field name
     * starts with a letter; n4399 below is named the same way.
     */
    String n7723 = "https://www.gamehub.example/xyapi/publishsdk/user/7723/tszz/1961037";
    String ludashi = "https://www.gamehub.example/xyapi/publishsdk/user/ludashi/tszz/1961015";
    /**
     * The URL segment here is 360, not the field name.
     */
    String qihoo = "https://www.gamehub.example/xyapi/publishsdk/user/360/tszz/2273007";
    String jinli = "https://www.gamehub.example/xyapi/publishsdk/user/jinli/tszz/2273009";
    /**
     * Ends in a slash with no numeric segment, as vivo and zijie also do, so anything a caller
     * appends goes straight after "tszz/".
     */
    String oppo = "https://www.gamehub.example/xyapi/publishsdk/user/oppo/tszz/";
    String kupai = "https://www.gamehub.example/xyapi/publishsdk/user/kupai/tszz/2273006";
    String vivo = "https://www.gamehub.example/xyapi/publishsdk/user/vivo/tszz/";
    String uc = "https://www.gamehub.example/xyapi/publishsdk/user/uc/tszz/2273001";
    String xiaomi = "https://www.gamehub.example/xyapi/publishsdk/user/xiaomi/tszz/2273000";
    String huawei = "https://www.gamehub.example/xyapi/publishsdk/user/huawei/tszz/2273012";
    String nubia = "https://www.gamehub.example/xyapi/publishsdk/user/nubia/tszz/2273008";
    String yyb = "https://www.gamehub.example/xyapi/publishsdk/user/tencent/tszz/2273005";
    String leidian = "https://www.gamehub.example/xyapi/publishsdk/user/leidian/tszz/2273004";
    String baidu = "https://www.gamehub.example/xyapi/publishsdk/user/baidu/tszz/2273010";
    String zijie = "https://www.gamehub.example/xyapi/publishsdk/user/zijie/tszz/";
    String bilibili = "https://www.gamehub.example/xyapi/publishsdk/user/bilibili/tszz/2273011";
    String wufan = "https://www.gamehub.example/xyapi/publishsdk/user/wufan/tszz/2273015";
    String n4399 = "https://www.gamehub.example/xyapi/publishsdk/user/4399/tszz/2273016";
    String mumu = "https://www.gamehub.example/xyapi/publishsdk/user/mumu/tszz/2273018";
    String meizu = "https://www.gamehub.example/xyapi/publishsdk/user/meizu/tszz/2273019";
    String lenovo = "https://www.gamehub.example/xyapi/publishsdk/user/lenovo/tszz/2273020";
    String huya = "https://www.gamehub.example/xyapi/publishsdk/user/huya/tszz/2273017";
    String samsung = "https://www.gamehub.example/xyapi/publishsdk/user/samsung/tszz/2273021";
    String xiaoqi = "https://www.gamehub.example/xyapi/publishsdk/user/xiaoqi/tszz/2273030";
    String yixin = "https://www.gamehub.example/xyapi/publishsdk/user/yixin/tszz/2273031";
    String youxifan = "https://www.gamehub.example/xyapi/publishsdk/user/youxifan/tszz/2273028";
    String yeshen = "https://www.gamehub.example/xyapi/publishsdk/user/yeshen/tszz/2273033";
    String douyin = "https://www.gamehub.example/xyapi/publishsdk/user/douyin/tszz/2273041";
    //版本与支付渠道
    @GET("/mgsdk/version/getApkUrl")
    Observable<XYCommonResp<VersionInfo>> getVersion(@Query("gameid") String gameid,@Query("appid") String appid,@Query("aid") String aid,@Query("version") String version);
    /**
     * Only the annotation values reach the server, so packagename is sent as "package" and
     * xyuserid as "uid". The leading slash makes Retrofit resolve the path against the host of the
     * client's base URL and drop that URL's own path, so a client built on baseUrl would lose its
     * sdkv2 segment. The body is parsed into XYResp, not XYCommonResp.
     */
    @GET("/h5/h5config/getAndroidNewPayChannel")
    Observable<XYResp<PayType>> getPayChannel(@Query("package") String packagename,@Query("version") String version,@Query("uid") String xyuserid);
    //登录
    @GET("/h5/game/logingame")
    Observable<XYCommonResp<EData>> loginGame(@Query("uid") String uid, @Query("gid") String gid, @Query("sid") String sid, @Query("aid") String aid,
                                              @Query("equip") String equip, @Query("appid") String appid, @Query("gameid") String gameid,
                                              @Query("version") String version, @Query("etype") String etype);
    @GET("/mgsdk/sdkconfig/logingame?nowap=yes")
    Observable<XYCommonResp<EData>> reissueLogin(@Query("t") String t, @Query(value = "o", encoded = true)String o, @Query("version") String version, @Query("etype") String etype);
    //创建角色
    @GET("/h5/platformapi/sendcreatrole")
    Observable<XYCommonResp<EData>> sendCreatRole(@Query("time") String time, @Query("uid") String uid, @Query("sid") String sid,@Query("roleid") String roleid,@Query("rolename") String rolename,
                                                  @Query("plat_id") String plat_id,@Query("plat_gid") String plat_gid,@Query("plat_cid") String plat_cid,@Query("sign") String sign,@Query("aid") String aid,
                                                  @Query("equip") String equip, @Query("appid") String appid, @Query("gameid") String gameid,
                                                  @Query("version") String version, @Query("etype") String etype);
    //注册
    @GET("/h5/platformapi/sendreg")
    Observable<XYCommonResp<EData>> sendRegister(@Query("time") String time, @Query("uid") String uid, @Query("plat_id") String plat_id,@Query("plat_gid") String plat_gid,@Query("plat_cid") String plat_cid,
                                                  @Query("sign") String sign,@Query("aid") String aid,
                                                  @Query("equip") String equip, @Query("appid") String appid, @Query("gameid") String gameid,
                                                  @Query("version") String version, @Query("etype") String etype);
    //游戏中登录接口
    @GET("/h5/platformapi/sendlog")
    Observable<XYCommonResp<EData>> sendGameLogin(@Query("time") String time, @Query("uid") String uid, @Query("sid") String sid,@Query("roleid") String roleid,@Query("plat_id") String plat_id,@Query("plat_gid") String plat_gid,@Query("plat_cid") String plat_cid,
                                                  @Query("sign") String sign,@Query("aid") String aid,
                                                  @Query("equip") String equip, @Query("appid") String appid, @Query("gameid") String gameid,
                                                  @Query("version") String version, @Query("etype") String etype);
    /**
     * Uses the same t/o pairing as reissueLogin, with o again inserted unencoded, but sends no
     * version.
     */
    @GET("/mgsdk/account/playlog")
    Observable<XYCommonResp<EData>> playLog(@Query("t") String t, @Query(value = "o", encoded = true)String o, @Query("etype") String etype);
    /**
     * Takes only t and o, so no etype reaches the server.
     */
    @GET("/mgsdk/ysdksdata/logindata")
    Observable<XYCommonResp<EData>> logindata(@Query("t") String t, @Query(value = "o", encoded = true)String o);
    //支付
    @GET("/mgsdk/pay/returnOrderId")
    Observable<XYCommonResp<XYOrder>> createXYOrder(@Query("adver_appid") String adver_appid, @Query("app_id") String app_id, @Query("from") String from, @Query("uid") String uid,
                                                    @Query("app_user_name") String app_user_name, @Query("sid") String sid, @Query("openuid") String openuid,
                                                    @Query("product_id") String product_id, @Query("money") String money, @Query("app_order_id") String app_order_id,
                                                    @Query("etype") String etype, @Query("sign") String sign);
    /**
     * Differs from reissueLogin only in its path; the same fixed nowap=yes comes before the
     * appended parameters.
     */
    @GET("/mgsdk/sdkconfig?nowap=yes")
    Observable<XYCommonResp<EData>> getConfig(@Query("t") String t, @Query(value = "o", encoded = true)String o, @Query("version") String version, @Query("etype") String etype);
    /**
     * Points to the same mgsdk/account/createRole path as the createRole constant below. This one
     * resolves against the client's host, while the constant is absolute on the www host.
     */
    @GET("/mgsdk/account/createRole")
    Observable<XYCommonResp<EData>> createRole(@Query("t") String t, @Query(value = "o", encoded = true)String o, @Query("etype") String etype);
    //下单，地址由调用方传入
    @GET
    Observable<OrderInfo> createPayOrder(@Url String url, @Query("action") String action, @Query("resource_id") String resource_id,
                                                     @Query("app_callback_url") String app_callback_url, @Query("app_order_id") String app_order_id, @Query("package_name") String package_name,
                                                     @Query("device_type") String device_type, @Query("product_id") String product_id, @Query("openuid") String openuid,
                                                     @Query("pay_rmb") String pay_rmb, @Query("imei") String imei, @Query("app_key") String app_key,
                                                     @Query("callback_url") String callback_url, @Query("wp_pid") String wp_pid, @Query("product_name") String product_name,
                                                     @Query("game_type") String game_type, @Query("uid") String uid, @Query("sid") String sid, @Query("sign") String sign);
    /**
     * The body is declared as a plain String, so the Retrofit client needs a converter that can
     * produce a String for this response to be delivered.
     */
    @GET("/mgsdk/ysdksdata/paydatalog")
    Observable<String> payCallXY(@Query("t") String t, @Query(value = "o", encoded = true)String o);
    /**
     * Declared without modifiers, yet still public static final like every interface field. Each
     * carries its full scheme and host, so it does not depend on any base URL.
     */
    String publishsdkInit="https://www.gamehub.example/xyapi/publishsdk/init";
    //是否节假日
    String isHoliday="https://www.gamehub.example/xyapi/publishsdk/fcminfo";
    String getSdkConfig="https://www.gamehub.example/xyapi/publishsdk/getSdkConfig";
    /**
     * orderSend and paySend sit under xyapi/andsdk, unlike the publishsdk entries around them.
     */
    String orderSend="https://www.gamehub.example/xyapi/andsdk/orderSend";
    String paySend="https://www.gamehub.example/xyapi/andsdk/paySend";
    String gameOnlineout="https://www.gamehub.example/xyapi/publishsdk/gameOnlineOut";
    String createOrder="https://www.gamehub.example/xyapi/publishsdk/pay";
    /**
     * Ends with a slash, so the constants built from it append paths with no leading slash; adding
     * one would produce a double slash.
     */
    public static final String xyUrl = "https://www.gamehub.example/";
    public static final String xyUrlfa = "https://fa.gamehub.example/";
    public static final String notifyUrl="https://pay.gamehub.example/payget/huaweixyfxv2notify";
    /**
     * Ends with "?", so a caller appends key=value pairs joined by "&" directly after it.
     */
    public static final String vivoNotifyUrl="http://pay.gamehub.example/payget/vivoxyfxrepair?";
    public static final String usertKey="YOUR_USER_KEY";//key
    public static final String logingame = xyUrl+"h5/game/logingame?";//登录
    public static final String updateLevel = xyUrl+"mgsdk/account/updateLevel";//升级
    public static final String createRole = xyUrl+"mgsdk/account/createRole";//角色
    /**
     * Resolves to the same endpoint that playLog calls through Retrofit, but as an absolute URL on
     * the www host.
     */
    public static final String playlog = xyUrl+"mgsdk/account/playlog";//流量
    public static final String getpayuser = xyUrl+"mgsdk/api/getpayuser";//支付监测
    /**
     * Holds only a path beginning with a slash, with no scheme or host, so it must be combined
     * with a host before it can be requested.
     */
    public static final String pathCheckUserPayTimes="/h5/api/checkorder2";//充值次数

    /**
     * Login addresses on the fa host. Some end in a bare slash, while others end in a numeric
     * segment such as 7477/30, jiuwan/5, yougu/31, 4366/18 or anfeng/19.
     */
    public static final String fasdktanwan="https://fa.gamehub.example/fasdk/user/tanwan/";
    public static final String fasdkshangshi="https://fa.gamehub.example/fasdk/user/shangshi/";
    public static final String fasdkwanzi="https://fa.gamehub.example/fasdk/user/wanzi/";
    public static final String fasdkwanxin="https://fa.gamehub.example/fasdk/user/wanxin/";
    public static final String fasdk602="https://fa.gamehub.example/fasdk/user/602/";
    public static final String fasdk7477="https://fa.gamehub.example/fasdk/user/7477/30";
    public static final String fasdkjiuwan="https://fa.gamehub.example/fasdk/user/jiuwan/5";
    public static final String fasdkyougu="https://fa.gamehub.example/fasdk/user/yougu/31";
    public static final String fasdk4366="https://fa.gamehub.example/fasdk/user/4366/18";
    public static final String fasdkanfeng="https://fa.gamehub.example/fasdk/user/anfeng/19";
    public static final String fasdk9377="https://fa.gamehub.example/fasdk/user/9377/";
    public static final String fasdkai6="https://fa.gamehub.example/fasdk/user/ai6/";
    /**
     * The fa-host entries for level updates, payment and init live under fasdk instead of the
     * mgsdk or xyapi paths used on the www host.
     */
    public static final String fasdkupdateLevel="https://fa.gamehub.example/fasdk/updateLevel";//升级
    public static final String fasdkpay="https://fa.gamehub.example/fasdk/pay";//充值
    public static final String fasdkpublishsdkInit="https://fa.gamehub.example/fasdk/init";
    public static final String fasdkplaylog = xyUrlfa+"fasdk/playlog";//流量
    /**
     * saiqin and shengyue follow the fasdk user pattern and end in a bare slash, like tanwan.
     */
    public static final String saiqin="https://fa.gamehub.example/fasdk/user/saiqin/";
    public static final String shengyue="https://fa.gamehub.example/fasdk/user/shengyue/";

}
