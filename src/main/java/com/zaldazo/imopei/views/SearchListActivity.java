/*
 * Shows a product search result screen. Options from the launching intent (keyword, label type,
 * vendor, category, brand, SKU and coupon-brand lists) become two condition objects:
 * searchCondition for the paged product query and filterCondition for the filter-option query.
 * reloadProducts fetches pages of twenty, choosing the factory or normal search endpoint by
 * searchType, and its callbacks feed updateProductList and the adapter's load-more footer. The
 * sort bar, brand popup and filter popup change shared state (sortMode and the id lists), and the
 * popups call back into the apply and reset methods, which rebuild searchCondition from scratch.
 * onCreate must build the list and popups before reading the intent, because the first load uses
 * both.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.SearchListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.api.ProductApi;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.MainEvent;
import com.zaldazo.imopei.event.ShoppingEvent;
import com.zaldazo.imopei.model.SolrBeanDto;
import com.zaldazo.imopei.dto.solr.condition.Order;
import com.zaldazo.imopei.dto.solr.condition.SolrCondition;
import com.zaldazo.imopei.dto.solr.condition.SolrField;
import com.zaldazo.imopei.dto.solr.condition.Wildcards;
import com.zaldazo.imopei.model.AddShoppingCarDto;
import com.zaldazo.imopei.model.BaseModel;
import com.zaldazo.imopei.model.FilterBean;
import com.zaldazo.imopei.model.FilterDto;
import com.zaldazo.imopei.model.FilterListBean;
import com.zaldazo.imopei.model.SearchBean;
import com.zaldazo.imopei.utils.FilterListBuilder;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.utils.NetworkUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zaldazo.imopei.utils.ToastUtils;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.SearchBrandPopup;
import com.zaldazo.imopei.views.customs.LoadMoreFooterView;
import com.zaldazo.imopei.views.customs.ColorDividerDecoration;
import com.zaldazo.imopei.views.customs.FilterPopup;
import com.zaldazo.imopei.views.customs.svpdialog.SVProgressHUD;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 搜索结果界面
 */

public class SearchListActivity extends BaseActivity implements View.OnLayoutChangeListener{

