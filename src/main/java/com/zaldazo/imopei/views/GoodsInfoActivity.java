/*
 * Shows one product's detail screen. The intent's product, SKU and organization ids go to a
 * GoodsInfoFragment placed in the front frame. The activity owns four bottom popups, built with
 * this activity and anchored on collect_bottom, plus a dimming background shown with them. Its
 * public methods pass product data, parameters, promotions and coupons into those popups and the
 * fragment, switch the SKU shown, add SKUs to the cart, claim coupons and open the shopping-info
 * screen. The favourite state lives in the tag of iv_default_btn ("yes" or "no"), and the network
 * callbacks share one lazily created progress HUD.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.api.ApiRequest;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.CouponsListEvent;
import com.zaldazo.imopei.event.MainEvent;
import com.zaldazo.imopei.event.ShoppingEvent;
import com.zaldazo.imopei.model.AddShoppingCarDto;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.CarInfo;
import com.zaldazo.imopei.model.CollectInfoBean;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.model.ProductDto;
import com.zaldazo.imopei.model.ProductParamDto;
import com.zaldazo.imopei.model.ProductSkuDto;
import com.zaldazo.imopei.model.PromotionFrontInfoDto;
import com.zaldazo.imopei.model.PromotionSkuSimpleInfoDto;
import com.zaldazo.imopei.model.SkuCouponList;
import com.zaldazo.imopei.model.SkuShareBean;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.views.customs.GoodsSelectPopup;
import com.zaldazo.imopei.views.customs.ParamPopup;
import com.zaldazo.imopei.views.customs.PromotionListPopup;
import com.zaldazo.imopei.views.customs.SkuCouponPopup;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;
import com.zaldazo.imopei.views.fragments.GoodsInfoFragment;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsInfoActivity extends BaseActivity {

    /**
     * Coupon popup, created in initPopups and detached in onDestroy; showParamPopup and
     * showCouponResult use it.
     */
    SkuCouponPopup couponPopup;

    @BindView(R.id.slidedetails_front)
    FrameLayout slidedetails_front;
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    @BindView(R.id.iv_default_btn)
    ImageView iv_default_btn;
    @BindView(R.id.collect_bottom)
    View collect_bottom;
    @BindView(R.id.bg_popup)
    View bg_popup;

    /**
     * Stays null until setSkuPromotionMap is called; getSkuPromotionMap returns whatever was last
     * set.
     */
    private Map<String, PromotionSkuSimpleInfoDto> skuPromotionMap;//其中的一个sku编号 对应的promotionSkuDto
    private ParamPopup paramPopup;
    private GoodsSelectPopup skuPopup;
    private SVProgressHUD progressHud;
    /**
     * Read from the "uuid" extra in checkSharePermission and then used for the fragment, the
     * favourite requests and the share link.
     */
    private String productUuid;//商品uuid
    private String skuUuid;//sku的uuid
    private String orgUuid;//机构id
    /**
     * Holds only the first non-null value passed to setImageUrl; sharing appends it to a fixed
     * image host.
     */
    private String imageUrl;//图片地址
    private SkuShareBean shareInfo;//分享的信息
    private String shareOrgUuid;//分享的机构信息
    private String orgName;//分享机构名
    private String shareTitle;//分享标题
    private ShareDialogManager shareHelper;//分享工具

    private PromotionListPopup promotionPopup;

    private GoodsInfoFragment detailFragment;

    /**
     * Keyed and valued by the same coupon uuid; created on the first successful claim, so it is
     * null until then and is passed to the coupon popup even when null.
     */
    public Map<String, String> couponMap;//已经领取过的优惠券

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before checkSharePermission touches ttHead, and
        // the intent extras it reads must be set before initViews creates the fragment with them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_info);
        ButterKnife.bind(this);

        checkSharePermission();// 判断当前产品是否能分享
        initViews();
    }

    @Override
    public void onDestroy() {
        // Each popup and the HUD is released only if it was created, so an early failure in
        // onCreate does not cause a null dereference here.
        super.onDestroy();
        if (progressHud != null){
            progressHud.release();
        }
        if (skuPopup != null){
            skuPopup.detach();
        }
        if (paramPopup != null){
            paramPopup.release();
        }
        if (promotionPopup != null){
            promotionPopup.detach();
        }
        if (couponPopup != null){
            couponPopup.detachActivity();
        }
    }

    /**
     * 判断当前产品是否能分享
     */
    private void checkSharePermission(){
        // The extras have no defaults, so a missing key leaves the matching id null.
        Intent intent = this.getIntent();
        productUuid = intent.getStringExtra("uuid");
        skuUuid = intent.getStringExtra("skuUUID");
        orgUuid = intent.getStringExtra("orgUuid");

        // Any exception in this block, such as a missing login response or organization, is only
        // printed, and the share icon is then not set either way.
        try {
            LoginResponse.DataEntity.OrganizationDtoEntity dto = MyApplication.getInstance().getLoginResponse().getData().getOrganizationDto();
            String puuid = dto.getOrgPuuid();//获得机构账号id
            List<LoginResponse.DataEntity.OrganizationDtoEntity.OrgeavstringListEntity> list = dto.getOrgeavstringList();
            boolean support = false;
            if (list != null){
                // The loop stops at the first PRODUCT_SHARE_PERMISSION entry whose value is "YES";
                // an entry with that key and another value does not stop the scan, so a later
                // duplicate set to "YES" still enables sharing.
                for (int i = 0;i < list.size();i++){
                    LoginResponse.DataEntity.OrganizationDtoEntity.OrgeavstringListEntity entity = list.get(i);
                    String key = entity.getKey();
                    String value = entity.getValue();
                    if ("PRODUCT_SHARE_PERMISSION".equals(key)) {
                        if ("YES".equals(value)) {
                            support = true;
                            break;
                        }
                    }
                }
            }
            if (support) {
                LogUtils.info("获取分享信息" + puuid);
                // The share info is fetched in the background for the parent organization id;
                // until it arrives, tapping share shows the "no shareable info" message.
                loadShareInfo(puuid);
                ttHead.setShareImg(true);
            } else {
                ttHead.setShareImg(false);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 初始化popup
     */
    private void initPopups(){
        // The screen size in pixels is passed to every popup constructor.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int h_screen = dm.heightPixels;
        int w_screen = dm.widthPixels;

        paramPopup = new ParamPopup(this,w_screen,h_screen);
        // The parameter and coupon popups are prepared with showPopup and the SKU and promotion
        // popups with init; they appear later, when shown against collect_bottom.
        paramPopup.showPopup();

        skuPopup = new GoodsSelectPopup(this,w_screen,h_screen);
        skuPopup.init();

        promotionPopup = new PromotionListPopup(this,w_screen,h_screen);
        promotionPopup.init();

        couponPopup = new SkuCouponPopup(this,w_screen,h_screen);
        couponPopup.showPopup();


    }

    /**
     * 初始化界面
     */
    private void initViews(){
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Opens MainActivity and then posts bus events asking it to show the cart and close the
        // coupon list.
        ttHead.setMoreImgListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.info("启动自身的mainActivity");
                Intent intent = new Intent(GoodsInfoActivity.this,MainActivity.class);
                startIntent(intent);
                BusHolder.post(new MainEvent(MainEvent.ACTION_SHOW_CART));
                BusHolder.post(new CouponsListEvent(CouponsListEvent.ACTION_CLOSE));
            }
        });
        //分享产品
        ttHead.setShareImgListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share helper is created on the first tap and reused after that.
                if (shareHelper == null){
                    shareHelper = new ShareDialogManager(GoodsInfoActivity.this);
                }
                if (shareInfo != null){
                    SkuShareBean.DataEntity entity = shareInfo.getData();
                    if (entity != null){
                        // The link uses the organization id and name from the fetched share info,
                        // not the shareOrgUuid field; the title line uses orgName, which
                        // loadOrgName fills, and the description uses shareTitle.
                        String shareOrgUuid = entity.getOrgUuid();
                        String shareOrgName = entity.getOrgName();
                        String url = "https://share.store.example/pages/product/search-filters/detail-share?prodUuid=" + productUuid + "&skuUuid=" + skuUuid + "&shareOrgUid=" + shareOrgUuid + "&shareOrgName=" + shareOrgName;
                        shareHelper.setShareContent(url,"【示例商城】" + orgName,shareTitle);
                        shareHelper.shareToSession("https://images.store.example" + imageUrl);
                    } else {
                        showMessage("没有可分享的信息");
                    }
                } else {
                    showMessage("没有可分享的信息");
                }
            }
        });

        FragmentManager fm = getSupportFragmentManager();
        // commit() only schedules the replacement, so the popups created at the end of this method
        // exist before the fragment's own lifecycle runs.
        detailFragment = GoodsInfoFragment.newInstance(productUuid,skuUuid,orgUuid);
        fm.beginTransaction().replace(R.id.slidedetails_front, detailFragment).commit();

        // The favourite state is requested in the background; until it returns, the icon's tag
        // stays null, which ll_default_btn treats as not favourited.
        checkCollectState(productUuid);

        initPopups();
    }

    public void setShareTitle(String shareTitle){
        this.shareTitle = shareTitle;
    }

    /**
     * 设置分享时的orgUuid
     * @param shareOrgUuid
     */
    public void setShareOrgUuid(String shareOrgUuid){
        this.shareOrgUuid = shareOrgUuid;
        loadOrgName(shareOrgUuid);
    }

    /**
     * 领取优惠券
     * @param couponUuid
     */
    public void receiveCoupon(String couponUuid){
        LogUtils.info("领取的优惠券" + couponUuid);
        // The request body carries only the coupon uuid.
        Map<String,String> map = new HashMap<>();
        map.put("couponUuid",couponUuid);
        ApiRequest.userGetCoupon(map, new BaseCallBackListener() {

            String failMessage = "领取失败";

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showCouponResult(false, failMessage,null);
            }

            @Override
            public void onSuccess(Object data) {
                String s = JsonUtils.toJson(data);
                LogUtils.debug("成功 onSuccess ,data = \n" + s);
                super.onSuccess(s);

                SkuCouponList dto = JsonUtils.fromJson(s,SkuCouponList.class);
                if(dto != null){
                    String code = dto.getCode();
                    // Success requires the string code "200". A success records the coupon as
                    // claimed before the popup is refreshed. Any other code shows the failure text
                    // joined to the server message with a full-width colon.
                    if ("200".equals(code)){
                        if (couponMap == null){
                            couponMap = new HashMap<>();
                        }
                        couponMap.put(couponUuid,couponUuid);//添加到已领取map中
                        showCouponResult(true,null,dto);
                    } else {
                        showCouponResult(false,failMessage + "：" + dto.getMessage(),null);
                    }
                } else {
                    showCouponResult(false,failMessage,null);
                }
            }
        });
    }

    /**
     * The add-to-cart button and the cancel button both only open the SKU selection popup; the
     * actual add happens through addToCart.
     */
    @OnClick(R.id.btn_add_shopping)
    void btn_add_shopping(){
        selectClick();
    }

    @OnClick(R.id.btn_cancel)
    void btn_cancel(){
        selectClick();
    }

    /**
     * 显示优惠券popup
     */
    public void showParamPopup(){
        couponPopup.showAtBottom(collect_bottom);
        setPopupVisible(true);
    }

    public Map<String,PromotionSkuSimpleInfoDto> getSkuPromotionMap() {
        return skuPromotionMap;
    }

    /**
     * Shows the parameter popup anchored on collect_bottom, together with the dimming background.
     */
    public void showSkuPopup(){
        paramPopup.showAtBottom(collect_bottom);
        setPopupVisible(true);
    }

    @OnClick(R.id.ll_default_btn)
    void ll_default_btn(){
        // A null tag or "no" starts a favourite request; any other tag value, normally "yes",
        // cancels it.
        String tag = (String) iv_default_btn.getTag();
        if (tag == null || tag.equals("no")){//没有收藏过去进行收藏
            collectProduct(productUuid);
        } else {//取消收藏
            cancelCollect(productUuid);
        }
    }

    public void showPromotionPopup(){
        promotionPopup.show(collect_bottom);
        setPopupVisible(true);
    }


    /**
     * 弹出popup
     */
    public void selectClick(){
        skuPopup.show(collect_bottom);
        setPopupVisible(true);
    }

    /**
     * 取消收藏
     */
    public void cancelCollect(String productUuid){
        // The request body carries only the product uuid.
        Map map = new HashMap<>();
        map.put("productUuid",productUuid);

        ApiRequest.deleteCollectProductInfo(map, new BaseCallBackListener() {

            private String failMessage = "取消收藏失败";

            @Override
            public void onBefore(Disposable d) {
                super.onBefore(d);
                // The shared HUD is created here on first use; showResultHud relies on it and does
                // nothing if no request has created it yet.
                if (progressHud == null){
                    progressHud = new SVProgressHUD(GoodsInfoActivity.this);
                }
                progressHud.showWithStatus("取消收藏");
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showResultHud(false,failMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String s = JsonUtils.toJson(data);
                LogUtils.debug("成功 onSuccess ,data = \n" + s);
                super.onSuccess(s);

                BaseModel model = JsonUtils.fromJson(s,BaseModel.class);
                if (model != null){
                    String code = model.getCode();
                    // On success the icon and tag go back to "no", so the next tap favourites the
                    // product again.
                    if ("200".equals(code)){
                        showResultHud(true,"删除成功");
                        iv_default_btn.setImageResource(R.mipmap.ic_details_collectionn);
                        iv_default_btn.setTag("no");
                    } else {
                        showResultHud(false,failMessage + "：" + model.getMessage());
                    }
                } else {
                    showResultHud(false,failMessage);
                }
            }
        });

    }

    /**
     * The parsed response is stored without checking its code; if parsing fails, shareInfo becomes
     * null and sharing reports that there is nothing to share.
     */
    public void loadShareInfo(String orgUuid){
        ApiRequest.organization(orgUuid, new BaseCallBackListener() {
            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                LogUtils.error(e.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                String s = JsonUtils.toJson(data);
                LogUtils.debug("成功 onSuccess ,data = \n" + s);
                super.onSuccess(s);
                //保存分享信息
                shareInfo = JsonUtils.fromJson(s,SkuShareBean.class);
            }
        });

    }

    public void loadOrgName(String orgUuid){
        ApiRequest.organization(orgUuid, new BaseCallBackListener() {
            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                LogUtils.error(e.getMessage());
            }

            @Override
            public void onSuccess(Object data) {
                String s = JsonUtils.toJson(data);
                LogUtils.debug("成功 onSuccess ,data = \n" + s);
                super.onSuccess(s);
                // This parsed object is local and only feeds orgName; the shareInfo field used for
                // the share link is not changed.
                SkuShareBean shareInfo = JsonUtils.fromJson(s,SkuShareBean.class);
                if (shareInfo != null){
                    String code = shareInfo.getCode();
                    // orgName is updated only when the code is "200"; otherwise it keeps its
                    // earlier value.
                    if ("200".equals(code)) {
                        SkuShareBean.DataEntity entity = shareInfo.getData();
                        orgName = entity.getOrgName();
                    }
                }
            }
        });

    }

    /**
     * 收藏商品
     * @param productUuid
     */
    public void collectProduct(String productUuid){
        Map map = new HashMap<>();
        map.put("productUuid",productUuid);
        ApiRequest.saveCollectProductInfo(map, new BaseCallBackListener() {

            private String failMessage = "收藏失败";

            @Override
            public void onBefore(Disposable d) {
                super.onBefore(d);
                if (progressHud == null){
                    progressHud = new SVProgressHUD(GoodsInfoActivity.this);
                }
                progressHud.showWithStatus("正在收藏");
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showResultHud(false,failMessage);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onSuccess(Object data) {
                String s = JsonUtils.toJson(data);
                LogUtils.debug("收藏成功 onSuccess ,data = \n" + s);
                super.onSuccess(s);
                CollectInfoBean collectInfo = JsonUtils.fromJson(s,CollectInfoBean.class);
                if (collectInfo != null){
                    String code = collectInfo.getCode();
                    if ("200".equals(code)) {
                        CollectInfoBean.DataEntity entity = collectInfo.getData();
                        // Code "200" alone is not enough: the icon changes only when the data
                        // result is 1. Any other result shows no result message at all.
                        if (entity != null && entity.getResult() == 1){
                            showResultHud(true,"收藏成功");
                            iv_default_btn.setImageResource(R.mipmap.ic_details_collectionh );
                            iv_default_btn.setTag("yes");
                        }
                    } else {
                        showResultHud(false,failMessage + "：" + collectInfo.getMessage());
                    }
                } else {
                    showResultHud(false,failMessage);
                }
            }
        });

    }

    /**
     * 检查当前产品是否已经收藏
     * @param productUuid
     */
    public void checkCollectState(String productUuid){
        // A failed request is only logged and no HUD is shown, because this check runs silently
        // when the screen opens.
        Map map = new HashMap<>();
        map.put("productUuid",productUuid);

        ApiRequest.selectIfCollectProductInfo(map, new BaseCallBackListener() {

            private String failMessage = "收藏情况获取失败";

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                LogUtils.error(e.getMessage());
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onSuccess(Object data) {
                String s = JsonUtils.toJson(data);
                LogUtils.debug("收藏情况获取成功 onSuccess ,data = \n" + s);
                super.onSuccess(s);
                CollectInfoBean collectInfo = JsonUtils.fromJson(s,CollectInfoBean.class);
                if (collectInfo != null){
                    String code = collectInfo.getCode();
                    if ("200".equals(code)) {
                        CollectInfoBean.DataEntity entity = collectInfo.getData();
                        if (entity != null){
                            // Only a result of 1 marks the product as favourited; any other result
                            // leaves the tag unchanged.
                            if (entity.getResult() == 1){//已经收藏过了
                                iv_default_btn.setImageResource(R.mipmap.ic_details_collectionh);
                                iv_default_btn.setTag("yes");
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * 设置当前的机构id
     * @param orgUuid
     */
    public void setOrgUuid(String orgUuid){
        this.orgUuid = orgUuid;
    }

    /**
     * 将图片地址缓存在当前页面用于分享
     * @param imageUrl
     */
    public void setImageUrl(String imageUrl) {
        // The first non-null value wins. For example, setImageUrl("/a.jpg") followed by
        // setImageUrl("/b.jpg") keeps "/a.jpg". A null passed first leaves the field null, so a
        // later call can still set it.
        if (this.imageUrl == null){
            this.imageUrl = imageUrl;
        }
    }

    /**
     * 显示当前SKU全部的优惠信息
     */
    public void showPromotionInfo(Map<String,PromotionFrontInfoDto> map){
        // Forwards the promotion map of the current SKU to the SKU selection popup.
        skuPopup.setPromotions(map);
    }

    /**
     * 设置优惠券列表给popup
     * @param list
     */
    public void showCoupons(List<SkuCouponList.DataEntity> list){
        // Hands the coupon list to the coupon popup; claimed coupons are tracked separately in
        // couponMap.
        couponPopup.setCoupons(list);
    }

    /**
     * 显示当前SKU的全部参数
     * @param list
     */
    public void showParams(List<ProductParamDto> list){
        // Hands the parameter list to the parameter popup.
        paramPopup.setParamList(list);
    }

    /**
     * 将当前商品添加到购物车，参数用户在popup中调好
     * @param skuList
     */
    public void addToCart(List<ProductSkuDto> skuList){
        LogUtils.info("添加到购物车");
        List<AddShoppingCarDto> list = new ArrayList<>();
        // Each selected SKU becomes one cart line with its uuid, its chosen quantity and the fixed
        // type "NORMAL". An empty list is still sent as an empty batch.
        for (int i = 0;i < skuList.size();i++){
            ProductSkuDto entity = skuList.get(i);
            AddShoppingCarDto dto = new AddShoppingCarDto();
            dto.setSkuUuid(entity.getUuid());
            dto.setQuantity(entity.getNum());
            dto.setPromotionType("NORMAL");//设置为普通类型
            list.add(dto);
        }

        ApiRequest.insertBatchShopping(list, new BaseCallBackListener() {

            String failMessage = "添加失败";

            @Override
            public void onBefore(Disposable d) {
                super.onBefore(d);
                if (progressHud == null){
                    progressHud = new SVProgressHUD(GoodsInfoActivity.this);
                }
                progressHud.showWithStatus("添加中");
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showResultHud(false,failMessage);
            }

            @Override
            public void onSuccess(Object data) {
                String s = JsonUtils.toJson(data);
                LogUtils.debug("成功 onSuccess ,data = \n" + s);
                super.onSuccess(s);
                BaseModel baseModel = JsonUtils.fromJson(s,BaseModel.class);
                if (baseModel != null){
                    String code = baseModel.getCode();
                    if ("200".equals(code)){
                        showResultHud(true,"添加成功");
                        // After a successful add, a bus event asks the cart to refresh.
                        BusHolder.post(new ShoppingEvent(ShoppingEvent.ACTION_REFRESH_CART));
                    } else {
                        showResultHud(false,failMessage + "：" + baseModel.getMessage());
                    }
                } else {
                    showResultHud(false,failMessage);
                }
            }
        });


    }

    /**
     * 将当前商品的详细信息显示到popup
     * @param dto
     */
    public void showProductDetail(ProductDto dto){
        // Passes the full product to the SKU selection popup.
        skuPopup.setData(dto);
    }

    public void showPromotion(PromotionFrontInfoDto dto,ProductSkuDto sku){
        // Passes one promotion and the SKU it applies to into the promotion popup.
        promotionPopup.setData(dto,sku);
    }

    /**
     * 显示或者隐藏阴影
     * @param visible
     */
    public void setPopupVisible(boolean visible){
        // GONE rather than INVISIBLE, so the background takes no space in the layout while it is
        // hidden.
        if (visible){
            bg_popup.setVisibility(View.VISIBLE);
        } else {
            bg_popup.setVisibility(View.GONE);
        }
    }

    /**
     * 切换商品详情列表的sku
     * @param skuUuid
     */
    public void showSkuDetailList(String skuUuid,boolean isNeedChange){
        LogUtils.info("修改商品详情的列表数据" + skuUuid);
        // The fragment always takes the new SKU id, but it rebinds its data only when isNeedChange
        // is true.
        detailFragment.setSkuUuid(skuUuid);
        if (isNeedChange){
            detailFragment.bindSkuData();
        }

    }

    public void setSkuPromotionMap(Map<String,PromotionSkuSimpleInfoDto> skuPromotionMap){
        this.skuPromotionMap = skuPromotionMap;
    }

    private void showResultHud(boolean isSuccess,String message){
        // Only the shared HUD shows the result, so nothing appears if no request has created it.
        if (isSuccess){
            if (progressHud != null){
                progressHud.showSuccessWithStatus(message);
            }
        } else {
            if (progressHud != null){
                progressHud.showErrorWithStatus(message);
            }
        }
    }

    public void openShoppingInfo(List<CarInfo> list){
        Intent intent = new Intent(this,ShoppingInfoActivity.class);
        // The cast needs a list whose runtime type is Serializable, such as ArrayList; any other
        // list type throws ClassCastException here.
        intent.putExtra("list", (Serializable) list);
        startIntent(intent);
    }

    /**
     * 展示优惠券领取结果并刷新优惠券popup
     * @param isSuccess
     * @param message
     */
    private void showCouponResult(boolean isSuccess, String message,SkuCouponList dto){

        // On success the message and dto are ignored and a fixed text is shown. The popup is
        // refreshed with couponMap whether or not the claim succeeded.
        if (isSuccess){
            showMessage("领取成功");
        } else {
            showMessage(message);
        }


        couponPopup.postRefreshEvent(couponMap);
    }

}
