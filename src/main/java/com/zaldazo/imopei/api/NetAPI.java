/*
 * Declares the client-side contract for the mall's remote services, which Retrofit turns into a
 * runtime implementation, one method per endpoint. Each annotation pair fixes the HTTP verb, the
 * path, and how arguments are encoded: path segments, query strings, form fields, multipart parts
 * or a converted request body. Relative paths resolve against the base URL set on the Retrofit
 * builder, while the two methods with absolute URLs bypass it. Most methods return an RxJava
 * Observable of Object, so the converter configured on the Retrofit instance decides the shape
 * callers receive. The checkout endpoints share a provisionalOrderId as their common key.
 */
package com.zaldazo.imopei.api;

import com.zaldazo.imopei.dto.solr.condition.SolrCondition;
import com.zaldazo.imopei.model.AddSaleDto;
import com.zaldazo.imopei.model.AddShoppingCarDto;
import com.zaldazo.imopei.model.AddressBean;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.BillRequestBean;
import com.zaldazo.imopei.model.CarInfo;
import com.zaldazo.imopei.model.CouponsReqBean;
import com.zaldazo.imopei.model.CreateSaleParams;
import com.zaldazo.imopei.model.HongBaoRequestBean;
import com.zaldazo.imopei.model.LiveRequestBean;
import com.zaldazo.imopei.model.MyToken;
import com.zaldazo.imopei.model.OfflinePayBean;
import com.zaldazo.imopei.model.OrderRequestBean;
import com.zaldazo.imopei.model.PayRequestDto;
import com.zaldazo.imopei.model.PointsRequestBean;
import com.zaldazo.imopei.model.RegisterBean;
import com.zaldazo.imopei.model.RegistrationDto;
import com.zaldazo.imopei.model.ShoppingCarselectedCount;
import com.zaldazo.imopei.model.UnfilledOrderRequestDto;
import com.zaldazo.imopei.model.UpdateShoppingCarDto;
import com.zaldazo.imopei.model.UserDto;
import com.zaldazo.imopei.model.VerifyBean;
import com.zaldazo.imopei.model.VerifyPointsGoodsRequestBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit's create() builds the implementation of this interface; it only works if the Retrofit
 * instance has an RxJava call adapter registered, because almost every method returns Observable.
 * With that adapter, each Observable is cold: no request is sent until it is subscribed, and each
 * new subscription sends the request again. tokenSynch is the one method returning a plain Call,
 * so it can run synchronously through execute(). Several names are overloaded: cancelOrder,
 * selectGroups, shoppingcar and selectNoFinishPromotionInfoBySkuUuidList. Java picks the overload
 * at compile time from the argument types, and each overload can hit a different URL or use a
 * different encoding.
 */
public interface NetAPI {

    /**
     * 判断用户是否操作购物车商品种类是否超过限定
     */
    @POST("imopei-server-car/v1/shoppingcar/selectedCount")
    Observable<Object> selectedCount(@Body List<ShoppingCarselectedCount> maps);


    /**
     * 添加商品到购物车
     */
    @POST("imopei-server-car/v1/shoppingcar")
    Observable<Object> shoppingcar(@Body AddShoppingCarDto params);

    /**
     * 查询商品详情
     *
     * @param productUUID 商品uuid
     */
    @POST("imopei-server-product/v1/product/{uuid}/detail")
    Observable<Object> detail(@Path("uuid") String productUUID);

    /**
     * solr过滤条件列表
     */
    @POST("imopei-server-solr/v1/search/filterList")
    Observable<Object> filterList(@Body SolrCondition condition);

    /**
     * solr检索商品
     *
     * @return 返回商品列表
     */
    @POST("imopei-server-solr/v1/search")
    Observable<Object> search(@Body SolrCondition condition);


    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("imopei-server-wallet/v1/register/sendVerificationCode")
    Observable<Object> sendVerificationCode(@Field("phone") String phone, @Field("type") Long type);

    /**
     * 设置实名认证
     */
    @FormUrlEncoded
    @POST("imopei-server-wallet/v1/register/setRealName")
    Observable<Object> setRealName(@Field("name") String name, @Field("identityNo") String identityNo);

    /**
     * 查询公告
     */
    @FormUrlEncoded
    @POST("imopei-server-dictionary/v1/announcement/getAnnouncement")
    Observable<Object> getAnnouncement(@FieldMap Map<String, String> params);


    /**
     * 查询物流信息
     *
     * @param logisticBillId 物流账单号
     */
    @GET("imopei-aliyun-server/v1/aliyun/express-bill/{logisticBillId}")
    Observable<Object> getLogisticBillId(@Path("logisticBillId") String logisticBillId);

    /**
     * 查询银行卡卡bin
     */
    @FormUrlEncoded
    @POST("imopei-server-wallet/v1/card/getBankCardBin")
    Observable<Object> getBankCardBin(@Field("cardNo") String cardNo);