    @BindView(R.id.ll_num)
    LinearLayout ll_num;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.ll_factory)
    LinearLayout ll_factory;
    @BindView(R.id.iv_price)
    ImageView iv_price;
    @BindView(R.id.iv_brand)
    ImageView iv_brand;
    @BindView(R.id.search_key)
    TextView search_key;
    @BindView(R.id.search_list_line)
    View search_list_line;
    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.float_btn)
    ImageView float_btn;
    @BindView(R.id.progress)
    ProgressActivity progress;
    @BindView(R.id.bg_popup)
    View bg_popup;
    @BindView(R.id.rl_class_serach)
    LinearLayout rl_class_serach;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.root_layout)
    LinearLayout activityRootView;


    private String categoryId;
    private String priceMaxText;
    private String priceMinText;
    private String brandId;
    private SearchBrandPopup brandPopup;
    private FilterPopup sortPopup;
    private ShareDialogManager factoryFilterPopup;
    /**
     * Full display height and a third of it. onLayoutChange treats a change in the root view's
     * bottom larger than keyboardThreshold as the soft keyboard opening or closing.
     */
    private int screenHeight;
    private int keyboardThreshold;

    /**
     * Sort states held in sortMode. buildSearchCondition turns SALES_DESC, PRICE_ASC and
     * PRICE_DESC into an order clause and adds none for SORT_DEFAULT.
     */
    public static int SORT_PRICE_DESC = 100;
    public static int SORT_PRICE_ASC = 101;
    public static int SORT_SALES_DESC = 102;
    public static int SORT_DEFAULT = 103;

    /**
     * A searchType of "FACTORY" switches to the factory endpoints and sort bar. Any other
     * non-empty value is matched against the product label.
     */
    private String searchType;
    private String vendorId;

    private SVProgressHUD progressHud;

    SearchListActivityAdapter adapter;

    /**
     * searchCondition drives the product query and is replaced and rebuilt on every filter change.
     * filterCondition drives the filter-option query and is only set up when the page opens or a
     * new keyword arrives.
     */
    SolrCondition searchCondition = new SolrCondition();
    SolrCondition filterCondition = new SolrCondition();

    int sortMode = SORT_DEFAULT;

    /**
     * pageNumber becomes 1 on each reload and goes up by one on each load-more. A page shorter
     * than pageSize ends load-more.
     */
    private int pageNumber = 0;
    private int pageSize = 20;
    /**
     * These are the current filter selections. initFromIntent and the apply methods may swap in
     * lists received from the intent or the popups, so they are not always the instances created
     * here.
     */
    List<String> vendorIds = new ArrayList();
    List<String> categoryIds = new ArrayList();
    List<String> brandNames = new ArrayList();
    List<String> couponBrandIds = new ArrayList();
    List<String> suitableModels = new ArrayList();
    List<String> skuPivotalParams = new ArrayList();

    /**
     * A null skuIds means no SKU restriction. A non-null list, even an empty one, is sent as a
     * SKU_ID filter.
     */
    List<String> skuIds = null;
    private String keyword = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_list);
        ButterKnife.bind(this);
        // Order matters here: initRecyclerView creates the adapter and popups that the first
        // reloadProducts in initFromIntent, and the filter callbacks it starts, rely on.
        screenHeight = getWindowManager().getDefaultDisplay()
                .getHeight();
        keyboardThreshold = screenHeight / 3;
        initRecyclerView();
        initFromIntent();
    }

    @OnClick(R.id.float_btn)
    void float_btn() {
        // Jumps the list to the first row and hides the button. onScrolled shows it again once the
        // user scrolls down.
        rlContentLayout.scrollToPosition(0);
        float_btn.setAlpha(0.0f);
    }

    @Override
    public void onDestroy() {
        if (progressHud != null) {
            progressHud.dismiss();
        }
        super.onDestroy();
    }

    @OnClick(R.id.ll_brand)
    void ll_brand() {
        // Shows the brand popup anchored below search_list_line, then flips the arrow icon up and
        // shows the dim backdrop.
        brandPopup.show(search_list_line);
        toggleBrandPopup(true);
    }

    @OnClick(R.id.ll_sel)
    void llSel() {
        // The filter popup drops down from the same anchor. Only the dim backdrop is switched on
        // here; the brand arrow is left unchanged.
        sortPopup.showDropDown(search_list_line);
        setPopupVisible(true);
    }

    @OnClick(R.id.ll_num)
    void ll_num() {
        // Clearing the order list first also drops any BRAND_SORT or SORT orders added when the
        // page opened, so sales volume is the only ordering. The reload restarts at page 1 without
        // refetching filter options.
        searchCondition.getOrder().clear();
        searchCondition.orderBy(SolrField.SKU_SALE_VALUME, Order.desc);
        iv_price.setImageResource(R.mipmap.ic_shopping_downh);
        progress.showLoading();
        reloadProducts(true,false);
        sortMode = SORT_SALES_DESC;
    }

    @OnClick(R.id.ll_price)
    void ll_price() {
        searchCondition.getOrder().clear();
        // Any state other than ascending price switches to ascending, and ascending switches to
        // descending. For example, default goes to ascending on the first tap, descending on the
        // second and ascending on the third. This click orders by WHOLESALE_PRICE, while
        // buildSearchCondition uses MIN_PRICE or MAX_PRICE for the same sortMode.
        if (sortMode == SORT_PRICE_DESC || sortMode == SORT_SALES_DESC || sortMode == SORT_DEFAULT) {
            iv_price.setImageResource(R.mipmap.ic_shopping_dowh);
            searchCondition.orderBy(SolrField.WHOLESALE_PRICE, Order.asc);
            sortMode = SORT_PRICE_ASC;
        } else {
            iv_price.setImageResource(R.mipmap.ic_shopping_down);
            searchCondition.orderBy(SolrField.WHOLESALE_PRICE, Order.desc);
            sortMode = SORT_PRICE_DESC;
        }
        progress.showLoading();
        reloadProducts(true,false);
    }

    @OnClick(R.id.menu_return)
    void menu_return() {
        finish();
    }

    @OnClick(R.id.shopping_btn)
    void shopping_btn() {
        // Asks the main screen, through the event bus, to show the cart, then closes this screen.
        BusHolder.post(new MainEvent(MainEvent.ACTION_CART_AND_CLOSE));
        finish();
    }

    @OnClick(R.id.search_key)
    void search_key() {
        Intent intent = new Intent(this, SearchActivity.class);
        // Opens the keyword search page with request code 1.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The layout listener is registered on each resume, so keyboard detection runs while the
        // screen is visible.
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // old是改变前的左上右下坐标点值，没有old的是改变后的左上右下坐标点值

        // 现在认为只要控件将Activity向上推的高度超过了1/3屏幕高，就认为软键盘弹起
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyboardThreshold)) {

            // Zero bottoms are excluded from both checks. On a 1920-pixel screen the threshold is
            // 640, so a bottom falling from 1920 to 1100 (a drop of 820) counts as the keyboard
            // opening and the filter popup is scrolled to its bottom.
            sortPopup.scrollToBottom();

            LogUtils.i("监听到软键盘弹起...");

        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyboardThreshold)) {
            // A rise of more than the threshold, for example 1100 back to 1920, is only logged as
            // the keyboard closing.
            LogUtils.i("监听到软件盘关闭...");

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a non-empty key replaces the search. Both conditions are rebuilt holding the
        // keyword alone, so every earlier filter and sort is dropped, and reloadAll true refetches
        // the filter options for the new keyword.
        String result = intent.getStringExtra("key");
        LogUtils.i("结果：" + result);
        if (!TextUtils.isEmpty(result)) {
            SearchListActivity.this.search_key.setText(result);
            this.keyword = result;
            this.searchCondition = new SolrCondition();
            this.searchCondition.keyword(result);
            this.filterCondition = new SolrCondition();
            this.filterCondition.keyword(result);
            //搜索事件
            progress.showLoading();
            reloadProducts(true,true);
            sortMode = SORT_DEFAULT;
            iv_price.setImageResource(R.mipmap.ic_shopping_downh);

            // Clearing the opening ids stops later rebuilds (buildSearchCondition,
            // rebuildConditionFromFilters and the brand fallbacks in the apply methods) from
            // falling back to the original vendor, category and brand. They are cleared after
            // reloadProducts has already built this request.
            this.vendorId = null;
            this.categoryId = null;
            this.brandId = null;
        }
    }

    /**
     * 从 intent 初始化
     */
    private void initFromIntent() {
        Intent intent = getIntent();
        // Reads the single-value extras key, type, vendorID, categorysId and brandId, and the list
        // extras skuIds, vendorIDs, brandIds and couponBrandIds. A missing list extra comes back
        // as null.
        this.keyword = intent.getStringExtra("key");
        this.searchType = intent.getStringExtra("type");
        this.vendorId = intent.getStringExtra("vendorID");
        this.categoryId = intent.getStringExtra("categorysId");
        this.brandId = intent.getStringExtra("brandId");

        this.skuIds = intent.getStringArrayListExtra("skuIds");
        this.vendorIds = intent.getStringArrayListExtra("vendorIDs");
        this.brandNames = intent.getStringArrayListExtra("brandIds");
        this.couponBrandIds = intent.getStringArrayListExtra("couponBrandIds");

        // vendorIds and brandNames are later used with add and size, so a missing extra is
        // replaced by an empty list. skuIds and couponBrandIds stay null and are null-checked
        // wherever they are used.
        if(this.vendorIds == null){
            this.vendorIds = new ArrayList();
        }

        if(this.brandNames == null){
            this.brandNames = new ArrayList();
        }

        LogUtils.i("brandIds："+brandNames.toString());

        // A label type other than FACTORY filters PROD_LABEL with wildcards on both sides and
        // groups the results by product id.
        if (!TextUtils.isEmpty(searchType) && !"FACTORY".equals(searchType)) {
            searchCondition.likeToFilter(SolrField.PROD_LABEL, searchType, Wildcards.LR);
            searchCondition.setGroup(true);
            searchCondition.setGroupField(SolrField.PROD_ID);
            filterCondition.likeToFilter(SolrField.PROD_LABEL, searchType, Wildcards.LR);
        }

        if(this.skuIds != null){
            searchCondition.allInFilter(SolrField.SKU_ID, this.skuIds);
            searchCondition.orderBy(SolrField.BRAND_SORT, Order.asc);
            searchCondition.orderBy(SolrField.SORT, Order.asc);
            filterCondition.allInFilter(SolrField.SKU_ID, this.skuIds);
        }

        // The single vendorID extra is merged into the vendorIDs list so both sources filter
        // together. For example, vendorIDs [a] plus vendorID b filters on the combined list [a,
        // b].
        if (!TextUtils.isEmpty(this.vendorId)) {
            this.vendorIds.add(this.vendorId);
        }
        if ( this.vendorIds != null && this.vendorIds.size() > 0  ) {
            // Vendor entries order by BRAND_SORT then SORT descending. SKU, category, brand and
            // coupon entries use ascending order.
            searchCondition.allInFilter(SolrField.VENDOR_ID, this.vendorIds);
            if(!TextUtils.isEmpty(this.vendorId) && "4952c1d1-f6ed-4fd6-bc9e-d003806a9dca".equals(this.vendorId)){
                searchCondition.orderBy(SolrField.BRAND_SORT, Order.desc);
                searchCondition.orderBy(SolrField.SORT, Order.desc);
            }else{
                searchCondition.orderBy(SolrField.BRAND_SORT, Order.desc);
                searchCondition.orderBy(SolrField.SORT, Order.desc);
            }
            filterCondition.allInFilter(SolrField.VENDOR_ID, this.vendorIds);
        }

        if (!TextUtils.isEmpty(this.categoryId)) {
            categoryIds.add(this.categoryId);
            // Category ids use a like-match filter, unlike the exact-list filters used for
            // vendors, brands and SKUs.
            searchCondition.allInLikeToFilter(SolrField.CATEGORYS_ID, categoryIds);
            searchCondition.orderBy(SolrField.BRAND_SORT, Order.asc);
            searchCondition.orderBy(SolrField.SORT, Order.asc);
            filterCondition.allInLikeToFilter(SolrField.CATEGORYS_ID, categoryIds);
        }
        // The brandId extra is merged into brandNames, and the combined list is filtered on the
        // BRAND_NAME field.
        if ( !TextUtils.isEmpty(this.brandId)) {
            this.brandNames.add(this.brandId);
        }
        if ( this.brandNames != null && this.brandNames.size() > 0) {
            searchCondition.allInFilter(SolrField.BRAND_NAME, this.brandNames);
            searchCondition.orderBy(SolrField.BRAND_SORT, Order.asc);
            searchCondition.orderBy(SolrField.SORT, Order.asc);
            filterCondition.allInFilter(SolrField.BRAND_NAME, this.brandNames);
        }
        if (this.couponBrandIds != null && this.couponBrandIds.size() > 0) {
            searchCondition.allInFilter(SolrField.BRAND_ID, this.couponBrandIds);
            searchCondition.orderBy(SolrField.BRAND_SORT, Order.asc);
            searchCondition.orderBy(SolrField.SORT, Order.asc);
            filterCondition.allInFilter(SolrField.BRAND_ID, this.couponBrandIds);
        }
        // This step runs after every other filter, so a keyword wins. Both conditions are replaced
        // by fresh ones holding only the keyword, which discards the label, SKU, vendor, category,
        // brand and coupon filters and the orders built above.
        if (!TextUtils.isEmpty(keyword)) {
            search_key.setText(keyword);
            this.searchCondition = new SolrCondition();
            this.searchCondition.keyword(keyword);
            this.filterCondition = new SolrCondition();
            this.filterCondition.keyword(keyword);
        }
        // Factory mode only changes the sort bar and colours here. The endpoint choice happens
        // later in reloadProducts and loadFilterList.
        if ("FACTORY".equals(searchType)) {
            showFactoryMode();
        }
        // The first load requests page 1 and also fetches the filter options.
        progress.showLoading();
        reloadProducts(true,true);
    }

    private void showFactoryMode() {
        // Factory mode hides the sales and price sort entries and shows the factory entry in their
        // place.
        ll_num.setVisibility(View.GONE);
        ll_price.setVisibility(View.GONE);
        ll_factory.setVisibility(View.VISIBLE);
        rl_class_serach.setBackgroundResource(R.color.a40DAE0);
        rl_search.setBackgroundResource(R.drawable.bg_search_factory);
    }

    private void initPopups() {
        // Both popups are sized to the full display. This is called from initRecyclerView, before
        // initFromIntent, so sortPopup receives the field's initial empty brandNames list.
        DisplayMetrics dm = new DisplayMetrics();
        SearchListActivity.this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;
        int width = dm.widthPixels;
        brandPopup = new SearchBrandPopup(SearchListActivity.this, width, height);
        brandPopup.setupPopup(); // 初始化悬浮窗口
        sortPopup = new FilterPopup(SearchListActivity.this, width, height);
        sortPopup.initPopup(brandNames); // 初始化悬浮窗口
    }

    /**
     * Appends the stored selections to searchCondition. Callers first replace searchCondition with
     * a new one, so nothing is added twice. An empty category or vendor list falls back to the
     * opening categoryId or vendorId, which is also put into the list, so the fallback persists.
     */
    private void buildSearchCondition() {

        if (this.categoryIds.size() > 0) {
            searchCondition.allInLikeToFilter(SolrField.CATEGORYS_ID, this.categoryIds);
        } else if (!TextUtils.isEmpty(categoryId)) {
            this.categoryIds.add(categoryId);
            searchCondition.allInLikeToFilter(SolrField.CATEGORYS_ID, this.categoryIds);
        }
        if (this.vendorIds.size() > 0) {
            searchCondition.allInFilter(SolrField.VENDOR_ID, this.vendorIds);

        } else if (!TextUtils.isEmpty(vendorId)) {
            this.vendorIds.add(vendorId);
            searchCondition.allInFilter(SolrField.VENDOR_ID, this.vendorIds);
        }
        if ( this.suitableModels.size() > 0) {
            searchCondition.allInLikeToFilter(SolrField.SUITABLE_MODELS, this.suitableModels);
        }
        if (this.skuPivotalParams.size() > 0) {
            searchCondition.allInFilter(SolrField.SKU_PIVOTAL_PARAMS, this.skuPivotalParams);
        }
        // Maps sortMode to one order clause. SORT_DEFAULT adds nothing, which leaves any order
        // added before this call.
        if (this.sortMode == SORT_SALES_DESC) {
            searchCondition.orderBy(SolrField.SKU_SALE_VALUME, Order.desc);
        } else if (this.sortMode == SORT_PRICE_ASC) {
            searchCondition.orderBy(SolrField.MIN_PRICE, Order.asc);
        } else if (this.sortMode == SORT_PRICE_DESC) {
            searchCondition.orderBy(SolrField.MAX_PRICE, Order.desc);
        }
        // A price filter is added only when both bounds are set; one bound alone adds none. Each
        // bound is scaled by 100 and truncated to int, so "12.5" becomes 1250 and "0.019" becomes
        // 1. Text that Float.parseFloat cannot read throws NumberFormatException.
        if (!TextUtils.isEmpty(this.priceMinText) && !TextUtils.isEmpty(this.priceMaxText)) {
            int minPice = (int) (Float.parseFloat(this.priceMinText) * 100);
            int maxPice = (int) (Float.parseFloat(this.priceMaxText) * 100);
            LogUtils.i("价格区间：" + minPice + " *-----*" + maxPice);
            searchCondition.betweenFilter(SolrField.WHOLESALE_PRICE, minPice + "", maxPice + "");
        }
        // The keyword, if any, is added last, on top of the filters above.
        if (!TextUtils.isEmpty(this.keyword)) {
            searchCondition.keyword(this.keyword);
        }
    }

    /**
     * 重建条件时保留打开页面时带入的标签、sku、优惠券品牌限制
     */
    private void addOpeningRestrictions() {
        // These restrictions apply only without a keyword, matching initFromIntent, where a
        // keyword discards them.
        if (TextUtils.isEmpty(this.keyword)) {
            if (!TextUtils.isEmpty(searchType) && !"FACTORY".equals(searchType)) {
                searchCondition.likeToFilter(SolrField.PROD_LABEL, searchType, Wildcards.LR);
                searchCondition.setGroup(true);
                searchCondition.setGroupField(SolrField.PROD_ID);
            }
            if (this.skuIds != null) {
                searchCondition.allInFilter(SolrField.SKU_ID, this.skuIds);
            }
            if (this.couponBrandIds != null && this.couponBrandIds.size() > 0) {
                searchCondition.allInFilter(SolrField.BRAND_ID, this.couponBrandIds);
            }
        }
    }

    /**
     * 应用筛选，应用在 click 后，需要全部覆盖
     */
    public void applyFilterSelection(List<String> categoryIdList, List<String> brandIdList,
                                     List<String> distributorIds, List<String> typeIdList,
                                     List<String> styleIdList, String priceMinText, String priceMaxText) {

        // Replaces searchCondition, so the sort and all filters are rebuilt from the arguments.
        // The lists are stored by reference and must be non-null, since size() is called on them.
        // Nothing is fetched here; the new condition takes effect on the next reloadProducts.
        searchCondition = new SolrCondition();
        addOpeningRestrictions();
        //------------------添加筛选条件
        this.categoryIds = categoryIdList;

        this.brandNames = brandIdList;

        this.vendorIds = distributorIds;

        this.suitableModels = typeIdList;

        this.skuPivotalParams = styleIdList;

        this.priceMinText = priceMinText;

        this.priceMaxText = priceMaxText;

        // An empty brand choice falls back to the opening brandId, which is added into the
        // caller's own list.
        if (this.brandNames.size() > 0) {
            searchCondition.allInFilter(SolrField.BRAND_NAME, this.brandNames);
        } else if (!TextUtils.isEmpty(brandId)) {
            this.brandNames.add(brandId);
            searchCondition.allInFilter(SolrField.BRAND_NAME, this.brandNames);
        }
        // Keeps the brand popup's checked brands in line with the filter popup's choice.
        brandPopup.selectBrands(brandNames);

        buildSearchCondition();

    }

    public void applyBrandSelection(List<String> brandList) {

        // Does the same rebuild as applyFilterSelection, but only the brands change. The category,
        // vendor, model, parameter, price and sort selections already stored are reapplied by
        // buildSearchCondition.
        searchCondition = new SolrCondition();
        addOpeningRestrictions();
        //------------------添加筛选条件
        this.brandNames = brandList;

        if (this.brandNames.size() > 0) {
            searchCondition.allInFilter(SolrField.BRAND_NAME, this.brandNames);
        } else if (!TextUtils.isEmpty(brandId)) {
            brandList.add(brandId);
            searchCondition.allInFilter(SolrField.BRAND_NAME, brandList);
        }

        // Copies the brand choice into the filter popup so both popups agree.
        sortPopup.restoreSelection(this.brandNames);

        buildSearchCondition();

    }

    public void resetBrandSelection() {
        // Brands go back to just the opening brandId, or to none. All other stored selections are
        // reapplied unchanged.
        searchCondition = new SolrCondition();
        addOpeningRestrictions();
        this.brandNames = new ArrayList();
        if (!TextUtils.isEmpty(brandId)) {
            this.brandNames.add(brandId);
            searchCondition.allInFilter(SolrField.BRAND_NAME, this.brandNames);
        }
        sortPopup.restoreSelection(this.brandNames);
        buildSearchCondition();
    }

    public void rebuildConditionFromFilters() {
        // Rebuilds from the opening ids only, not from the stored selection lists, and does not
        // call buildSearchCondition. So sort mode, price range and other popup choices are not
        // reapplied. With a keyword, only the keyword is set.
        searchCondition = new SolrCondition();
        addOpeningRestrictions();
        if (TextUtils.isEmpty(this.keyword)) {
            List<String> keywords = new ArrayList();
            if (!TextUtils.isEmpty(categoryId)) {
                keywords.add(categoryId);
                searchCondition.allInLikeToFilter(SolrField.CATEGORYS_ID, keywords);
            }
            // brandNames is reset to the opening brand, so the brand popup shows it checked.
            if (!TextUtils.isEmpty(brandId)) {
                keywords = new ArrayList();
                keywords.add(brandId);
                this.brandNames = new ArrayList();
                this.brandNames.add(brandId);
                searchCondition.allInFilter(SolrField.BRAND_NAME, keywords);
            }
            if (!TextUtils.isEmpty(vendorId)) {
                keywords = new ArrayList();
                keywords.add(vendorId);
                searchCondition.allInFilter(SolrField.VENDOR_ID, keywords);
            }
        } else {
            searchCondition.keyword(this.keyword);
        }
        brandPopup.selectBrands(brandNames);
    }

    public void loadBrandFilterList() {
        LogUtils.i("查询筛选列表");
        // Fetches filter options for filterCondition. On code "200" the brand list is
        // deduplicated, the filter popup gets the grouped list from FilterListBuilder, and the
        // brand popup gets the brands.
        ProductApi.filterList(filterCondition, new BaseCallBackListener() {
            String errorMessage = "筛选查询失败";

            @Override
            public void onComplete() {
                super.onComplete();
                LogUtils.i("筛选查询结束");
            }

            @Override
            public void onSuccess(Object o) {
                String s = JsonUtils.toJson(o);
                LogUtils.d("成功 onSuccess ,data = \n" + s);
                super.onSuccess(s);

                FilterBean baseModel = JsonUtils.fromJson(s, FilterBean.class);
                if (baseModel != null) {
                    if ("200".equals(baseModel.getCode())) {
                        // A success call passes true, so no message is shown. This helper only
                        // reports failures.
                        showErrorIfFailed(true, null);
                        FilterDto filterDto = baseModel.getData();

                        List<FilterDto.Brand> brandList = new ArrayList<>();
                        // Brands are keyed by name, so a later brand with the same name replaces
                        // an earlier one. For example, [A(id1), B, A(id2)] becomes two entries,
                        // with A(id2) kept. The rebuilt list follows HashMap iteration order, not
                        // the server's order.
                        HashMap<String, FilterDto.Brand> brandMap = new HashMap();
                        for (FilterDto.Brand rt : filterDto.getBrandList()) {
                            brandMap.put(rt.getName(), rt);
                        }
                        Set<Map.Entry<String, FilterDto.Brand>> entrySet = brandMap.entrySet();
                        for (Map.Entry<String, FilterDto.Brand> en :entrySet) {
                            brandList.add(en.getValue());
                        }
                        filterDto.setBrandList(brandList);
                        // The opening category, vendor and brand ids are passed so the builder can
                        // take them into account.
                        List<FilterListBean> formatFilterList = FilterListBuilder.build(filterDto, categoryId, vendorId, brandId);

                        // The opening brand, matched by id, is marked selected and
                        // setNotChange(true). These marks reach the brand popup through setBrands
                        // below.
                        if (!TextUtils.isEmpty(brandId)) {
                            LogUtils.i("brandId---" + brandId);
                            List<FilterDto.Brand> brandList1 = filterDto.getBrandList();
                            for (FilterDto.Brand vl : brandList1) {
                                String bForId = vl.getId();
                                LogUtils.i("id---" + bForId);
                                if (bForId.equals(brandId)) {
                                    LogUtils.i("设置不变：" + vl.getName());
                                    vl.setSel(true);
                                    vl.setNotChange(true);
                                }
                            }

                        }
                        brandPopup.setBrands(filterDto.getBrandList());
                        sortPopup.setFilterList(formatFilterList);
                    } else {
                        showErrorIfFailed(false, errorMessage + "：" + baseModel.getMessage() + "");
                    }
                } else {
                    showErrorIfFailed(false, errorMessage);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());
                showErrorIfFailed(false, errorMessage);
            }
        });
    }

    public void loadFactoryFilterList() {
        LogUtils.i("查询筛选列表");
        // Handles the reply the same way as loadBrandFilterList but calls the factory filter
        // endpoint. The parsing and brand marking are duplicated, so an edit to one must be made
        // in both for the two modes to match.
        ProductApi.factoryFilterList(filterCondition, new BaseCallBackListener() {
            String errorMessage = "筛选查询失败";

            @Override
            public void onComplete() {
                super.onComplete();
                LogUtils.i("筛选查询结束");
            }

            @Override
            public void onSuccess(Object o) {
                String s = JsonUtils.toJson(o);
                LogUtils.d("成功 onSuccess ,data = \n" + s);
                super.onSuccess(s);

                FilterBean baseModel = JsonUtils.fromJson(s, FilterBean.class);
                if (baseModel != null) {
                    if ("200".equals(baseModel.getCode())) {
                        showErrorIfFailed(true, null);
                        FilterDto filterDto = baseModel.getData();

                        List<FilterDto.Brand> brandList = new ArrayList<>();
                        HashMap<String, FilterDto.Brand> brandMap = new HashMap();
                        for (FilterDto.Brand rt : filterDto.getBrandList()) {
                            brandMap.put(rt.getName(), rt);
                        }
                        Set<Map.Entry<String, FilterDto.Brand>> entrySet = brandMap.entrySet();
                        for (Map.Entry<String, FilterDto.Brand> en :entrySet) {
                            brandList.add(en.getValue());
                        }
                        filterDto.setBrandList(brandList);
                        List<FilterListBean> formatFilterList = FilterListBuilder.build(filterDto, categoryId, vendorId, brandId);

                        if (!TextUtils.isEmpty(brandId)) {
                            LogUtils.i("brandId---" + brandId);
                            List<FilterDto.Brand> brandList1 = filterDto.getBrandList();
                            for (FilterDto.Brand vl : brandList1) {
                                String bForId = vl.getId();
                                LogUtils.i("id---" + bForId);
                                if (bForId.equals(brandId)) {
                                    LogUtils.i("设置不变：" + vl.getName());
                                    vl.setSel(true);
                                    vl.setNotChange(true);
                                }
                            }

                        }
                        brandPopup.setBrands(filterDto.getBrandList());
                        sortPopup.setFilterList(formatFilterList);
                    } else {
                        showErrorIfFailed(false, errorMessage + "：" + baseModel.getMessage() + "");
                    }
                } else {
                    showErrorIfFailed(false, errorMessage);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());
                showErrorIfFailed(false, errorMessage);
            }
        });
    }

    public void loadFilterList() {
        LogUtils.i("查询筛选列表");
        // Adds STATUS=VALID to filterCondition on every call, then picks the endpoint by
        // searchType.
        this.filterCondition.equalToFilter(SolrField.STATUS, "VALID");
        if ("FACTORY".equals(searchType)) {
            loadFactoryFilterList();
        }else {
            loadBrandFilterList();
        }
    }

    public void loadFactoryProducts(boolean shouldReplace, boolean reloadAll) {

        // Mirrors loadProducts but calls the factory search endpoint, with the same load-more and
        // list-state handling.
        ProductApi.searchFactory(searchCondition, new BaseCallBackListener() {
            String errorMessage = "产品列表获取失败";

            @Override
            public void onComplete() {
                // Runs after both success and error to stop the pull-to-refresh spinner.
                // refreshLayout is null-checked before use.
                super.onComplete();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Object o) {
                String s = JsonUtils.toJson(o);
                LogUtils.d("获取产品列表成功 onSuccess ,data = \n" + s);
                super.onSuccess(s);

                SearchBean baseModel = JsonUtils.fromJson(s, SearchBean.class);
                if (baseModel != null) {
                    if ("200".equals(baseModel.getCode())) {

                        if (shouldReplace) {
                            if (adapter != null) {
                                adapter.setEnableLoadMore(true);
                            }
                        }
                        if (adapter != null) {
                            adapter.loadMoreComplete();
                        }

                        List<SolrBeanDto> productsData = baseModel.getData().getRows();

                        if (productsData == null) {
                            if (adapter != null) {
                                adapter.loadMoreEnd(false);
                            }
                        } else if (productsData != null) {
                            if (productsData.size() < pageSize) {
                                if (adapter != null) {
                                    adapter.loadMoreEnd(false);
                                }
                            }
                        }
                        showListState(true, null);
                        updateProductList(shouldReplace, productsData);

                    } else {
                        showListState(false, errorMessage + "：" + baseModel.getMessage() + "");
                    }
                } else {
                    showListState(false, errorMessage);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());
                showListState(false, errorMessage);
            }
        });


    }

    public void loadProducts(boolean shouldReplace, boolean reloadAll) {

        // Sends searchCondition to the normal search endpoint. The callback settles the adapter's
        // load-more state before showing the rows.
        ProductApi.search(searchCondition, new BaseCallBackListener() {
            String errorMessage = "产品列表获取失败";

            @Override
            public void onComplete() {
                super.onComplete();
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Object o) {
                String s = JsonUtils.toJson(o);
                LogUtils.d("获取产品列表成功 onSuccess ,data = \n" + s);
                super.onSuccess(s);

                SearchBean baseModel = JsonUtils.fromJson(s, SearchBean.class);
                if (baseModel != null) {
                    if ("200".equals(baseModel.getCode())) {

                        // A fresh first page re-enables load-more, which an earlier short page may
                        // have ended. loadMoreComplete then clears the loading footer.
                        if (shouldReplace) {
                            if (adapter != null) {
                                adapter.setEnableLoadMore(true);
                            }
                        }
                        if (adapter != null) {
                            adapter.loadMoreComplete();
                        }

                        List<SolrBeanDto> productsData = baseModel.getData().getRows();

                        // Missing rows, or fewer than pageSize rows, mean there is no further
                        // page. With pageSize 20, a reply of 13 rows ends load-more, while 20 rows
                        // keeps it, so the next scroll asks for pageNumber + 1.
                        if (productsData == null) {
                            if (adapter != null) {
                                adapter.loadMoreEnd(false);
                            }
                        } else if (productsData != null) {
                            if (productsData.size() < pageSize) {
                                if (adapter != null) {
                                    adapter.loadMoreEnd(false);
                                }
                            }
                        }
                        // The content view is shown before the rows reach updateProductList, which
                        // may switch to the empty view when a replaced page is empty.
                        showListState(true, null);
                        updateProductList(shouldReplace, productsData);

                    } else {
                        showListState(false, errorMessage + "：" + baseModel.getMessage() + "");
                    }
                } else {
                    // A null parse result, or a code other than "200", shows the error view with
                    // retry, as a network error does.
                    showListState(false, errorMessage);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());
                showListState(false, errorMessage);
            }
        });


    }

    public void reloadProducts(boolean reload, boolean reloadAll) {
        // Scrolls to the top only when there are rows to scroll.
        if (reload || reloadAll) {
            if (adapter.getData() != null && adapter.getData().size()>0) {
                rlContentLayout.scrollToPosition(0);
            }
        }
        LogUtils.i("进入search");
        // Load-more calls (reload false) advance pageNumber, and a reload sets it back to 1 and
        // clears the list. For example, after pages 1, 2 and 3 are loaded, pull-to-refresh
        // requests page 1 again.
        pageNumber++;
        if (reload) {
            pageNumber = 1;
            progress.showLoading();
            adapter.setNewData(null);
        }
        // Filter options are refetched only when reloadAll is true, which happens on opening and
        // on a new keyword.
        if (reloadAll) {
            loadFilterList();
        }
        // Grouping by product id and the VALID status filter are set on each request, so every
        // rebuilt searchCondition gets them before paging.
        searchCondition.setGroup(true);
        searchCondition.setGroupField(SolrField.PROD_ID);
        searchCondition.equalToFilter(SolrField.STATUS, "VALID");

        searchCondition.limit(pageNumber, pageSize);

        LogUtils.i("condition:" + searchCondition.toString());
        // The reload flag becomes shouldReplace, so a reload swaps the list and a load-more
        // appends to it.
        if ("FACTORY".equals(searchType)) {
            loadFactoryProducts(reload, reloadAll);
        }else {
            loadProducts(reload, reloadAll);
        }
    }

    void initRecyclerView() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        // 设置下拉刷新按钮的颜色
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);

        // Pull-to-refresh reloads page 1 with the current condition and does not refetch filter
        // options.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                reloadProducts(true,false);

            }
        });

        rlContentLayout.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext(),
                LinearLayoutManager.VERTICAL, false));
        rlContentLayout.addItemDecoration(new ColorDividerDecoration(
                this, R.color.line, (float) 0.002));

        // The adapter is bound to the RecyclerView so it can drive its own load-more footer.
        adapter = new SearchListActivityAdapter(this, R.layout.item_search_list);
        adapter.bindToRecyclerView(rlContentLayout);
        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new LoadMoreFooterView());

        // Load-more requests the next page, whose rows are appended.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                reloadProducts(false,false);
            }
        }, rlContentLayout);

        rlContentLayout.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The back-to-top button is visible only while scrolling down (dy > 0). Scrolling
                // up, or no vertical movement, hides it.
                if (dy <= 0) {
                    float_btn.setAlpha(0.0f);
                } else {
                    float_btn.setAlpha(1.0f);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both child clicks look up the row object by its adapter position.
                SolrBeanDto dto = SearchListActivity.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_search_add_shopping:
                        Integer theOne = dto.getTheOne();
                        String prodPreferentialType = dto.getProdPreferentialType();
                        LogUtils.i("theOne:"+theOne);
                        LogUtils.i("prodPreferentialType:"+prodPreferentialType);
                        // A row is added to the cart directly only when theOne is 1 and its
                        // preferential type contains NORMAL. For example, theOne 1 with type
                        // "NORMAL" adds, while a null theOne or a missing type opens the detail
                        // page instead. The status is set to select right away, before the add
                        // request finishes.
                        if (theOne != null && theOne == 1
                                && prodPreferentialType != null && prodPreferentialType.indexOf("NORMAL") != -1) {
                            addToCart(dto, position);
                            dto.setStatus("select");
                        }else {
                            openGoodsDetail(dto);
                            // notifyItemChanged rebinds the row after openGoodsDetail has changed
                            // its min price.
                            SearchListActivity.this.adapter.notifyItemChanged(position);
                        }
                        break;
                    case R.id.tv_title:
                        openGoodsDetail(dto);
                        SearchListActivity.this.adapter.notifyItemChanged(position);
                        break;
                    default:
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // The popups are created here, so they exist before initFromIntent starts the first load.
        initPopups();
        progress.showLoading();
    }


    public void openGoodsDetail(SolrBeanDto entity) {
        // Writes -1001 into the entity's min price before leaving. The row object is shared with
        // the adapter, so the rebind after this call uses the changed value.
        entity.setMinPrice(-1001L);

        Intent intent = new Intent(this, GoodsInfoActivity.class);
        // The detail page receives the SKU id as skuUUID, the product id as uuid and the vendor id
        // as orgUuid.
        intent.putExtra("skuUUID", entity.getId());
        intent.putExtra("uuid", entity.getProdId());
        intent.putExtra("orgUuid", entity.getVendorId());
        startIntent(intent);

        LogUtils.i("跳转详情");
    }

    /**
     * 添加到购物车
     */

    public void addToCart(SolrBeanDto entity, int position) {
        LogUtils.i("添加到购物车");
        // Requests one unit of the row's SKU, using the row's preferential type as the promotion
        // type.
        AddShoppingCarDto addShoppingCarDto= new AddShoppingCarDto();

        String prodPreferentialType = entity.getProdPreferentialType();
        String id = entity.getId();
        LogUtils.i("参数：id" + "  " + id);
        LogUtils.i("参数：prodPreferentialType" + "  " + prodPreferentialType);

        addShoppingCarDto.setPromotionType(prodPreferentialType );
        addShoppingCarDto.setQuantity(1);
        addShoppingCarDto.setSkuUuid(id);

        ProductApi.insert(addShoppingCarDto, new BaseCallBackListener() {
            String errorMessage = "添加失败";

            @Override
            public void onBefore(Disposable d) {
                super.onBefore(d);
                if (progressHud == null) {
                    progressHud = new SVProgressHUD(SearchListActivity.this);
                }
                progressHud.showWithStatus("正在添加");
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onSuccess(Object o) {
                String s = JsonUtils.toJson(o);
                LogUtils.d("成功 onSuccess ,data = \n" + s);
                super.onSuccess(s);

                BaseModel baseModel = JsonUtils.fromJson(s, BaseModel.class);
                if (baseModel != null) {
                    if ("200".equals(baseModel.getCode())) {
                        showCartHud(true, "加入购物车成功");
                        // On success the row at the clicked position is rebound to reflect the
                        // status set at click time.
                        adapter.notifyItemChanged(position);
                    } else {
                        showCartHud(false, errorMessage + "：" + baseModel.getMessage() + "");
                    }
                } else {
                    showCartHud(false, errorMessage);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.e(e.getMessage());
                showCartHud(false, errorMessage);
            }
        });

    }



    public void updateProductList(boolean shouldReplace, List<SolrBeanDto> productsData) {

        if (adapter != null) {
            // Replace mode swaps in the new page and chooses the empty or content view by the
            // adapter's row count. Append mode adds rows only when the reply had some.
            if (shouldReplace) {
                adapter.setNewData(productsData);

                if (progress != null) {
                    if (adapter.getData().size() <= 0) {
                        // Tapping the empty view retries the search through emptyClickListener.
                        progress.showEmpty(MyApplication.getAppContext().getResources()
                                .getString(R.string.content_empty), emptyClickListener);
                    } else {
                        progress.showContent();
                    }
                }
            } else if (productsData != null) {
                adapter.addData(productsData);

            }
        }
    }



    /**
     * Used by the error view. Without a network it only shows a toast and leaves the error view in
     * place; otherwise it reloads page 1.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(MyApplication.getAppContext())) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            reloadProducts(true,false);
        }
    };

    /**
     * Used by the empty view, with the same network check and page-1 reload as the retry listener.
     */
    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable(MyApplication.getAppContext())) {
                ToastUtils.show(R.string.watchinfo_network_error);
                return;
            }
            progress.showLoading();
            reloadProducts(true,false);

        }
    };

    /**
     * isUP true shows the upward arrow and the dim backdrop. False restores the downward arrow and
     * hides the backdrop.
     */
    public void toggleBrandPopup(boolean isUP) {
        if (isUP) {
            iv_brand.setImageResource(R.mipmap.ic_shopping_pullh);
        } else {
            iv_brand.setImageResource(R.mipmap.ic_shopping_downwardh);
        }
        setPopupVisible(isUP);
    }

    /**
     * bg_popup is the dim layer shown behind an open popup.
     */
    public void setPopupVisible(boolean isVisible) {
        if (isVisible) {
            bg_popup.setVisibility(View.VISIBLE);
        } else {
            bg_popup.setVisibility(View.GONE);
        }
    }

    /**
     * On success a cart-refresh event tells other screens the cart changed, then the HUD shows the
     * message. The HUD is null only if onBefore never ran.
     */
    private void showCartHud(boolean state, String message) {
        if (state) {
            BusHolder.post(new ShoppingEvent(ShoppingEvent.ACTION_REFRESH_CART));
            if (progressHud != null) {
                progressHud.showSuccessWithStatus(message);
            }
        } else {
            if (progressHud != null) {
                progressHud.showErrorWithStatus(message);
            }
        }
    }

    /**
     * Reports failures only. Success calls pass a null message, which is never shown.
     */
    private void showErrorIfFailed(boolean state, String message) {
        if (!state) {
            showMessage(message);
        }
    }

    /**
     * A failure shows the error view with retry and also sends the message to showMessage. A
     * success shows the content view.
     */
    private void showListState(boolean state, String message) {
        if (state) {
            if (progress != null) {
                progress.showContent();
            }
        } else {
            if (progress != null) {
                progress.showError(message, retryClickListener);
            }
            showMessage(message);
        }
    }


}
