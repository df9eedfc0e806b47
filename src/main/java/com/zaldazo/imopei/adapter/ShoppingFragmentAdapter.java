/*
 * Drives the shopping cart as a sectioned list. Header rows show a title and a selection icon, and
 * item rows each render one promotion group from the cart. Item binding reads sku details from the
 * fragment's shared carDto. A group of type SUIT becomes a nested list of its members, framed by a
 * header with selection and a footer with price and quantity controls. Any other group fills the
 * plain layout with stock, status, spec, price, gift and tip rows. Taps go back to
 * ShoppingFragment, through direct listeners or through the item-child click ids registered on the
 * holder.
 */
package com.zaldazo.imopei.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.ShoppingCarFrontCarInfo;
import com.zaldazo.imopei.model.ShoppingCarFrontPromotionGroup;
import com.zaldazo.imopei.model.ShoppingCarFrontSkuSampleInfo;
import com.zaldazo.imopei.model.ShoppingCarFrontSuitSampleInfo;
import com.zaldazo.imopei.model.ShoppingCarSection;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.fragments.ShoppingFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingFragmentAdapter extends BaseSectionQuickAdapter<ShoppingCarSection, BaseViewHolder> {
    /**
     * Used to inflate the extra rows and to resolve text colours.
     */
    private MainActivity mainActivity;
    /**
     * Supplies carDto for every bind and receives all click callbacks.
     */
    private ShoppingFragment shoppingFragment;

    private int sectionType;
    /**
     * Prefix joined to the relative image path of each sku to form its thumbnail address.
     */
    String imageBaseUrl = "https://img.shop.example";

    /**
     * Hands the item layout, the section header layout and the initial sections to the sectioned
     * base adapter; binding and clicks dereference both references passed here.
     */
    public ShoppingFragmentAdapter(int layoutResId, int section_head, List data, MainActivity mainActivity, ShoppingFragment shoppingFragment) {
        super(layoutResId, section_head, data);
        this.mainActivity = mainActivity;
        this.shoppingFragment = shoppingFragment;
    }

    /**
     * Header rows show the section title and a selected or unselected icon from isHeaderSel. Taps
     * on my_header go to the adapter's item-child click listener rather than being handled here.
     */
    @Override
    protected void convertHead(BaseViewHolder helper, ShoppingCarSection item) {
        helper.setText(R.id.tv_title, item.header);

        if (item.isHeaderSel()) {
            helper.setImageResource(R.id.iv_default_btn, R.mipmap.ic_selecth);
        } else {
            helper.setImageResource(R.id.iv_default_btn, R.mipmap.ic_selectn);
        }

        helper.addOnClickListener(R.id.my_header);

    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCarSection item) {
        if (item != null) {

            // The sku map is the lookup for every sku in the group, so carDto must be loaded
            // before the list binds.
            Map<String, ShoppingCarFrontSkuSampleInfo> skuSampleInfoMap = shoppingFragment.carDto.getSkuSampleInfoMap();

            LinearLayout llChildTop = (LinearLayout) helper.getView(R.id.ll_child_top);
            LinearLayout llChildBottom = (LinearLayout) helper.getView(R.id.ll_child_bottom);
            View vLine = (View) helper.getView(R.id.line);
            LinearLayout llContent = (LinearLayout) helper.getView(R.id.content_ll);
            final RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rl_content_layout);

            ImageView select = (ImageView) helper.getView(R.id.iv_default_btn);
            ShoppingCarFrontPromotionGroup promotionGroup = item.t;

            // The group icon is set on every bind so a recycled row doesn't keep another group's
            // selection.
            if (promotionGroup.isSel()) {
                helper.setImageResource(R.id.iv_default_btn, R.mipmap.ic_selecth);
            } else {
                helper.setImageResource(R.id.iv_default_btn, R.mipmap.ic_selectn);
            }


            List<ShoppingCarFrontCarInfo> carInfoList = promotionGroup.getCarInfoList();

            // Each cart entry of the group writes into the same row views, so when a group holds
            // several entries the last entry's values are the ones left showing.
            for (ShoppingCarFrontCarInfo carInfo : carInfoList) {
                String skuUuid = carInfo.getSkuUuid();

                ShoppingCarFrontSkuSampleInfo goods = skuSampleInfoMap.get(skuUuid);

                final Integer vendibilityStock = goods.getVendibilityStock(); //库存
                String promotionType = promotionGroup.getPromotionType();
                // Label shown beside the tips; for example CUT becomes 满减, and unlisted types come
                // back unchanged.
                String promotionTypeStr = getPromotionLabel(promotionType);

                if ("SUIT".equals(promotionType)) {
                    String assemblageId = promotionGroup.getAssemblageUuid();
                    // Suit members come from carDto's suit map, keyed by the group's assemblage
                    // uuid. Each member's sku info is fetched from the sku map and given its
                    // per-suit quantity through setIncouldNum, which writes into the shared sku
                    // info object itself.
                    List<ShoppingCarFrontSuitSampleInfo> shoppingCarFrontSuitSampleInfos = shoppingFragment.carDto.getSuitSampleInfoMap().get(assemblageId);
                    List<ShoppingCarFrontSkuSampleInfo> suitSkuSampleInfoList = new ArrayList();
                    for (ShoppingCarFrontSuitSampleInfo suitInfo : shoppingCarFrontSuitSampleInfos) {
                        String tempSkuId = suitInfo.getSkuUuid();
                        Integer singleQuantity = suitInfo.getQuantity();
                        ShoppingCarFrontSkuSampleInfo temp = shoppingFragment.carDto.getSkuSampleInfoMap().get(tempSkuId);
                        temp.setIncouldNum(singleQuantity);
                        suitSkuSampleInfoList.add(temp);
                    }

                    // A new layout manager and SuitListShoppingFragmentAdapter are attached on
                    // every bind, replacing the nested list left by whatever group this recycled
                    // row showed before.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mainActivity, LinearLayoutManager.VERTICAL, false);
                    recyclerView.setLayoutManager(layoutManager);


                    final BaseQuickAdapter suitAdapter = new SuitListShoppingFragmentAdapter(R.layout.item_suit_list_shopping_fragment);
                    suitAdapter.bindToRecyclerView(recyclerView);
                    suitAdapter.setEnableLoadMore(false);
                    suitAdapter.loadMoreComplete();

                    ((SuitListShoppingFragmentAdapter) suitAdapter).setQuantity(carInfo.getQuantity());
                    suitAdapter.setNewData(suitSkuSampleInfoList);
                    suitAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The data is read at click time. A tap on a member's image or title
                            // opens that member's detail page; any exception from the lookup is
                            // printed and the tap is dropped.
                            List data = suitAdapter.getData();
                            switch (view.getId()) {
                                case R.id.iv_item:
                                case R.id.tv_title:
                                    try {
                                        //跳转详情
                                        ShoppingCarFrontSkuSampleInfo info = (ShoppingCarFrontSkuSampleInfo) data.get(position);
                                        shoppingFragment.openGoodsInfo(info.getSkuUuid(), info.getProductUuid(), info.getCategorysId());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    break;
                            }
                        }
                    });

                    // Passing the RecyclerView's parent as root with attachToRoot false gives the
                    // header layout params from its XML without attaching it there.
                    LinearLayout headerView = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.header_shopping_fragment_recyc_item, (ViewGroup) recyclerView.getParent(), false);
                    LinearLayout llContentTop = (LinearLayout) headerView.findViewById(R.id.header_ll);
                    TextView tvTitleTop = (TextView) headerView.findViewById(R.id.tv_title);
                    ImageView iv_default_btn_top = (ImageView) headerView.findViewById(R.id.iv_default_btn);


                    if (promotionGroup.isSel()) {
                        iv_default_btn_top.setImageResource(R.mipmap.ic_selecth);
                    } else {
                        iv_default_btn_top.setImageResource(R.mipmap.ic_selectn);
                    }

                    // A tap on the suit header passes the outer row's adapter position, read at
                    // click time, to onSelectClick. The position stays correct after rows above
                    // have moved.
                    llContentTop.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shoppingFragment.onSelectClick(helper.getAdapterPosition());
                        }
                    });

                    tvTitleTop.setText(promotionGroup.getTips());
                    suitAdapter.addHeaderView(headerView);


                    LinearLayout footerView = (LinearLayout) mainActivity.getLayoutInflater().inflate(R.layout.footer_shopping_fragment_recyc_item, (ViewGroup) recyclerView.getParent(), false);

                    TextView tvPrice = (TextView) footerView.findViewById(R.id.tv_price);
                    TextView tvMinus = (TextView) footerView.findViewById(R.id.tv_minus);
                    TextView tvAdd = (TextView) footerView.findViewById(R.id.tv_add);
                    TextView tvNum = (TextView) footerView.findViewById(R.id.tv_num);

                    // The footer shows the entry's quantity. Taps on the number, minus and plus go
                    // to the fragment's quantity handlers with the outer row's current position.
                    tvNum.setText(carInfo.getQuantity() + "");

                    tvNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shoppingFragment.onQuantityClick(helper.getAdapterPosition());
                        }
                    });

                    tvMinus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shoppingFragment.decreaseQuantity(helper.getAdapterPosition());
                        }
                    });

                    tvAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shoppingFragment.increaseQuantity(helper.getAdapterPosition());
                        }
                    });

                    Long currPrice1 = carInfo.getCurrPrice();

                    DecimalFormat df1 = new DecimalFormat("######0.00");

                    // The stored price is divided by 100 and shown with two decimals, so 12990
                    // becomes 套餐价：¥129.90.
                    tvPrice.setText("套餐价：" + "¥" + df1.format(currPrice1 / 100.0d));


                    suitAdapter.addFooterView(footerView);

                    // The suit layout replaces the plain content, so the content, tip and gift
                    // blocks are hidden.
                    recyclerView.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                    llChildBottom.setVisibility(View.GONE);
                    llChildTop.setVisibility(View.GONE);

                } else {

                    //库存为空或等于0时显示无货
                    if (vendibilityStock != null && vendibilityStock != 0) {
                        if (vendibilityStock < 100) {
                            helper.setText(R.id.tv_stock, "剩余" + vendibilityStock);
                            helper.setVisible(R.id.tv_stock, true);

                        } else {
                            helper.setVisible(R.id.tv_stock, false);
                        }
                    } else {
                        //无货
                        helper.setText(R.id.tv_stock, "无货");
                        helper.setVisible(R.id.tv_stock, true);
                    }

                    String status = goods.getStatus();

                    // getStatusText returns null for anything but DEL or INVALID, and
                    // TextUtils.isEmpty treats that null as empty, so such goods render as normal.
                    String statusText = getStatusText(status);
                    // Deleted or off-sale goods hide price and quantity, show the tv_look action,
                    // and grey out title, spec and price.
                    if (!TextUtils.isEmpty(statusText)) {
                        helper.setText(R.id.tv_status, statusText);
                        helper.setVisible(R.id.tv_status, true);

                        //下架or 删除 不可购买
                        helper.setVisible(R.id.ll_price_num, false);
                        helper.setVisible(R.id.tv_look, true);

                        helper.setTextColor(R.id.tv_title, mainActivity.getResources().getColor(R.color.E4E4E4));
                        helper.setTextColor(R.id.tv_sku_value, mainActivity.getResources().getColor(R.color.E4E4E4));
                        helper.setTextColor(R.id.tv_price, mainActivity.getResources().getColor(R.color.E4E4E4));

                    } else {

                        // Normal goods restore every one of these states explicitly, since the row
                        // may be recycled from an unavailable item.
                        helper.setVisible(R.id.tv_status, false);

                        //正常商品
                        helper.setVisible(R.id.ll_price_num, true);
                        helper.setVisible(R.id.tv_look, false);

                        helper.setTextColor(R.id.tv_title, mainActivity.getResources().getColor(R.color.colorTextG4));
                        helper.setTextColor(R.id.tv_sku_value, mainActivity.getResources().getColor(R.color.colorTextG2));
                        helper.setTextColor(R.id.tv_price, mainActivity.getResources().getColor(R.color.F36407));
                    }

                    helper.setText(R.id.tv_title, goods.getName());

                    String skuKeyValue = goods.getSkuKeyValue();


                    LogUtils.log("skuKeyValue = " + skuKeyValue);

                    // Joins every value of the skuKeyValue JSON into spec. INCLUDE_NUM gets a "/"
                    // in front and every other value gets a space, and the leading separator is
                    // cut off when shown. With color visited before INCLUDE_NUM and values red and
                    // 6, spec is " red/6" and shows as "red/6". Malformed JSON is printed and
                    // keeps only what was built before the error.
                    String spec = "";
                    try {
                        JSONObject json = new JSONObject(skuKeyValue);
                        Iterator<String> ite = json.keys();

                        while (ite.hasNext()) {
                            String name = ite.next();
                            if ("INCLUDE_NUM".equals(name)) {
                                String value = json.optString("INCLUDE_NUM");
                                spec = spec + "/" + value;
                            } else {
                                String value = json.optString(name);
                                spec = spec + " " + value;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    helper.setText(R.id.tv_sku_value, !TextUtils.isEmpty(spec) ? spec.substring(1, spec.length()) : "");
                    helper.setText(R.id.tv_num, carInfo.getQuantity() + "");

                    //使用ImageLoad 显示小图
                    SimpleDraweeView sv = (SimpleDraweeView) helper.getView(R.id.iv_item);
                    String url = imageBaseUrl + goods.getImage();
                    ImageLoader.displayThumbnail(sv, url);

                    Long currPrice = carInfo.getCurrPrice();

                    Map<String, Integer> giftsMap = promotionGroup.getGiftsMap();

                    //处理时状态的布局
                    if (giftsMap != null && giftsMap.size() > 0) {

                        if (promotionGroup.getCarInfoListType() == 100) {
                            llChildBottom.setVisibility(View.GONE);
                            vLine.setVisibility(View.GONE);
                        } else if (promotionGroup.getCarInfoListType() == 200) {
                            llChildBottom.setVisibility(View.VISIBLE);
                            vLine.setVisibility(View.VISIBLE);
                            llChildBottom.removeAllViews();
                            for (Map.Entry<String, Integer> entry : giftsMap.entrySet()) {
                                String key = entry.getKey();
                                Integer value = entry.getValue();

                                addGiftItem(skuSampleInfoMap.get(key).getName(), value, llChildBottom);
                            }

                        } else if (promotionGroup.getCarInfoListType() == 300) {
                            llChildBottom.setVisibility(View.GONE);
                            vLine.setVisibility(View.GONE);
                        } else {
                            llChildBottom.setVisibility(View.VISIBLE);
                            vLine.setVisibility(View.VISIBLE);
                            llChildBottom.removeAllViews();
                            for (Map.Entry<String, Integer> entry : giftsMap.entrySet()) {
                                String key = entry.getKey();
                                Integer value = entry.getValue();
                                addGiftItem(skuSampleInfoMap.get(key).getName(), value, llChildBottom);
                            }
                        }

                    } else {
                        // Without gifts the gift block is hidden but the divider line stays.
                        llChildBottom.setVisibility(View.GONE);
                        vLine.setVisibility(View.VISIBLE);
                    }

                    // This tip block runs after the gift block, so its vLine setting is the one
                    // that stands. With tips present, type 100 and any type other than 200 or 300
                    // show one tip row with the promotion label. Type 200 hides the tips but keeps
                    // the line, and type 300 hides both.
                    String tips = promotionGroup.getTips();
                    if (!TextUtils.isEmpty(tips)) {

                        if (promotionGroup.getCarInfoListType() == 100) {
                            llChildTop.setVisibility(View.VISIBLE);
                            vLine.setVisibility(View.GONE);
                            llChildTop.removeAllViews();
                            addTipItem(promotionTypeStr, tips, llChildTop);
                        } else if (promotionGroup.getCarInfoListType() == 200) {
                            llChildTop.setVisibility(View.GONE);
                            vLine.setVisibility(View.VISIBLE);
                        } else if (promotionGroup.getCarInfoListType() == 300) {
                            llChildTop.setVisibility(View.GONE);
                            vLine.setVisibility(View.GONE);
                        } else {

                            vLine.setVisibility(View.VISIBLE);
                            llChildTop.setVisibility(View.VISIBLE);
                            llChildTop.removeAllViews();
                            addTipItem(promotionTypeStr, tips, llChildTop);
                        }
                    } else {
                        llChildTop.setVisibility(View.GONE);
                        vLine.setVisibility(View.VISIBLE);
                    }


                    // A null currPrice unboxes into a NullPointerException, which the catch
                    // prints, leaving the old price text. Otherwise 2500 with unit name U shows as
                    // ¥25.00/U.
                    try {

                        DecimalFormat df = new DecimalFormat("######0.00");

                        helper.setText(R.id.tv_price, "¥" + df.format(currPrice / 100.0d) + "/" + goods.getUnitCodeName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //监听
                    helper.addOnClickListener(R.id.iv_default_btn);
                    helper.addOnClickListener(R.id.tv_look);
                    helper.addOnClickListener(R.id.tv_minus);
                    helper.addOnClickListener(R.id.tv_add);
                    helper.addOnClickListener(R.id.tv_num);
                    helper.addOnClickListener(R.id.iv_item);
                    helper.addOnClickListener(R.id.tv_title);
                    helper.addOnClickListener(R.id.ll_child_bottom);
                    // A View keeps one click listener, so this direct call to onGoodsClick
                    // replaces whatever was set on ll_child_bottom before.
                    llChildBottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shoppingFragment.onGoodsClick(helper.getAdapterPosition());
                        }
                    });


                    // The plain layout is shown and the nested suit list hidden, undoing the state
                    // a recycled suit row left behind.
                    recyclerView.setVisibility(View.GONE);
                    llContent.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Any type not listed falls through, and the raw type string is returned as its own label.
     */
    private String getPromotionLabel(String promotionType) {
        String promotionTypeStr = promotionType;
        switch (promotionType) {
            case "LIMIT":
                promotionTypeStr = "秒杀";
                break;
            case "DISCOUNT":
                promotionTypeStr = "满折";
                break;
            case "DISCOUNT_GIVE":
                promotionTypeStr = "满折赠";
                break;
            case "CUT":
                promotionTypeStr = "满减";
                break;
            case "GIVE":
                promotionTypeStr = "满赠";
                break;
            case "CUT_GIVE":
                promotionTypeStr = "满减赠";
                break;
            case "COUPON":
                promotionTypeStr = "优惠券";
                break;
            case "SUIT":
                promotionTypeStr = "套装";
                break;
        }
        return promotionTypeStr;
    }

    /**
     * Inflated with a null parent, so the root's layout attributes from XML are not applied. Each
     * call appends one 赠品 (gift) row with the name and an "x" count, so 2 shows as x2.
     */
    public void addGiftItem(String title, int num, LinearLayout llChildBottom) {

        View child = mainActivity.getLayoutInflater().inflate(R.layout.item_shopping_fragment_bottom_list, null);
        TextView tvTip = (TextView) child.findViewById(R.id.tv_tip);
        TextView tvLeft = (TextView) child.findViewById(R.id.tv_title);
        TextView tv_num = (TextView) child.findViewById(R.id.tv_num);

        tvTip.setText("赠品");
        tvLeft.setText(title);
        tv_num.setText("x" + num);

        llChildBottom.addView(child);
    }

    /**
     * Appends one row holding the promotion label in tv_tip and the tips text in tv_title.
     */
    public void addTipItem(String tip, String title, LinearLayout llChildTop) {

        View child = mainActivity.getLayoutInflater().inflate(R.layout.item_shopping_fragment_top_list, null);
        TextView tvTip = (TextView) child.findViewById(R.id.tv_tip);
        TextView tv_title = (TextView) child.findViewById(R.id.tv_title);

        tvTip.setText(tip);
        tv_title.setText(title);
        llChildTop.addView(child);
    }


    /**
     * Returns null, not an empty string, for any status other than DEL or INVALID.
     */
    public String getStatusText(String status) {
        String statusText = null;
        switch (status) {
            case "DEL":
                statusText = "删除";
                break;
            case "INVALID":
                statusText = "下架";
                break;
        }
        return statusText;
    }
}