    /**
     * 查询银行列表
     */
    @FormUrlEncoded
    @POST("imopei-server-dictionary/v1/bank/getBankCardList")
    Observable<Object> getBankCardList(@Field("bankType") String bankType);

    /**
     * 申请绑定银行卡
     */
    @POST("imopei-server-wallet/v1/card/applyBindBankCard")
    Observable<Object> applyBindBankCard(@Body Map<String, Object> map);

    /**
     * 确认绑定银行卡
     */
    @POST("imopei-server-wallet/v1/card/bindBankCard")
    Observable<Object> bindBankCard(@Body Map<String, Object> map);

    /**
     * 会员电子协议签约
     */
    @GET("https://yun.allinpay.com/yungateway/member/signContract.html")
    Observable<Object> signContract(@Query("timestamp") String timestamp, @Query("sign") String sign, @Query("v") String v, @Query("req") String req, @Query("sysid") String sysid);

    /***
     * token登录
     */
    @FormUrlEncoded
    @POST("imopei-server-token/v1/token")
    Observable<Object> token(@FieldMap Map<String, String> map);

    /***
     * token登录同步
     */
    @FormUrlEncoded
    @POST("imopei-server-token/v1/token")
    Call<MyToken> tokenSynch(@FieldMap Map<String, String> map);
    /**
     * 上传单个图片
     *
     * @param imageType 保存的业务类型
     * @param file      要上传的文件
     * @param need      是否需要创建转储队列
     */
    @Multipart
    @POST("http://upload.example:8870/v1/upload")
    Observable<Object> upload(@Part("imageType") RequestBody imageType, @Part("need") RequestBody need, @Part MultipartBody.Part file);

    /**
     * 登录获取验证码
     */
    @POST("imopei-server-user/v1/user/getCode")
    Observable<Object> getCode(@Query("phoneNums")String params);


    /**
     * Sends the whole RegisterBean as the request body, serialized by the configured converter
     * rather than split into form fields, since the method has no FormUrlEncoded annotation. The
     * field names the server sees therefore come from the bean's properties and any converter
     * annotations on them. Renaming a property changes the wire format. A separate v2 saveAccount
     * endpoint takes a RegistrationDto instead, so the two account-creation calls do not share a
     * payload type.
     */
    @POST("imopei-server-user/v1/user/saveDistributorAccount")
    Observable<Object> saveDistributorAccount(@Body RegisterBean registerBean);

    /**
     * The body is an untyped map serialized by the converter, so each key becomes a top-level
     * field name in the request. Nothing here checks key names or value types at compile time, and
     * a misspelled key reaches the server unnoticed. How null values are written depends on the
     * converter's settings. applyBindBankCard, bindBankCard, changeBindPhone and withdrawApply use
     * the same free-form map pattern.
     */
    @POST("imopei-server-wallet/v1/register/createMember")
    Observable<Object> createMember(@Body Map<String,Object> map);

    //获取验证码
    @FormUrlEncoded
    @POST("imopei-server-user/v1/user/getPhoneCode")
    Observable<Object> getPhoneCode(@FieldMap Map<String, String> params);


    //验证码校验
    @FormUrlEncoded
    @POST("imopei-server-user/v1/user/checkPhoneCode")
    Observable<Object> checkPhoneCode(@FieldMap Map<String, String> params);

    //邀请码校验
    @FormUrlEncoded
    @POST("imopei-server-tsys/v1/inviteCode/inspectInviteCode")
    Observable<Object> inspectInviteCode(@FieldMap Map<String, String> params);

    //查询邀请码
    @FormUrlEncoded
    @POST("imopei-server-tsys/v1/inviteCode/selectInviteCode")
    Observable<Object> selectInviteCode(@FieldMap Map<String, String> params);


    //登陆标识
    @FormUrlEncoded
    @POST("imopei-server-user/v1/user/getUser")
    Observable<Object> getUser(@FieldMap Map<String, String> params);

    //登陆
    @POST("imopei-server-user/v1/login/mallLogin")
    Observable<Object> talkPhoneLogin(@Body VerifyBean params);

    //校验验证码
    @FormUrlEncoded
    @POST("imopei-server-user/v1/user/checkCode")
    Observable<Object> checkCode(@FieldMap Map<String, String> params);


    //修改密码
    @FormUrlEncoded
    @POST("imopei-server-user/v1/user/updateUserPass")
    Observable<Object> updateUserPass(@FieldMap Map<String, String> params);

    //修改用户信息
    @POST("imopei-server-user/v1/user/editUserInfo")
    Observable<Object> editUserInfo(@Body UserDto userDto);

    //注册账号
    @POST("imopei-server-user/v2/user/saveAccount")
    Observable<Object> saveAccount(@Body RegistrationDto registrationDto);

    //根据手机号查询用户
    @GET("imopei-server-user/v1/manage/user/getUserByPhoneNum")
    Observable<Object> getUserByPhoneNum(@Query("userName") String userName);

    /**
     * 登出
     */
    @FormUrlEncoded
    @POST("imopei-server-user/v1/login/logout")
    Observable<Object> logout(@FieldMap Map<String, String> params);

