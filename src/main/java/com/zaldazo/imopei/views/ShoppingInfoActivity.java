/*
 * Drives an order-confirmation screen. On creation it reads the settlement form, a points value,
 * cart UUIDs and a car list from the launching intent. It then asks the server for a provisional
 * order, by cart UUIDs when they are present and by the car list otherwise, and shows it in a
 * RecyclerView whose header holds the address and items and whose footer holds prices and coupons.
 * The provisional order in tallyOrder is the shared state: loading it triggers a coupon query and
 * a price refresh, choosing coupons sends an update that replaces it, and submitting needs both it
 * and addressUuid. Paying first goes through MemberInfoPresenter, whose setButtonState callback
 * either submits or routes to registration. A successful check opens the payment screen.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.ShoppingInfoFragmentAdapter;
import com.zaldazo.imopei.adapter.ShoppingInfoItemAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.auth.MemberInfoPresenter;
import com.zaldazo.imopei.dialog.CancelableCallback;
import com.zaldazo.imopei.dialog.ToggleView;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.ShoppingEvent;
import com.zaldazo.imopei.model.AddressListBean;
import com.zaldazo.imopei.model.CanCouponListBean;
import com.zaldazo.imopei.model.CarInfo;
import com.zaldazo.imopei.model.CheckOrderResponseDto;
import com.zaldazo.imopei.model.CheckOrderResponseDtoBean;
import com.zaldazo.imopei.model.CouponFrontDto;
import com.zaldazo.imopei.model.CouponFrontDtoBean;
import com.zaldazo.imopei.model.DefaultAddress;
import com.zaldazo.imopei.model.SkuSampleInfoDto;
import com.zaldazo.imopei.model.SkuSampleInfoDtoBean;
import com.zaldazo.imopei.model.TallyOrderResponseDto;
import com.zaldazo.imopei.model.TallyOrderResponseDto.MasterProduct;
import com.zaldazo.imopei.model.TallyOrderResponseDto.ProductGroupDetail;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;
import com.zaldazo.imopei.views.customs.CouponListPopup;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ToggleView so that MemberInfoPresenter can report back through setButtonState and
 * showWarning after btn_pay starts a member-info load.
 */
