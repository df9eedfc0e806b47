/*
 * Shows the goods list for a provisional order. onCreate reads the order id and item count from
 * the launching intent, sets up the list, then asks netServer for the bill. When the reply parses
 * with code "200", the payload goes into infoDto and handleResult calls buildSkuList. buildSkuList
 * flattens shops, main products, gifts and suit members into one list of SkuSampleInfoDto rows,
 * and each row's type tells the adapter how to draw it. A request failure or a non-200 code shows
 * the empty view and a message.
 */
package com.zaldazo.imopei.views;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.ShoppingInfoListActivityAdapter;
import com.zaldazo.imopei.api.BaseCallBackListener;
import com.zaldazo.imopei.model.ShoppingInfoListInfoDto;
import com.zaldazo.imopei.model.ShoppingInfoListInfoDtoBean;
import com.zaldazo.imopei.model.SkuSampleInfoDto;
import com.zaldazo.imopei.utils.JsonUtils;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.customs.ProgressActivity;
import com.zaldazo.imopei.views.customs.TemplateTitleNext;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 清单页面
 */
public class ShoppingInfoListActivity extends BaseActivity {
    @BindView(R.id.tt_head)
    TemplateTitleNext ttHead;

    @BindView(R.id.rl_content_layout)
    RecyclerView rlContentLayout;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progress)
    ProgressActivity progress;

    /**
     * Bound to the RecyclerView in initViews, and buildSkuList replaces its whole data set, so
     * initViews must run before a bill arrives.
     */
    ShoppingInfoListActivityAdapter adapter;
    /**
     * Order id from the intent extra "provisionalOrderId", sent as the only parameter of
     * goodsBill.
     */
    private String provisionalOrderId;

    /**
     * Holds the last parsed bill; setInfoDto sets it just before handleResult(true) builds rows
     * from it.
     */
    private ShoppingInfoListInfoDto infoDto;
    /**
     * A new list is made on each build, so rows from an earlier bill never remain in what the
     * adapter receives.
     */
    List<SkuSampleInfoDto> skuSampleList;

    /**
     * Walks the bill shop by shop and emits rows in display order. Row types: 5 is a shop header,
     * 0 or 1 is a non-suit main product without or with gifts, 2 is a gift and 6 the last gift, 3
     * is a suit member and 4 the last suit member. A sku uuid missing from skuSampleInfoMap leaves
     * dto null, so the getter throws and handleResult reports a parse error.
     */
    public void buildSkuList() throws Exception {

        if (infoDto != null) {
            skuSampleList = new ArrayList<>();
            //1forEach遍历门店
            List<ShoppingInfoListInfoDto.ProductShopGroupList> productShopGroupList = infoDto.getProductShopGroupList();
            // Shared lookup of image, name, unit and labels per sku uuid; main products, gifts and
            // suit members all resolve through it.
            Map<String, SkuSampleInfoDto> skuSampleInfoMap = infoDto.getSkuSampleInfoMap();
            for (ShoppingInfoListInfoDto.ProductShopGroupList groupList : productShopGroupList) {
                //1.1forEach遍历商品
                List<ShoppingInfoListInfoDto.ProductGroupDetail> productGroupDetailList = groupList.getProductGroupDetailList();
                // Shop header row: only the name and type 5 are set, and every other field keeps
                // its default.
                SkuSampleInfoDto skuSampleInfoDto2 = new SkuSampleInfoDto();
                skuSampleInfoDto2.setName(groupList.getShopName());
                skuSampleInfoDto2.setType(5);
                skuSampleList.add(skuSampleInfoDto2);

                for (ShoppingInfoListInfoDto.ProductGroupDetail productGroupDetail : productGroupDetailList) {
                    //1.2主商品
                    boolean haveGifts = productGroupDetail.isHaveGifts();
                    boolean suit = productGroupDetail.isSuit();

                    // Suit groups emit no main-product rows here; their price is carried on the
                    // last suit row instead.
                    if (!suit) {
                        //非套装
                        List<ShoppingInfoListInfoDto.MasterProduct> masterProductList = productGroupDetail.getMasterProductList();
                        for (ShoppingInfoListInfoDto.MasterProduct masterProduct : masterProductList) {
                            String skuUuid = masterProduct.getSkuUuid();
                            double price = masterProduct.getPrice();
                            int quantity = masterProduct.getQuantity();

                            SkuSampleInfoDto dto = skuSampleInfoMap.get(skuUuid);
                            SkuSampleInfoDto skuSampleInfoDto = new SkuSampleInfoDto();
                            skuSampleInfoDto.setImage(dto.getImage());
                            skuSampleInfoDto.setIncludeNum(dto.getIncludeNum());
                            skuSampleInfoDto.setInUnit(dto.getInUnit());
                            skuSampleInfoDto.setName(dto.getName());
                            skuSampleInfoDto.setProductUuid(dto.getProductUuid());
                            skuSampleInfoDto.setSkuKeyValue(dto.getSkuKeyValue());
                            skuSampleInfoDto.setSkuUuid(dto.getSkuUuid());
                            // Price and quantity come from the bill line, not the shared sample,
                            // so one sku can show different amounts in different groups.
                            skuSampleInfoDto.setPrice(price);
                            skuSampleInfoDto.setQuantity(quantity);
                            skuSampleInfoDto.setPromotionLabel(dto.getPromotionLabel());
                            // Type 1 marks a main product whose group also has gifts, so the gift
                            // rows that follow belong to it.
                            skuSampleInfoDto.setType(productGroupDetail.isHaveGifts() ? 1 : 0);

                            LogUtils.info("添加2" + skuSampleInfoDto.toString());
                            skuSampleList.add(skuSampleInfoDto);

                        }
                    }
                    //2.赠品
                    if (haveGifts) {
                        //有赠品
                        Map<String, Integer> giftsMap = productGroupDetail.getGiftsMap();
                        // Gift rows get price 0, the quantity from the map value and the label 赠品.
                        // In the map's iteration order the last entry becomes type 6 instead of 2:
                        // three gifts give types 2, 2, 6, and a single gift gives 6.
                        int index = 0;
                        for (Map.Entry<String, Integer> entry : giftsMap.entrySet()) {
                            String key = entry.getKey();
                            int value = entry.getValue();
                            SkuSampleInfoDto dto = skuSampleInfoMap.get(key);
                            SkuSampleInfoDto skuSampleInfoDto = new SkuSampleInfoDto();
                            skuSampleInfoDto.setImage(dto.getImage());
                            skuSampleInfoDto.setIncludeNum(dto.getIncludeNum());
                            skuSampleInfoDto.setInUnit(dto.getInUnit());
                            skuSampleInfoDto.setName(dto.getName());
                            skuSampleInfoDto.setProductUuid(dto.getProductUuid());
                            skuSampleInfoDto.setSkuKeyValue(dto.getSkuKeyValue());
                            skuSampleInfoDto.setSkuUuid(dto.getSkuUuid());
                            skuSampleInfoDto.setPrice(0);
                            skuSampleInfoDto.setQuantity(value);
                            skuSampleInfoDto.setPromotionLabel("赠品");

                            if (index == giftsMap.size() - 1) {
                                skuSampleInfoDto.setType(6);
                            } else {
                                skuSampleInfoDto.setType(2);
                            }
                            index++;
                            skuSampleList.add(skuSampleInfoDto);

                            LogUtils.info("添加2" + skuSampleInfoDto.toString());
                        }

                    }
                    // 3.套装
                    if (suit) {
                        //有套装

                        Map<String, Integer> suitMap = productGroupDetail.getSuitMap();

                        // Suit rows follow any gift rows of the same group. The first entry is
                        // type 3 with label 套装, middle entries are type 3, and the last is type 4
                        // carrying the first main product's price and quantity. Three members give
                        // types 3, 3, 4; with one member the index == 0 branch wins, so the only
                        // row is type 3 and no price row appears.
                        int index = 0;
                        for (Map.Entry<String, Integer> entry : suitMap.entrySet()) {
                            String key = entry.getKey();
                            Integer value = entry.getValue();

                            SkuSampleInfoDto dto = skuSampleInfoMap.get(key);

                            SkuSampleInfoDto skuSampleInfoDto = new SkuSampleInfoDto();
                            skuSampleInfoDto.setImage(dto.getImage());
                            skuSampleInfoDto.setIncludeNum(dto.getIncludeNum());
                            skuSampleInfoDto.setInUnit(dto.getInUnit());
                            skuSampleInfoDto.setName(dto.getName());
                            skuSampleInfoDto.setProductUuid(dto.getProductUuid());
                            skuSampleInfoDto.setSkuKeyValue(dto.getSkuKeyValue());
                            skuSampleInfoDto.setSkuUuid(dto.getSkuUuid());
                            skuSampleInfoDto.setQuantity(value);

                            if (index == 0) {
                                skuSampleInfoDto.setPrice(0);
                                skuSampleInfoDto.setType(3);
                                skuSampleInfoDto.setPromotionLabel("套装");
                            } else if (index == suitMap.size() - 1) {
                                // A suit group needs at least one main product; get(0) on an empty
                                // list throws, and the build ends with the parse-error message.
                                ShoppingInfoListInfoDto.MasterProduct masterProduct = productGroupDetail.getMasterProductList().get(0);
                                skuSampleInfoDto.setPrice(masterProduct.getPrice());
                                skuSampleInfoDto.setSuitQuantity(masterProduct.getQuantity());
                                skuSampleInfoDto.setType(4);
                            } else {
                                skuSampleInfoDto.setPrice(0);
                                skuSampleInfoDto.setType(3);
                            }
                            index++;
                            skuSampleList.add(skuSampleInfoDto);

                            LogUtils.info("添加3");
                        }
                    }
                }
            }
            for (SkuSampleInfoDto dto : skuSampleList) {
                LogUtils.info("结果：" + dto.toString());
            }
            // Replaces the adapter data with the fresh rows, then swaps the loading view for the
            // content.
            adapter.setNewData(skuSampleList);

            progress.showContent();

        } else {
            progress.showEmpty("空空如也");
        }


    }

    /**
     * The response object is serialised back to JSON and reparsed as ShoppingInfoListInfoDtoBean.
     * Only code "200" counts as success; any other code shows the fixed failure text followed by
     * the server message.
     */
    public void loadGoodsBill() {
        netServer.goodsBill(provisionalOrderId, new BaseCallBackListener() {
            String errorMessage = "获取清单失败";

            @Override
            public void onError(@NonNull Throwable e) {
                LogUtils.error(e.getMessage());
                handleResult(false, errorMessage + e.getMessage());
            }

            @Override
            public void onSuccess(Object t) {
                String data = JsonUtils.toJson(t);
                LogUtils.debug("成功 onSuccess ,data = \n" + data);
                super.onSuccess(data);
                ShoppingInfoListInfoDtoBean result = JsonUtils.fromJson(data, ShoppingInfoListInfoDtoBean.class);

                if (result != null) {
                    if ("200".equals(result.getCode())) {
                        // The payload must be stored before handleResult, because buildSkuList
                        // reads infoDto instead of taking an argument.
                        setInfoDto(result.getData());
                        handleResult(true, null);
                    } else {
                        handleResult(false, errorMessage + result.getMessage());
                    }
                }
            }
        });
    }


    /**
     * Turns off pull-to-refresh and load-more, and the item click handlers do nothing. Ends by
     * showing the loading state, which stays until handleResult replaces it.
     */
    void initViews() {
        refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light);
        refreshLayout.setEnabled(false);
        rlContentLayout.setLayoutManager(new LinearLayoutManager(MyApplication.getAppContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new ShoppingInfoListActivityAdapter(R.layout.item_shopping_info_list, this);
        adapter.bindToRecyclerView(rlContentLayout);
        adapter.setEnableLoadMore(false);
        adapter.loadMoreComplete();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        progress.showLoading();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_info_list);
        // Binding must come before ttHead and the other bound fields are used below.
        ButterKnife.bind(this);
        ttHead.setReturnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        provisionalOrderId = getIntent().getStringExtra("provisionalOrderId");
        // Shown in the header as 共N件; a missing extra gives 0.
        int countQuantity = getIntent().getIntExtra("countQuantity", 0);
        ttHead.setMoreText("共" + countQuantity + "件");
        // initViews runs before loadGoodsBill, so the adapter and progress view exist when the
        // reply arrives.
        initViews();
        loadGoodsBill();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    public void setInfoDto(ShoppingInfoListInfoDto infoDto) {
        this.infoDto = infoDto;
    }

    /**
     * On success it builds the rows, then shows content even if building threw; in that case the
     * stack trace is printed and 解析错误 is shown. On failure it shows the empty view with no click
     * listener and toasts the message.
     */
    private void handleResult(boolean success, String errorMessage) {
        if (success) {
            try {
                buildSkuList();//构建调用UI刷新并关闭progress
            } catch (Exception e) {
                e.printStackTrace();
                showMessage("解析错误");
            }

            progress.showContent();

        } else {
            progress.showEmpty(((View.OnClickListener) null));
            showMessage("" + errorMessage);
        }
    }


}