    /**
     * 绑定阿里云推送通道ID
     */
    @FormUrlEncoded
    @POST("imopei-server-user/v1/usereav/bindAliyunPushChannelId")
    Observable<Object> bindAliyunPushChannelId(@FieldMap Map<String, String> params);

    /**
     * 商品收藏接口
     */
    @FormUrlEncoded
    @POST("imopei-server-product/v1/collect/saveCollectProductInfo")
    Observable<Object> saveCollectProductInfo(@FieldMap Map<String, String> params);

    /**
     * 取消商品收藏
     */
    @FormUrlEncoded
    @POST("imopei-server-product/v1/collect/deleteCollectProductInfo")
    Observable<Object> deleteCollectProductInfo(@FieldMap Map<String, String> params);

    /**
     * 查询商品是否已经收藏
     */
    @FormUrlEncoded
    @POST("imopei-server-product/v1/collect/selectIfCollectProductInfo")
    Observable<Object> selectIfCollectProductInfo(@FieldMap Map<String, String> params);

    /**
     * 查询收藏商品列表
     */
    @POST("imopei-server-product/v1/collect/selectCollectProductInfo")
    Observable<Object> selectCollectProductInfo();

    /**
     * 查询地址列表
     */
    @POST("imopei-server-organization/v1/address/selectAddressInfo")
    Observable<Object> selectAddressInfo();

    /**
     * Takes no arguments, so the request has no per-call user key. Retrofit sends a body-less POST
     * with an empty request body. Any caller identity the server needs must come from request
     * context that is not set in this method. Unlike selectAddressInfo, which asks for the whole
     * list, this call targets only the default entry. updateDefaultAddressInfo is the call that
     * changes which address that is.
     */
    @POST("imopei-server-organization/v1/address/selectDefaultUserAddress")
    Observable<Object> selectDefaultUserAddress();

    //保存地址
    @POST("imopei-server-organization/v1/address/saveAddressInfo")
    Observable<Object> saveAddressInfo(@Body AddressBean addressBean);

    //设置默认地址
    @FormUrlEncoded
    @POST("imopei-server-organization/v1/address/updateDefaultAddressInfo")
    Observable<Object> updateDefaultAddressInfo(@FieldMap Map<String, String> params);

    //更新地址
    @POST("imopei-server-organization/v1/address/updateAddressInfo")
    Observable<Object> updateAddressInfo(@Body AddressBean addressBean);

    //删除地址
    @FormUrlEncoded
    @POST("imopei-server-organization/v1/address/deleteAddressInfo")
    Observable<Object> deleteAddressInfo(@FieldMap Map<String, String> params);

    //首页滚动公告标题
    @POST("imopei-server-dictionary/v1/announcement/selectListAnnouncementTitle")
    Observable<Object> selectListAnnouncementTitle();

    //公告列表
    @POST("imopei-server-dictionary/v1/announcement/selectListAnnouncement")
    Observable<Object> selectListAnnouncement();


    //查询指定物流公司
    @POST("imopei-server-organization/v1/organizationeav/getOrgSpecifyTheLogistics")
    Observable<Object> getOrgSpecifyTheLogistics();

    //用户中心-我的 首页-查询可修改物流公司列表
    @POST("imopei-server-organization/v1/organizationeav/selectOrgServiceCharge")
    Observable<Object> selectOrgServiceCharge();

    //用户中心-我的 首页-修改物流公司
    @FormUrlEncoded
    @POST("imopei-server-organization/v1/organizationeav/updateOrgSpecifyTheLogistics")
    Observable<Object> updateOrgSpecifyTheLogistics(@FieldMap Map<String, String> params);

    //取消订单
    @FormUrlEncoded
    @POST("imopei-server-order/v1/order/my/cancelOrder")
    Observable<Object> cancelOrder(@FieldMap Map<String, String> params);

    //按状态查询订单列表
    @POST("imopei-server-order/v1/order/my/selectOrderByStatus")
    Observable<Object> selectOrderByStatus(@Body OrderRequestBean params);

    //查询各状态订单数量
    @POST("imopei-server-order/v1/order/my/getOrderStatusSum")
    Observable<Object> getOrderStatusSum();

    //订单列表确认收货
    @FormUrlEncoded
    @POST("imopei-server-order/v1/order/my/confirmOrder")
    Observable<Object> confirmOrder(@FieldMap Map<String, String> params);

    //订单列表删除
    @FormUrlEncoded
    @POST("imopei-server-order/v1/order/my/delOrder")
    Observable<Object> delOrder(@FieldMap Map<String, String> params);

    //订单列表查询订单详情
    @FormUrlEncoded
    @POST("imopei-server-order/v1/order/my/getOrderDetailsBySaleUuid")
    Observable<Object> getOrderDetailsBySaleUuid(@FieldMap Map<String, String> params);

    //校验销售单
    @POST("imopei-server-order/v1/sale/checkSale/{saleId}")
    Observable<Object> checkSale(@Path("saleId") String saleId);