public class ShoppingInfoActivity extends BaseActivity implements ToggleView{
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;
    @BindView(R.id.tv_count_price)
    TextView        tv_count_price;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout  refreshLayout;
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.progress)
    ProgressActivity progress;
    @BindView(R.id.bg_popup)
    View bg_popup;
    @BindView(R.id.collect_bottom)
    View collect_bottom;

    /**
     * Two footer sections, of which at most one is shown, chosen by clearingForm in
     * updatePaymentVisibility.
     */
    private LinearLayout ordinaryLayout;
    private LinearLayout pointLayout;

    private TextView originalPriceText;
    private TextView integralText;
    private TextView priceText;
    private TextView serviceText;
    private TextView discountPriceText;
    private View discountLayout;
    private View discountView;
    private TextView priceNumTitle;
    private TextView priceCountText;
    private TextView couponText;
    private TextView couponPriceText;
    private TextView couponSelText;

    /**
     * Read from the "unusedPoints" intent extra, defaulting to 0 when the extra is absent.
     */
    private double unusedPoints;


    /**
     * Created in initPopup, which onCreate calls before initView. selectClick, showTallyError and
     * loadCoupons all call into it.
     */
    private CouponListPopup couponPopup;

    private LinearLayout headerView;
    private LinearLayout footerView;
    private LinearLayout addressLayout;
    private TextView usernameText;
    private TextView phoneText;
    private TextView contentText;

    private ImageView moreSkuIcon;
    private RelativeLayout moreSkuLayout;
    private LinearLayout skuLayout;

    private SimpleDraweeView itemImage;
    private TextView titleText;
    private TextView unitText;
    private TextView priceNumText;
    private TextView numText;

    /**
     * Null until a provisional-order request succeeds. refreshPriceUi, loadCoupons, updateCoupons
     * and submitOrder each return early while it is null, and updateCoupons replaces it with the
     * server's recalculated order.
     */
    private TallyOrderResponseDto tallyOrder;
    /**
     * When non-null, initView builds the order through tallyOrderByShopping. Otherwise it sends
     * carList through immediately.
     */
    private ArrayList<String> carUuidList;
    ShoppingInfoFragmentAdapter fragmentAdapter;

    private TextView plzText;
    private RecyclerView skuRecycler;
    private ShoppingInfoItemAdapter skuAdapter;

    /**
     * Never empty after onCreate, which substitutes "7000". It is forwarded to PayListActivity and
     * decides whether handleCheckOrder closes the loading dialog.
     */
    private String clearingForm;
    /**
     * Set only by showAddress. submitOrder refuses to send while it is empty.
     */
    private String addressUuid;

    Map<String,String> extraParams = new HashMap<>();

    List<CarInfo> carList;

    List<CanCouponListBean.DataEntity.CanUseCouponListEntity> canCouponList;

    /**
     * Sent with every coupon query. updateCoupons replaces the reference with the caller's list
     * rather than merging into it.
     */
    public List<String> selectedCouponUuids = new ArrayList<>();


    /**
     * Built at field initialisation, before onCreate. loadMemberInfo on it is how btn_pay reaches
     * setButtonState.
     */
    MemberInfoPresenter orderPresenter = new MemberInfoPresenter(this,this);

    /**
     * Created lazily by whichever method first needs a dialog. onBackPressed closes it before
     * leaving, and onDestroy releases it.
     */
    private ShareDialogManager loadingDialog;

    SVProgressHUD progressHUD;

    private long timestamp;

    /**
     * Public and also passed to AddressListActivity as the "result" extra. onActivityResult
     * matches on it to read the chosen address.
     */
    public static final int REQUEST_CODE_ADDRESS = 1001;

    private static final int REQUEST_CODE_NEW_ADDRESS = 1002;



    /**
     * Opens the full item list for the current provisional order, passing its id and total
     * quantity. The header's thumbnail list, more-items icon and more-items row all lead here.
     */
    private void openShoppingList(){
        Intent intent = new Intent(this,ShoppingInfoListActivity.class);
        intent.putExtra("provisionalOrderId",tallyOrder.getProvisionalOrderId());
        intent.putExtra("countQuantity",tallyOrder.getCountQuantity());
        startIntent(intent);
    }

    /**
     * Inflates against the list's parent only to get layout params, without attaching, so the
     * adapter can own the footer. It needs fragmentAdapter to exist, which is why initView creates
     * the adapter first.
     */
    private void initFooter(){
        footerView = (LinearLayout) getLayoutInflater().inflate(R.layout.footer_shopping_info,(ViewGroup) rlContentLayout.getParent(),false);
        fragmentAdapter.addFooterView(footerView);

        pointLayout = (LinearLayout)footerView.findViewById(R.id.ll_point);
        ordinaryLayout = (LinearLayout)footerView.findViewById(R.id.ll_ordinary);

        originalPriceText = (TextView)footerView.findViewById(R.id.tv_original_price);
        integralText = (TextView)footerView.findViewById(R.id.tv_integral);
        priceText = (TextView)footerView.findViewById(R.id.tv_price);
        serviceText = (TextView)footerView.findViewById(R.id.tv_service_price);
        discountPriceText = (TextView)footerView.findViewById(R.id.tv_discount_price);
        discountLayout = footerView.findViewById(R.id.ll_discount_price);
        discountView = footerView.findViewById(R.id.view_discount_price);

        priceNumTitle = (TextView)footerView.findViewById(R.id.tv_price_num);
        priceCountText = (TextView)footerView.findViewById(R.id.tv_price_count);

        LinearLayout couponLayout = (LinearLayout)footerView.findViewById(R.id.ll_coupon);
        couponSelText = (TextView)footerView.findViewById(R.id.tv_coupon_sel);
        couponText = (TextView)footerView.findViewById(R.id.tv_coupon);
        couponPriceText = (TextView)footerView.findViewById(R.id.tv_coupon_price);
        // Tapping the coupon row raises the coupon popup and the dimmed backdrop.
        couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectClick();
            }
        });
    }

    /**
     * Builds the header with the address block, a single-item row and a horizontal thumbnail list.
     * refreshPriceUi later shows either the single-item row or the thumbnail list.
     */
    private void initHeader(){
        headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.header_shopping_info,(ViewGroup) rlContentLayout.getParent(),false);
        fragmentAdapter.addHeaderView(headerView);
        usernameText = (TextView)headerView.findViewById(R.id.tv_username);
        phoneText = (TextView)headerView.findViewById(R.id.tv_phone_num);
        contentText = (TextView)headerView.findViewById(R.id.tv_content);
        plzText = (TextView)headerView.findViewById(R.id.tv_plz);
        addressLayout = (LinearLayout)headerView.findViewById(R.id.ll_address);
        LinearLayout addAddressLayout = (LinearLayout) headerView.findViewById(R.id.ll_add_address);
        // Opens the address list for a result. onActivityResult then reads the chosen entry from
        // the "result" extra.
        addAddressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShoppingInfoActivity.this,AddressListActivity.class);
                intent.putExtra("result",REQUEST_CODE_ADDRESS);
                startActivityForResult(intent,REQUEST_CODE_ADDRESS);
            }
        });
        // This lookup is scoped to headerView, so it finds the header's own thumbnail list, not
        // the activity's main list that shares the id.
        skuRecycler = (RecyclerView)headerView.findViewById(R.id.rl_content_layout);
        moreSkuIcon = (ImageView)headerView.findViewById(R.id.iv_more_sku);
        moreSkuLayout = (RelativeLayout)headerView.findViewById(R.id.ll_more_sku);
        skuLayout = (LinearLayout)headerView.findViewById(R.id.ll_sku);

        itemImage = (SimpleDraweeView)headerView.findViewById(R.id.iv_item);
        titleText = (TextView)headerView.findViewById(R.id.tv_title);
        unitText = (TextView)headerView.findViewById(R.id.tv_unit);
        priceNumText = (TextView)headerView.findViewById(R.id.shopping_price_num);
        numText = (TextView)headerView.findViewById(R.id.tv_num);

        moreSkuIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShoppingList();
            }
        });

        // Thumbnails scroll horizontally with load-more switched off, because the list is filled
        // in one go by setNewData.
        skuRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        skuAdapter = new ShoppingInfoItemAdapter(R.layout.item_order_list_item_grid);
        skuAdapter.bindToRecyclerView(skuRecycler);
        skuAdapter.setEnableLoadMore(false);
        skuAdapter.loadMoreComplete();

        skuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openShoppingList();
            }
        });
        moreSkuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openShoppingList();
            }
        });
    }
    /**
     * Measures the full display and hands its width and height to the coupon popup before it is
     * prepared.
     */
    private void initPopup(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        couponPopup = new CouponListPopup(ShoppingInfoActivity.this,width,height);
        couponPopup.showPopup();
    }

    // "7001" shows the points layout, "7000" the ordinary one
    private void updatePaymentVisibility(){
        // Any value other than these two leaves both sections as inflated. The default substituted
        // in onCreate makes the ordinary section the usual case.
        if("7001".equals(clearingForm)){
            ordinaryLayout.setVisibility(View.GONE);
            pointLayout.setVisibility(View.VISIBLE);
        }
        if("7000".equals(clearingForm)){
            pointLayout.setVisibility(View.GONE);
            ordinaryLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Shows the inline prompt at once and the two-button dialog 500 ms later through a Handler on
     * the current thread's looper. The onCancel callback opens AddressOperationActivity for
     * REQUEST_CODE_NEW_ADDRESS, and its return reloads the default address.
     */
    private void showNoAddressDialog(){
        plzText.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(loadingDialog==null){
                    loadingDialog = new ShareDialogManager(ShoppingInfoActivity.this);
                }
                loadingDialog.showTwoButtonTipWithLabels("您还没有收货地址，请先添加一个新的收货地址。",new CancelableCallback() {
                    @Override
                    public void onCancel() {
                        Intent intent = new Intent(ShoppingInfoActivity.this,AddressOperationActivity.class);
                        startActivityForResult(intent,REQUEST_CODE_NEW_ADDRESS);
                    }

                    @Override
                    public void onStart() {

                    }
                },"新建地址","返回");
            }
        },500);
    }


    /**
     * Shows a loading dialog and starts the member check. The dialog stays up until
     * setButtonState, submitOrder or handleCheckOrder closes or replaces it.
     */
    @OnClick(R.id.btn_pay)
    void btn_pay() {
        if(loadingDialog==null){
            loadingDialog = new ShareDialogManager(this);
        }
        loadingDialog.showLoadingDialog("提交中...",false);
        orderPresenter.loadMemberInfo();
    }

    /**
     * Shows the warning twice, as a dialog tip and through showMessage.
     */
    @Override
    public void showWarning(String warning){
        if(loadingDialog==null){
            loadingDialog = new ShareDialogManager(this);
        }
        loadingDialog.showTip(warning);
        showMessage(warning);
    }

    /**
     * Logs each car entry, then requests a provisional order built from carList.
     */
    public void fetchTempOrder(){
        for(CarInfo carInfo:carList){
            LogUtils.debug(carInfo.toString());
        }

        netServer.immediately(carList, new BaseCallBackListener() {

            private String failMessage = "生成临时订单失败";

            @Override
            public void onSuccess(Object object) {
                String response = JsonUtils.toJson(object);
                LogUtils.info("成功 onSuccess ,data = \n" + response);
                // The base listener receives the JSON text rather than the raw object.
                super.onSuccess(response);
                SkuSampleInfoDtoBean model = JsonUtils.fromJson(response,SkuSampleInfoDtoBean.class);
                if(model!=null){
                    // On code "200" the order is stored before loadCoupons and refreshPriceUi run,
                    // because both read tallyOrder. loadCoupons gets false, so the popup is not
                    // sent a result on this first load. Any other code switches the page to its
                    // error view with the server message appended.
                    if ("200".equals(model.getCode())) {
                        showProgress(true,null);
                        setTallyOrder(model.getData());
                        loadCoupons(false);
                        refreshPriceUi();
                    } else {
                        showProgress(false,failMessage+model.getMessage());
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showProgress(false,failMessage+e.getMessage());
            }



        });
    }


    /**
     * Order matters here. The adapter must exist before initHeader and initFooter attach to it,
     * and updatePaymentVisibility needs the footer layouts. The loading view is shown before the
     * order request, whose callback swaps it for content or an error. The default address is
     * fetched alongside the order.
     */
    void initView() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light);
        // Pull-to-refresh is configured but disabled.
        refreshLayout.setEnabled(false);

        // The list is built with the application context, not the activity.
        rlContentLayout.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        fragmentAdapter = new ShoppingInfoFragmentAdapter(R.layout.item_order_info_list);
        fragmentAdapter.bindToRecyclerView(rlContentLayout);
        fragmentAdapter.setEnableLoadMore(false);
        fragmentAdapter.loadMoreComplete();

        fragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        fragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        initHeader();
        initFooter();
        updatePaymentVisibility();
        progress.showLoading();
        if(carUuidList!=null){
            tallyOrder();
        }else{
            fetchTempOrder();
        }
        loadDefaultAddress(true);
    }

    /**
     * Amounts arrive as integer hundredths and are divided by 100D. For example, goodsPrice 12990
     * becomes 129.9 and is shown as "¥129.9", because the double is concatenated without
     * formatting.
     */
    public void refreshPriceUi(){
        if(tallyOrder == null){
            return;
        }

        double price = tallyOrder.getGoodsPrice()/100D;
        double countPrice = tallyOrder.getCountPrice()/100D;
        double servicePrice = tallyOrder.getServicePrice()/100D;
        double reducePrice = tallyOrder.getPreferentialPrice()/100D;
        double couponPrice = tallyOrder.getCouponReducedPrice()/100D;
        int shoppingNum = tallyOrder.getCountQuantity();
        int skuNum = tallyOrder.getTypeOfGoodsQuantity();

        // Both the original-price and the price fields show goodsPrice. Points are shown as a
        // plain negated count.
        originalPriceText.setText("¥"+price);
        integralText.setText("-"+tallyOrder.getIntegralQuantity());
        priceText.setText("¥"+price);
        serviceText.setText("+¥"+servicePrice);
        discountPriceText.setText("-¥"+reducePrice);

        // A positive coupon reduction shows the amount. Otherwise the row falls back to the "N张可用"
        // count text that loadCoupons writes into couponText.
        if(couponPrice>0){
            couponText.setVisibility(View.GONE);
            couponPriceText.setVisibility(View.VISIBLE);
            couponPriceText.setText("-¥"+couponPrice);
        }else{
            couponText.setVisibility(View.VISIBLE);
            couponPriceText.setVisibility(View.GONE);
        }

        priceNumTitle.setText("共"+shoppingNum+"件商品 合计：");
        priceCountText.setText("¥"+countPrice);
        // The same total goes to the footer and to the bottom bar.
        tv_count_price.setText("¥"+countPrice);

        List<ProductGroupDetail> productGroupDetailList = tallyOrder.getProductGroupDetailList();
        Map<String, SkuSampleInfoDto> skuSampleInfoMap = tallyOrder.getSkuSampleInfoMap();


        // With exactly one kind of goods, the single-item row is filled from the first master
        // product of the first group, with details looked up by its SKU UUID in skuSampleInfoMap.
        // Any other count switches to the thumbnail list.
        if(skuNum==1){
            ProductGroupDetail productGroupDetail = productGroupDetailList.get(0);
            MasterProduct masterProduct = productGroupDetail.getMasterProductList().get(0);

            SkuSampleInfoDto sampleInfoDto = skuSampleInfoMap.get(masterProduct.getSkuUuid());

            // The SKU's image path is appended to a fixed host prefix to form the thumbnail
            // address.
            ImageLoader.displayThumbnail(itemImage,"https://img.mall.example"+sampleInfoDto.getImage());
            titleText.setText(sampleInfoDto.getName());
            String skuInfo = sampleInfoDto.getSkuKeyValue();
            LogUtils.debug("skuKeyValue = "+skuInfo);
            // The unit text joins every value of the skuKeyValue JSON object, each prefixed with
            // "/", in the iterator's key order. For example, {"color":"red","size":"L"} gives
            // "/red/L". If the string cannot be parsed, the constructor throws before the loop and
            // the unit stays empty.
            String unit = "";
            try {
                JSONObject jsonObject = new JSONObject(skuInfo);
                Iterator it = jsonObject.keys();
                while (it.hasNext()){
                    String key = (String) it.next();
                    unit += "/"+jsonObject.optString(key);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            unitText.setText(unit);
            // The per-item price is also in hundredths. A price of 4500 shows as "¥45.0".
            double skuPrice = masterProduct.getPrice()/100D;
            priceNumText.setText("¥"+skuPrice);
            numText.setText("x"+masterProduct.getQuantity());

            skuLayout.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the icon's space in the header row while hiding it.
            moreSkuIcon.setVisibility(View.INVISIBLE);
            moreSkuLayout.setVisibility(View.GONE);
        }else{
            skuLayout.setVisibility(View.GONE);
            moreSkuIcon.setVisibility(View.VISIBLE);
            moreSkuLayout.setVisibility(View.VISIBLE);
            // One image is collected per entry. A non-suit group adds each master product, a group
            // with gifts adds each gift-map key, and a suit group adds each suit-map key in place
            // of its master products. For example, a non-suit group with two masters and one gift
            // contributes three images.
            List<String> images = new ArrayList<>();
            for(ProductGroupDetail productGroupDetail:productGroupDetailList){
                boolean haveGifts = productGroupDetail.isHaveGifts();
                boolean isSuit = productGroupDetail.isSuit();


                if(!isSuit){

                    List<MasterProduct> masterProducts = productGroupDetail.getMasterProductList();
                    for (MasterProduct masterProduct:masterProducts){
                        SkuSampleInfoDto skuSampleInfoDto = skuSampleInfoMap.get(masterProduct.getSkuUuid());
                        String image = skuSampleInfoDto.getImage();
                        LogUtils.debug("添加");
                        images.add(image);
                    }
                }

                if(haveGifts){
                    Map<String,Integer> gift = productGroupDetail.getGiftsMap();
                    for (Map.Entry<String, Integer> entry : gift.entrySet()) {
                        SkuSampleInfoDto skuSampleInfoDto = skuSampleInfoMap.get(entry.getKey());
                        String image = skuSampleInfoDto.getImage();
                        images.add(image);
                        LogUtils.debug("添加2");
                    }

                }

                if(isSuit){
                    Map<String,Integer> suits = productGroupDetail.getSuitMap();
                    for (Map.Entry<String, Integer> entry : suits.entrySet()) {
                        SkuSampleInfoDto skuSampleInfoDto = skuSampleInfoMap.get(entry.getKey());
                        String image = skuSampleInfoDto.getImage();
                        images.add(image);

                        LogUtils.debug("添加3");
                    }
                }
            }
            // Replaces the thumbnail list as a whole, so repeated refreshes do not accumulate
            // images.
            skuAdapter.setNewData(images);
        }
    }

    /**
     * Works like fetchTempOrder but builds the provisional order from the cart UUIDs. Success and
     * failure handling is the same.
     */
    public void tallyOrder(){

        netServer.tallyOrderByShopping(carUuidList, new BaseCallBackListener() {

            private String failMessage = "生成临时订单失败";

            @Override
            public void onSuccess(Object object) {
                String response = JsonUtils.toJson(object);
                LogUtils.info("成功 onSuccess ,data = \n" + response);
                super.onSuccess(response);
                SkuSampleInfoDtoBean model = JsonUtils.fromJson(response,SkuSampleInfoDtoBean.class);
                if(model!=null){
                    if ("200".equals(model.getCode())) {
                        showProgress(true,null);
                        setTallyOrder(model.getData());
                        loadCoupons(false);
                        refreshPriceUi();
                    } else {
                        showProgress(false,failMessage+model.getMessage());
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showProgress(false,failMessage+e.getMessage());
            }



        });
    }


    /**
     * resultCode is not checked. For an address pick, the chosen entry is read from the "result"
     * extra, and any exception, such as a missing intent or extra, is caught and leaves the
     * previous address in place. A new-address return re-fetches the default address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.debug("回来了："+requestCode+"---"+resultCode);
        if(requestCode==REQUEST_CODE_ADDRESS){
            LogUtils.debug("进去----");
            try {
                AddressListBean.DataEntity dataEntity = (AddressListBean.DataEntity)data.getSerializableExtra("result");
                showAddress(dataEntity.getUuid(),dataEntity.getReceiver(),dataEntity.getReceiverMobile(),dataEntity.getReceiverAddress());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if(requestCode==REQUEST_CODE_NEW_ADDRESS){
            loadDefaultAddress(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the loading or tip dialog first and consumes the press. Only a press with no
        // dialog showing leaves the screen.
        if(loadingDialog!=null){
            if(loadingDialog.isDialogShowing()){
                loadingDialog.dismissDialog();
                return;
            }
        }
        super.onBackPressed();

    }


    /**
     * Views are bound before any use, and the extras are read before initPopup and initView.
     * initView branches on carUuidList and uses clearingForm through updatePaymentVisibility.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_info);
        ButterKnife.bind(this);

        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();

        clearingForm = intent.getStringExtra("clearingForm");
        // A missing or empty extra both become "7000".
        if(TextUtils.isEmpty(clearingForm)){
            clearingForm = "7000";
        }
        unusedPoints = intent.getDoubleExtra("unusedPoints",0);

        carUuidList = intent.getStringArrayListExtra("carUuidList");
        // Unchecked cast of the serializable extra. It is only read when carUuidList is null.
        carList = (List<CarInfo>) intent.getSerializableExtra("list");
        initPopup();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(loadingDialog!=null){
            loadingDialog.release();
        }
    }

    /**
     * Anchors the coupon popup to the bottom bar and shows the dimming backdrop behind it.
     */
    public void selectClick(){
        couponPopup.showAtBottom(collect_bottom);
        setPopupVisible(true);
    }

    /**
     * Public toggle for the dimming backdrop. Only the true case is reached from this class,
     * through selectClick.
     */
    public void setPopupVisible(boolean flag){
        if(flag){
            bg_popup.setVisibility(View.VISIBLE);
        }else{
            bg_popup.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only on failure, sending the message to the coupon popup and to showMessage. Success is
     * handled by the caller's own reload.
     */
    private void showTallyError(boolean flag,String errorMes){
        if(!flag){
            couponPopup.showResult(false,errorMes);
            showMessage(""+errorMes);

        }

    }

    /**
     * Every failure path ends in showNoAddressDialog: a non-200 code, an unparsable body or a
     * network error. Only a 200 with a usable first entry fills the address block.
     */
    public void loadDefaultAddress(final boolean showProgress){

        netServer.selectDefaultUserAddress(new BaseCallBackListener() {

            private String failMessage = "地址获取失败";

            @Override
            public void onSuccess(Object object) {
                String response = JsonUtils.toJson(object);
                LogUtils.info("获取地址成功 onSuccess ,data = \n" + response);
                super.onSuccess(response);
                DefaultAddress model = JsonUtils.fromJson(response,DefaultAddress.class);
                if(model!=null){
                    if ("200".equals(model.getCode())) {
                        handleDefaultAddress(true,model);
                    } else {
                        handleDefaultAddress(false,null);
                    }
                }else{
                    handleDefaultAddress(false,null);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                handleDefaultAddress(false,null);

            }



        });
    }

    /**
     * The loading dialog opened by btn_pay is still up here, so each early return closes it before
     * showing its message. The parsed response is also kept in checkOrderBean.
     */
    public void submitOrder(){

        if(TextUtils.isEmpty(addressUuid)){
            showMessage("请选择地址");
            if(loadingDialog!=null) loadingDialog.dismissDialog();
            return;
        }

        if(tallyOrder == null){
            if(loadingDialog!=null) loadingDialog.dismissDialog();
            showMessage("没有临时订单id");
            return;
        }


        // Submits the provisional order id with the chosen address. handleCheckOrder receives the
        // data on a 200 and a message otherwise.
        netServer.submitOrder(tallyOrder.getProvisionalOrderId(), addressUuid , new BaseCallBackListener() {

            private String failMessage = "提交失败";

            @Override
            public void onBefore(Disposable d) {
                super.onBefore(d);
            }

            @Override
            public void onSuccess(Object object) {
                String response = JsonUtils.toJson(object);
                LogUtils.info("成功 onSuccess ,data = \n" + response);
                super.onSuccess(response);
                checkOrderBean = JsonUtils.fromJson(response,CheckOrderResponseDtoBean.class);
                if(checkOrderBean!=null){
                    if ("200".equals(checkOrderBean.getCode())) {
                        handleCheckOrder(true,checkOrderBean.getData());
                    } else {
                        handleCheckOrder(false,checkOrderBean.getMessage());
                    }
                }else{
                    handleCheckOrder(false,failMessage);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                handleCheckOrder(false,e.getMessage());
            }



        });
    }


    /**
     * Refuses to run without a provisional order. Otherwise it updates the selected-count badge,
     * stores the list and asks the server to recalculate the order with those coupons.
     */
    public void updateCoupons( List<String> selectedCouponUuids){

        if(tallyOrder==null){
            LogUtils.debug("没有可提交的订单id");
            showMessage("未知订单");
            return;
        }

        // Two selected coupons, for example, show "已选2张". An empty selection hides the badge.
        if(selectedCouponUuids.size()>0){
            couponSelText.setVisibility(View.VISIBLE);
            couponSelText.setText("已选"+selectedCouponUuids.size()+"张");
        }else{
            couponSelText.setVisibility(View.GONE);
        }

        this.selectedCouponUuids = selectedCouponUuids;
        LogUtils.debug(this.selectedCouponUuids.toString());
        LogUtils.debug(tallyOrder.getProvisionalOrderId());

        // On success the recalculated order replaces tallyOrder. Coupons are then reloaded with
        // loadByClick true, so the popup receives the result, and prices are redrawn from the new
        // totals.
        netServer.updateTallyOrder(tallyOrder.getProvisionalOrderId(), this.selectedCouponUuids, 0 , new BaseCallBackListener() {

            private String failMessage = "更新订单失败";

            @Override
            public void onBefore(Disposable d) {
                super.onBefore(d);
            }

            @Override
            public void onSuccess(Object object) {
                String response = JsonUtils.toJson(object);
                LogUtils.info("成功 onSuccess ,data = \n" + response);
                super.onSuccess(response);
                SkuSampleInfoDtoBean model = JsonUtils.fromJson(response,SkuSampleInfoDtoBean.class);
                if(model!=null){
                    if ("200".equals(model.getCode())) {
                        showTallyError(true,null);
                        tallyOrder = model.getData();
                        loadCoupons(true);
                        refreshPriceUi();
                    } else {
                        showTallyError(false,failMessage+model.getMessage());
                    }
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showTallyError(false,failMessage+e.getMessage());
            }



        });
    }

    /**
     * Reached from the presenter after btn_pay. Only when both flags are true does the order get
     * submitted. Otherwise registration starts and the submit dialog is closed.
     */
    @Override
    public void setButtonState(boolean isShowAddress,boolean isPermission) {
        if(isShowAddress && isPermission){
            submitOrder();
        }else{
            startRegisterActivity(isShowAddress,isPermission);
            if(loadingDialog!=null){
                loadingDialog.dismissDialog();
            }
        }
    }


    public void setTallyOrder(TallyOrderResponseDto tallyOrder) {
        this.tallyOrder = tallyOrder;
    }

    /**
     * True swaps the loading view for content. False shows the error view, and string
     * concatenation turns a null message into "null".
     */
    private void showProgress(boolean flag,String errorMes){
        if(flag){
            progress.showContent();
        }else{
            progress.showError(null);
            showMessage(""+errorMes);
        }
    }



    /**
     * Uses the first element of the address list. A null or empty list throws inside the try and
     * falls back to the no-address prompt, as does any failed response.
     */
    private void handleDefaultAddress(boolean flag,DefaultAddress model){
        if(flag){
            if(model!=null){
                try {
                    DefaultAddress.DataEntity dataEntity = (DefaultAddress.DataEntity) model.getData().get(0);
                    showAddress(dataEntity.getUuid(),dataEntity.getReceiver(),dataEntity.getReceiverMobile(),dataEntity.getReceiverAddress());
                } catch (Exception e) {
                    e.printStackTrace();
                    showNoAddressDialog();
                }
            }else{
                showNoAddressDialog();
            }
        }else{

            showNoAddressDialog();
        }
    }

    /**
     * Records the UUID that submitOrder needs, fills the address block and hides the "please add"
     * prompt. INVISIBLE keeps the prompt's space in the layout.
     */
    public void showAddress(String addressUuid,String name,String phone,String content){
        this.addressUuid = addressUuid;
        usernameText.setText("收件人："+name);
        phoneText.setText(""+phone);
        contentText.setText("地址："+content);

        addressLayout.setVisibility(View.VISIBLE);
        plzText.setVisibility(View.INVISIBLE);


    }

    /**
     * The coupons last returned for the current order. Its size drives the "N张可用" text.
     */
    private List<CouponFrontDto> couponList;

    /**
     * Queries usable coupons for the current provisional order and the current selection. The
     * whole response goes to the popup. loadByClick is true only when called from updateCoupons,
     * and it decides whether the popup is also told the outcome.
     */
    public void loadCoupons( final boolean loadByClick){

        if(tallyOrder==null){
            LogUtils.debug("没有可提交的订单id");
            return;
        }

        // The field is public and may be replaced from outside, so it is re-created if null before
        // being sent.
        if(selectedCouponUuids==null){
            selectedCouponUuids = new ArrayList<>();
        }

        String provisionalOrderId = tallyOrder.getProvisionalOrderId();

        Map<String,Object> params = new HashMap<>();
        params.put("provisionalOrderId", provisionalOrderId);
        params.put("selectedUserCouponUuidList", selectedCouponUuids);

        LogUtils.debug("provisionalOrderId:"+provisionalOrderId);
        LogUtils.debug("selectedUserCouponUuidList:"+selectedCouponUuids.toString());

        netServer.couponCanUse(params, new BaseCallBackListener() {

            private String failMessage = "优惠券获取失败";

            @Override
            public void onSuccess(Object object) {
                String response = JsonUtils.toJson(object);
                LogUtils.info("成功 onSuccess ,data = \n" + response);
                super.onSuccess(response);
                CouponFrontDtoBean model = JsonUtils.fromJson(response,CouponFrontDtoBean.class);
                if(model!=null){
                    if ("200".equals(model.getCode())) {
                        couponPopup.setCoupons(model);
                        try {
                            couponList = model.getData();

                            if(couponList!=null){
                                // Three coupons, for example, give "3张可用". A null list leaves the
                                // previous text.
                                couponText.setText(couponList.size()+"张可用");
                            }

                            if(loadByClick){
                                couponPopup.showResult(true,null);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        showMessage(model.getMessage());
                        if(loadByClick){
                            couponPopup.showResult(false,failMessage+model.getMessage());
                        }
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                showMessage(e.getMessage());
                if(loadByClick){
                    couponPopup.showResult(false,failMessage+e.getMessage());
                }
            }



        });
    }

    /**
     * The last check result received from submitOrder.
     */
    private  CheckOrderResponseDto checkOrderResponse;

    private CheckOrderResponseDtoBean checkOrderBean;
    /**
     * result carries the response data on success and a message on failure. Status "SUCCESS" opens
     * payment. Any other status opens the error-list screen with the full response and the
     * provisional order id. A failure shows a tip, with String.valueOf turning a null message into
     * "null".
     */
    private void handleCheckOrder(boolean flag,Object result){
        if(flag){
            if(result!=null){
                checkOrderResponse = (CheckOrderResponseDto)result;
                if("SUCCESS".equals(checkOrderResponse.getStatus())){
                    goToPay(checkOrderResponse);
                }else{
                    Intent intent = new Intent(ShoppingInfoActivity.this, ShoppingErrorListActivity.class);
                    intent.putExtra("list", checkOrderResponse);
                    if(tallyOrder==null){
                        LogUtils.debug("没有可提交的订单id");
                        showMessage("没有订单信息");
                        return;
                    }
                    intent.putExtra("provisionalOrderId", tallyOrder.getProvisionalOrderId());
                    startIntent(intent);
                }

                // Only the "7000" form closes the loading dialog after the check. Other forms
                // leave it to the next screen's return.
                if("7000".equals(clearingForm)){
                    if(loadingDialog!=null){
                        loadingDialog.dismissDialog();
                    }
                }
            }
        }else{
            if(loadingDialog==null){
                loadingDialog = new ShareDialogManager(this);
            }

            loadingDialog.showTip(String.valueOf(result));
        }
    }

    /**
     * Forwards the check result's ids, total amount and the settlement form to the payment list.
     * It then posts an event asking for the cart to refresh.
     */
    public void goToPay(CheckOrderResponseDto checkOrderResponse) {
        Intent intentPayList = new Intent(ShoppingInfoActivity.this, PayListActivity.class);
        intentPayList.putExtra("uuid", checkOrderResponse.getUuid());
        intentPayList.putExtra("payOrderId", checkOrderResponse.getPayOrderId());
        intentPayList.putExtra("saleId", checkOrderResponse.getOrderId());
        intentPayList.putExtra("totalMoney", checkOrderResponse.getTotalAmount());
        intentPayList.putExtra("clearingForm", clearingForm);
        startIntent(intentPayList);
        BusHolder.post(new ShoppingEvent(ShoppingEvent.ACTION_REFRESH_CART));
    }

}