    //查询销售单截止时间
    @POST("imopei-server-order/v1/sale/getSaleDeadline/{saleId}")
    Observable<Object> getSaleDeadline(@Path("saleId") String saleId);

    //完成销售单
    @FormUrlEncoded
    @POST("imopei-server-order/v1/sale/finishSaleOrder")
    Observable<Object> finishSaleOrder(@FieldMap Map<String, String> params);


    //查询机构信息
    @GET("imopei-server-organization/v1/organization/{orgPuuid}")
    Observable<Object> organization(@Path("orgPuuid") String orgPuuid);

    //查询当前用户所属机构
    @GET("imopei-server-organization/v1/orgeav/q/own")
    Observable<Object> gotoDayDay();


    //会员日发货公司查询
    @POST("imopei-server-organization/v1/organization/selectOrganization?organizationType=supplier")
    Observable<Object> selectOrganization();

    //查询广告
    @POST("imopei-server-tbase/v1/advertisement/selectAdvertisement")
    Observable<Object> selectAdvertisement();

    // 会员日入口
    @POST("imopei-server-promotion/v1/promotions/ext/selectPromotionInletList")
    Observable<Object> selectPromotionInletList(@Query("promotionType") String promotionType);

    // 查询促销商品列表
    @POST("imopei-server-promotion/v1/promotions/ext/selectPromotionProductList")
    Observable<Object> selectPromotionProductList(@Query("promotionType") String promotionType, @Query("vendorUuid") String vendorUuid, @Query("brandUuid") String brandUuid);

    // 按品牌查询促销商品列表
    @POST("imopei-server-promotion/v1/promotions/ext/selectPromotionProductListByBrandUuid")
    Observable<Object> selectPromotionProductListByBrandUuid(@Query("promotionType") String promotionType, @Query("brandUuid") String brandUuid);

    //查询商家介绍
    @POST("imopei-server-dictionary/v1/vendor/introduce/selectByOrgUuid/{orgUuid}")
    Observable<Object> selectByOrgUuid(@Path("orgUuid") String orgUuid);






    //组别接口
    @FormUrlEncoded
    @POST("imopei-server-group/v1/group/selectGroups")
    Observable<Object> selectGroups(@Field("tableName")String obj);

    /**
     * This is an overload of selectGroups(String) on the same path. Here tableName is hard-coded
     * into the query string as products and no form body is sent. The other overload posts
     * tableName as a form field. Java picks between them by arity, so calling selectGroups()
     * always asks for the products table. To query another table, a caller must use the
     * one-argument form. selectNextGroups follows the same pattern, fixing tableName in the URL
     * and sending its other parameters as form fields.
     */
    @POST("imopei-server-group/v1/group/selectGroups?tableName=products")
    Observable<Object> selectGroups();

    //查询下级组别
    @FormUrlEncoded
    @POST("imopei-server-group/v1/group/selectNextGroups?tableName=products")
    Observable<Object> selectNextGroups(@FieldMap Map<String, String> params);

    // 专供搜索
    @POST("imopei-server-solr/v2/search/directSupply")
    Observable<Object> searchFactory(@Body SolrCondition condition);

    // 专供solr 过滤接口
    @POST("imopei-server-solr/v2/search/directSupply/filterList")
    Observable<Object> factoryFilterList(@Body SolrCondition condition);


    // 查询分类和商家分组
    @GET("imopei-server-solr/v2/search/searchCategoryAndVendorGroup")
    Observable<Object> searchCategoryAndVendorGroup();

    // 会员日搜索
    @POST("imopei-server-solr/v2/search/promotion")
    Observable<Object> searchPromotion(@Body SolrCondition condition);

    // 会员日过滤接口
    @POST("imopei-server-solr/v2/search/promotionFilterList")
    Observable<Object> promotionFilterList(@Body SolrCondition condition);

    // 用户领取优惠券
    @FormUrlEncoded
    @POST("imopei-server-activity/v1/coupon/userGetCoupon")
    Observable<Object> userGetCoupon(@FieldMap Map<String, String> params);


    // 我的优惠券列表
    @POST("imopei-server-activity/v1/coupon/query/list")
    Observable<Object> selectCouponlist(@Body CouponsReqBean couponsReqBean);
    // 优惠券可用（使用规则）
    @POST("imopei-server-activity/v1/coupon/canUse")
    Observable<Object> couponCanUse(@Body Map<String, Object> map);

    // 查询商品可用优惠券
    @FormUrlEncoded
    @POST("imopei-server-activity/v1/coupon/gain/getProdUsableCoupon")
    Observable<Object> getProdUsableCoupon(@FieldMap Map<String, String> params);

    //为用户推荐商品
    @FormUrlEncoded
    @POST("imopei-server-product/v1/product/sku/queryRecommendForUser")
    Observable<Object> queryRecommendForUser(@Field("pageNum") int pageNum);

    //查询银行卡
    @POST("imopei-server-wallet/v1/member/queryBankCard")
    Observable<Object> queryBankCard();


    //解绑银行卡
    @FormUrlEncoded
    @POST("imopei-server-wallet/v1/card/unBankCard")
    Observable<Object> unBankCard(@Field("cardNo") String cardNo);

    //修改绑定手机
    @POST("imopei-server-wallet/v1/member/changeBindPhone")
    Observable<Object> changeBindPhone(@Body Map<String, Object> params);


    //绑定手机号
    @FormUrlEncoded
    @POST("imopei-server-wallet/v1/register/bindPhone")
    Observable<Object> bindPhone(@Field("phone") String phone,@Field("verificationCode") String verificationCode);


    //解绑手机号
    @FormUrlEncoded
    @POST("imopei-server-wallet/v1/member/unbindPhone")
    Observable<Object> unbindPhone(@Field("verificationCode") String verificationCode);

    //修改支付密码
    @FormUrlEncoded
    @POST("imopei-server-wallet/v1/member/changePassword")
    Observable<Object> changePassword(@Field("jumpUrl") String jumpUrl);

    //设置支付密码
    @FormUrlEncoded
    @POST("imopei-server-wallet/v1/member/settingPassword")
    Observable<Object> settingPassword(@Field("jumpUrl") String jumpUrl);

    //重置支付密码
    @FormUrlEncoded
    @POST("imopei-server-wallet/v1/member/resetPassword")
    Observable<Object> resetPassword(@Field("jumpUrl") String jumpUrl);


    //提现申请
    @POST("imopei-server-wallet/v1/withdraw/apply")
    Observable<Object> withdrawApply(@Body Map<String, Object> params);


    //充值申请
    @FormUrlEncoded
    @POST("imopei-server-wallet/v1/wallet/depositApply")
    Observable<Object> depositApply(@Field("payMethod") String payMethod,@Field("amount") Long amount,@Field("bankCardNo") String bankCardNo );


    //签约查询
    @FormUrlEncoded
    @POST("imopei-server-wallet/v1/withdraw/getSignContract")
    Observable<Object> setSignContract(@Field("jumpUrl") String jumpUrl);

    //确认支付
    @FormUrlEncoded
    @POST("imopei-server-wallet/v1/payment/confirmPay")
    Observable<Object> confirmPay(@Field("verificationCode") String verificationCode,@Field("tradeId") String tradeId);

    //支付接口
    @FormUrlEncoded
    @POST("imopei-server-wallet/v1/payment/apply")
    Observable<Object> tuoguanApply(@Field("payMethod") String payMethod,
                                    @Field("payOrderNo") String payOrderNo,
                                    @Field("validateType") Integer validateType,
                                    @Field("bankCardNo") String bankCardNo);

    //支付宝支付云平台的支付接口
    @FormUrlEncoded
    @POST("imopei-server-wallet/v1/payment/applyConsume")
    Observable<Object> tonglianApply(@Field("payMethod") String payMethod,
                                     @Field("payOrderNo") String payOrderNo);

    //收银台衔接账给管家
    @FormUrlEncoded
    @POST("imopei-server-wallet/v1/payment/getConfirmPayWithPasswordUrl")
    Observable<Object> getConfirmPayWithPasswordUrl(@Field("tradeId") String tradeId,@Field("jumpUrl") String jumpUrl);

    //查询账户余额
    @POST("imopei-server-wallet/v1/member/queryMemberBalance")
    Observable<Object> queryMemberBalance();




    //查询用户收支明细
    @POST("imopei-server-wallet/v1/earning/getList")
    Observable<Object> getList(@Body BillRequestBean params);

    //查询会员信息
    @POST("imopei-server-wallet/v1/member/getMemberInfo")
    Observable<Object> getMemberInfo();

    //近七天账单
    @FormUrlEncoded
    @POST("/imopei-server-wallet/v1/member/myBillWithSevenDays")
    Observable<Object> myBillWithSevenDays(@Field("week") int week);

    //账单查询
    @FormUrlEncoded
    @POST("imopei-server-wallet/v1/member/myBill")
    Observable<Object> myBill(@Field("year") int year, @Field("month") int month);

    //提现日期数量选择
    @FormUrlEncoded
    @POST("imopei-server-wallet/v1/withdraw/getWithdrawNum")
    Observable<Object> getWithdrawNum(@Field("date") String date);

    //获取信用卡页面地址
    @POST("imopei-server-wallet/v1/member/getCreditCardUrl")
    Observable<Object> getCreditCardUrl();

    //我的红包
    @POST("imopei-server-wallet/v1/redpack/my/q")
    Observable<Object> getHongBao(@Body HongBaoRequestBean mapParam);

    /**
     * 直播/PB 列表查询
     */
    @POST("imopei-server-mediacenter/v1/live/front/page")
    Observable<Object> liveOrPBList(@Body LiveRequestBean params);

    /**
     *  查询我是否拥有直播间
     */
    @GET("imopei-server-mediacenter/v1/live/front/myLiveRoomList")
    Observable<Object> myLiveRoomList();

    //查询资源位显示开关
    @POST("imopei-server-tbase/v1/resource/display/switch/query")
    Observable<Object> resourceDisplay(@Body List<String> params);

    /**
     * 添加商品到购物车
     */
    @POST("imopei-server-shoppingcar/v1/car/insert")
    Observable<Object> insert(@Body AddShoppingCarDto shoppingCartDto);

    /**
     * 信息中心
     */
    @POST("imopei-server-mediacenter/media/selectMediaListByAuthority")
    Observable<Object> selectMediaListByAuthority(@Body Map<String, Object> body, @Query("page") Integer page, @Query("rows") Integer rows);

    //保存用户已读内容
    @POST("imopei-server-mediacenter/media/content/saveReadUserContent")
    Observable<Object> saveReadUserContent(@Body Map<String, Object> map);

    /**
     * Has the same shape as selectMediaListByAuthority: a free-form JSON body for the filter plus
     * page and rows as query parameters. Because page and rows are boxed Integers, passing null
     * makes Retrofit omit that query parameter entirely rather than send an empty value, so the
     * server's own defaults apply. For example, page 2 and rows 10 append ?page=2&rows=10 to the
     * path. Page numbering, whether it starts at zero or one, is decided by the server and is not
     * visible here.
     */
    @POST("imopei-server-mediacenter/media/selectMediaListByTitle")
    Observable<Object> selectMediaListByTitle(@Body Map<String, Object> body, @Query("page") Integer page, @Query("rows") Integer rows);

    /**
     * The uuid is sent as a form-encoded field, not as a path segment. Retrofit requires every
     * FormUrlEncoded method to declare at least one Field or FieldMap parameter, and it fails when
     * the proxy method is first parsed if none exists. A null uuid is skipped when the form is
     * built, so the server receives an empty form body rather than a field with an empty value.
     */
    @FormUrlEncoded
    @POST("imopei-server-mediacenter/media/selectMediaByUuid")
    Observable<Object> selectMediaByUuid(@Field("uuid") String uuid);

    //查询我的优惠券
    @FormUrlEncoded
    @POST("imopei-server-promotion/v1/coupon/ext/selectCoupon")
    Observable<Object> selectCoupon(@FieldMap Map<String, Object> map);

    /**
     * 批量加入购物车
     */
    @POST("imopei-server-shoppingcar/v1/car/insertBatch")
    Observable<Object> insertBatchShopping(@Body List<AddShoppingCarDto> shoppingCartDtos);

    //查询用户购物车
    @POST("imopei-server-shoppingcar/v1/car/selectUserShoppingCar")
    Observable<Object> selectUserShoppingCar();

    //查询购物车
    @GET("imopei-server-car/v1/shoppingcar")
    Observable<Object> shoppingcar();

    /**
     * 增加和减少购物车商品数量
     */
    @POST("imopei-server-shoppingcar/v1/car/incrOrDecr")
    Observable<Object> incrOrDecr(@Body UpdateShoppingCarDto updateShoppingCarDto);

    /**
     * 订单重新加入购物车
     * @param uuid 订单ID
     */
    @POST("imopei-server-shoppingcar/v1/car/rejoinBySaleId/{saleId}")
    Observable<Object> rejoinBySaleId(@Path("saleId") String uuid);

    /**
     * 根据订单UUID重新加入购物车
     */
    @FormUrlEncoded
    @POST("imopei-server-car/v1/shoppingcar/rejoinBySaleId")
    Observable<Object> rejoinBySaleIdNew(@Field("saleId") String saleId);

    /**
     * 批量删除购物车商品
     */
    @FormUrlEncoded
    @POST("imopei-server-shoppingcar/v1/car/delete")
    Observable<Object> deleteShopping(@Field("uuidList") List<String> uuidList);

    /**
     * DELETE requests here carry their data in the query string, not in a body. A List query
     * parameter is expanded by Retrofit into one repeated key per element. For example, uuidList
     * ["a","b"] becomes ?uuidList=a&uuidList=b. An empty list adds no parameter at all. The older
     * deleteShopping on the other cart service sends the same list as repeated form fields in a
     * POST instead. Which of the two services a caller deletes from depends on which method it
     * picks.
     */
    @DELETE("imopei-server-car/v1/shoppingcar/uuids")
    Observable<Object> deleteShoppingCar(@Query("uuidList") List<String> uuidList);

    /**
     * Both values are placed into the URL path after conversion with toString. For example, uuid
     * "abc" and quantity 3 produce .../icrOrDecr/abc/3, and a negative quantity appears as its
     * signed text such as -1. Retrofit URL-encodes path values, including a slash. A null uuid or
     * quantity makes Retrofit throw when the request is built, not when it is sent. The older
     * incrOrDecr on the other cart service sends an UpdateShoppingCarDto body instead.
     */
    @PUT("imopei-server-car/v1/shoppingcar/icrOrDecr/{uuid}/{quantity}")
    Observable<Object> icrOrDecr(@Path("uuid") String uuid, @Path("quantity") Integer quantity);

    /**
     * Sends the list as one JSON array body, so an empty list still issues a request with an empty
     * array. It is the batch counterpart of shoppingcar(AddShoppingCarDto) on the same cart
     * service, and both share the AddShoppingCarDto payload type. insertBatchShopping sends the
     * same list type to the other cart service's insertBatch path. A caller must stay consistent
     * about which service it writes to and later reads from.
     */
    @POST("imopei-server-car/v1/shoppingcar/batch")
    Observable<Object> shoppingcarBatch(@Body List<AddShoppingCarDto> addShoppingCarDtos);

    //购物车结算
    @FormUrlEncoded
    @POST("imopei-server-order/v3/sale/tallyOrder")
    Observable<Object> tallyOrderByShopping(@Field("carUuidList") List<String> carUuids);

    //立即购买结算
    @POST("imopei-server-order/v3/sale/tallyOrder/immediately")
    Observable<Object> immediately(@Body List<CarInfo> carInfos);

    /**
     * A read-only GET that puts provisionalOrderId in the path. The same identifier is sent as a
     * form field by fixTallyOrder, updateTallyOrder and submitOrder. A null id makes Retrofit
     * throw while building the request, because path parameters cannot be null.
     */
    @GET("imopei-server-order/v3/sale/tallyOrder/goodsBill/{provisionalOrderId}")
    Observable<Object> goodsBill(@Path("provisionalOrderId") String provisionalOrderId);

    /**
     * A form-encoded PUT. Retrofit allows form bodies on PUT as well as POST, so
     * provisionalOrderId travels in the body as provisionalOrderId=<id> rather than in the path as
     * in goodsBill. The method takes no other field, so any further settlement state must already
     * exist on the server under that id.
     */
    @FormUrlEncoded
    @PUT("imopei-server-order/v3/sale/fixTallyOrder")
    Observable<Object> fixTallyOrder(@Field("provisionalOrderId") String provisionalOrderId);

    //更新结算单的优惠券和积分
    @FormUrlEncoded
    @PUT("imopei-server-order/v3/sale/updateTallyOrder")
    Observable<Object> updateTallyOrder(@Field("provisionalOrderId") String provisionalOrderId, @Field("couponUuidList") List<String> couponUuidList, @Field("score") Integer score);

    /**
     * A GET keyed by orderId in the path. Its name separates it from the fuller
     * getOrderDetailsBySaleUuid, which posts form fields instead. A null orderId makes Retrofit
     * throw while building the request.
     */
    @GET("imopei-server-order/v3/sale/simpleInfo/{orderId}")
    Observable<Object> simpleInfo(@Path("orderId") String orderId);

    /**
     * Shares its argument and encoding with simpleInfo: a GET whose only input is the orderId path
     * segment. The Object response is passed to the caller unchanged, so any fields it holds are
     * read only by the code that subscribes.
     */
    @GET("imopei-server-order/v3/sale/checkOrder/{orderId}")
    Observable<Object> checkOrder(@Path("orderId") String orderId);

    /**
     * Posts provisionalOrderId and addressUuid as form fields. A null addressUuid is left out of
     * the form entirely, not sent as an empty string, so the server sees a missing field. The
     * older v2 create endpoint instead sends addressUuid as a query parameter next to a JSON body.
     */
    @FormUrlEncoded
    @POST("imopei-server-order/v3/sale/submitOrder")
    Observable<Object> submitOrder(@Field("provisionalOrderId") String provisionalOrderId, @Field("addressUuid") String addressUuid);

    //创建销售单
    @POST("imopei-server-order/v2/sale/create")
    Observable<Object> create(@Body CreateSaleParams createSaleParams, @Query("addressUuid") String addressUuid);


    //查询商品是否参加优惠活动
    @POST("imopei-server-promotion/v1/promotions/ext/selectNoFinishPromotionInfoBySkuUuid/{skuUuid}")
    Observable<Object> selectNoFinishPromotionInfoBySkuUuid(@Path("skuUuid") String sku);

    /**
     * 零元支付
     */
    @POST("imopei-server-pay/v1/common/zeroPay/{payOrderNo}")
    Observable<Object> zeroPay(@Path("payOrderNo") String uuid);


    /**
     * 查询优惠券来源
     */
    @GET("imopei-server-activity/v1/coupon/source/{couponUuid}")
    Observable<Object> couponSource(@Path("couponUuid") String couponUuid);

    //控制商城资源位的显示
    @POST("imopei-server-product/v1/product/sku/selectApplicationProduct")
    Observable<Object> selectApplicationProduct(@Body SolrCondition params);

    //支付宝支付下单
    @POST("imopei-server-pay/v1/alipayApp/getPayOrder")
    Observable<Object> getPayOrder(@Body PayRequestDto payRequest);

    // 微信统一下单
    @POST("imopei-server-pay/v1/weChat/unifiedOrder")
    Observable<Object> unifiedOrder(@Body UnfilledOrderRequestDto unfilledOrderRequestDto);

    //物流单(根据saleId查询物流单,这里返回多个物流单)
    @POST("imopei-server-warehousing/v1/deliverbill/q")
    Observable<Object> getLogisticsData(@Query("saleId") String saleId);


    //获取物流单uid(根据物流单UID找出物流单)
    @POST("imopei-server-warehousing/v1/deliverbill/logisticBill/q")
    Observable<Object> getLogisticsVoucher(@Query("deliverBillUID") String deliverBillUID);

    //产品订单返回物流单凭证
    @POST("imopei-server-ext/v1/deliverBill/getLogisticsByVoucherUuid/{logisticvoucherUuid}")
    Observable<Object> getLogisticsByVoucherUuid(@Path("logisticvoucherUuid") String uuid);

    // 未签收查询退货中接口
    @FormUrlEncoded
    @POST("imopei-server-order/v1/refund/queryBySaleId")
    Observable<Object> queryBySaleId(@Field("saleId") String saleId);

    // 申请退款
    @FormUrlEncoded
    @POST("imopei-server-order/v1/process/refund/start")
    Observable<Object> refundStart(@Field("saleId") String saleId,@Field("reason") String reason);

    //积分明细
    @POST("imopei-server-points/v1/userPoints/detail/q")
    Observable<Object> userPoints(@Body PointsRequestBean params);

    //用户积分
    @GET("imopei-server-points/v1/userPoints/page/{userUID}")
    Observable<Object> userPoint(@Path("userUID") String userUID);

    //积分兑换商品列表
    @FormUrlEncoded
    @POST("imopei-server-points/v1/exchange/q")
    Observable<Object> getPointGoods(@Field("page") int page, @Field("rows") int rows, @Field("orgUuid") String orgUuid);

    //校验积分兑换
    @POST("imopei-server-points/v1/exchange/verify")
    Observable<Object> verifyPointsGoods(@Body VerifyPointsGoodsRequestBean verifyPointsGoodsRequestBean);

    //确认兑换
    @FormUrlEncoded
    @POST("imopei-server-points/v1/exchange/confirmExchange")
    Observable<Object> confirmExchange(@Field("saleId") String saleId);

    //获取客服聊天窗口地址
    @POST("imopei-server-user/v1/im/visitor/getChatWindowUrl")
    Observable<Object> getChatWindowUrl();

    //获取客服电话Url
    @POST("imopei-server-user/v1/im/visitor/getServiceTel")
    Observable<Object> getServiceTel();

    //离线支付
    @POST("imopei-server-pay/v1/offline/offlinePayment")
    Observable<Object> offlinePayment(@Body OfflinePayBean params);
    //重新发起离线支付
    @POST("imopei-server-pay/v1/offline/againOfflinePayment")
    Observable<Object> againOfflinePayment(@Body OfflinePayBean params);


    //取消订单
    @PUT("imopei-server-order/v3/sale/cancel/{saleId}")
    Observable<Object> cancelOrder(@Path("saleId") String saleId);

    // 通过SkuUuid查本品所参与的促销
    @POST("imopei-server-promotion/v1/promotions/ext/selectNoFinishPromotionInfoBySkuUuidList")
    Observable<Object> selectNoFinishPromotionInfoBySkuUuidList(@Query("skuUuidList") String uuids);

    /**
     * An overload of the String version just above it, with the same path but a different
     * encoding. The String form sends one skuUuidList query value, already joined by the caller.
     * This form sends a form-encoded body with the key repeated per element, for example
     * skuUuidList=a&skuUuidList=b. Java picks the overload from the static argument type. A bare
     * null argument does not compile, because it matches both String and List and neither is more
     * specific. An empty list sends an empty form body.
     */
    @FormUrlEncoded
    @POST("imopei-server-promotion/v1/promotions/ext/selectNoFinishPromotionInfoBySkuUuidList")
    Observable<Object> selectNoFinishPromotionInfoBySkuUuidList(@Field("skuUuidList") List<String> skuUuidList);

    // 查询进行中促销的SKU
    @GET("imopei-server-activity/v1/promotion/in-progress/skus")
    Observable<Object> skus(@Query("skuUuidList") List<String> skuUuidList);

    //重置登录密码
    @FormUrlEncoded
    @POST("imopei-server-user/v1/manage/user/resetPsd")
    Observable<Object> resetPsd(@FieldMap Map<String, String> map);

    // 忘记密码修改登录密码
    @FormUrlEncoded
    @POST("imopei-server-user/v1/user/updateUserForgetPass")
    Observable<BaseModel> updateUserForgetPass(@FieldMap Map<String, String> map);

    /**
     * 查询订单的所属机构名称
     */
    @GET("imopei-server-organization/v1/manage/organization/{puuid}")
    Observable<Object> selectOrgName(@Path("puuid") String puuid);

    /**
     * 下单前选优惠券
     */
    @POST("imopei-server-promotion/v1/coupon/ext/selectCouponInOrder")
    Observable<Object> selectCouponInOrder(@Body List<AddSaleDto> createSaleParams);

}
