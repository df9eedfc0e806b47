/*
 * Shows a bottom popup over a GoodsInfoActivity that lists the promotions of one SKU. setData()
 * turns the labels of a PromotionFrontInfoDto into adapter rows. Gift maps and suit children
 * become item lists, built by looking up each SKU uuid in the activity's getSkuPromotionMap().
 * init() must run first to create the window and adapter. A tapped row goes to handleItemClick(),
 * which closes the popup for a LIMIT row or opens SuitListActivity for a 套装 row, using the
 * promotionInfo and suitList saved by setData(). Dismissing the popup reports
 * setPopupVisible(false) to the activity.
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.GoodsInfoPromotionAdapter;
import com.zaldazo.imopei.model.ProductSkuDto;
import com.zaldazo.imopei.model.PromotionFrontInfoDto;
import com.zaldazo.imopei.model.PromotionSkuSimpleInfoDto;
import com.zaldazo.imopei.model.PromotionsListNew;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.SuitListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PromotionListPopup {

    protected PopupWindow popupWindow;
    protected GoodsInfoActivity activity;

    private View contentView;
    private RecyclerView recyclerView;
    private ProgressActivity progressView;
    private GoodsInfoPromotionAdapter adapter;
    private int width;
    private int height;

    ProductSkuDto productSku;
    /**
     * Info from the last setData(); gives the sku uuid sent to SuitListActivity.
     */
    private PromotionFrontInfoDto promotionInfo;
    /**
     * Set only when a 套装 label with a suit is turned into a row, so a later setData() without one
     * leaves the earlier list in place.
     */
    private List<PromotionsListNew.PromotionSuit> suitList;


    public PromotionListPopup(GoodsInfoActivity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    /**
     * Creates the window only on the first call; every call re-applies the settings, finds the
     * views and builds a new adapter with its listeners.
     */
    public void init() {
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.popup_promotion_list, null);
            // 65% of the given height, e.g. 1920 gives 1248.
            popupWindow = new PopupWindow(contentView, width, (int) (height * 0.65), true);
        }
        popupWindow.setAnimationStyle(R.style.take_photo_anim);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));

        progressView = contentView.findViewById(R.id.progress);
        recyclerView = contentView.findViewById(R.id.rl_content_layout);
        TextView brandCancel = contentView.findViewById(R.id.brand_cancel);
        TextView brandSure = contentView.findViewById(R.id.brand_sure);
        ImageView paramClose = contentView.findViewById(R.id.param_close);

        // The confirm button only closes the popup.
        brandSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("关闭");
                popupWindow.dismiss();
            }
        });

        //关闭popwindow
        paramClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("关闭");
                popupWindow.dismiss();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));

        adapter = new GoodsInfoPromotionAdapter(R.layout.item_goods_info_promotion, activity);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEnableLoadMore(false);
        adapter.loadMoreComplete();
        // A tap on a row's ll_parent child and a tap on the row itself both go to
        // handleItemClick().
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                switch (i) {
                    case R.id.ll_parent:
                        handleItemClick(position);
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                handleItemClick(position);
            }
        });


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.setPopupVisible(false);
            }
        });
    }

    /**
     * Acts on just two types: LIMIT closes the popup, and 套装 opens the suit list screen. Every
     * other type does nothing.
     */
    public void handleItemClick(int position) {

        List<PromotionsListNew.Promotion> data = adapter.getData();
        PromotionsListNew.Promotion pro = data.get(position);
        if (pro != null) {

            String type = pro.getType();
            switch (type) {
                case "COUPON":
                    break;
                case "CUT_GIVE":
                    break;
                case "CUT":
                    break;
                case "DISCOUNT_GIVE":
                    break;
                case "LIMIT":
                    popupWindow.dismiss();
                    break;
                case "GIVE":
                    break;
                case "DISCOUNT":
                    break;
                case "套装":


                    // suitList is the ArrayList built in setData() or null, so the cast to
                    // Serializable holds for the extra.
                    Intent intent = new Intent(activity, SuitListActivity.class);
                    intent.putExtra("skuUuid", promotionInfo.getSkuUuid());
                    intent.putExtra("suitList", (Serializable) suitList);

                    activity.startIntent(intent);

                    break;
                case "NORMAL":
                    break;
                default:
                    break;
            }


        }

    }

    public void show(View view) {
        popupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Stores both arguments even when promotionInfo is null, but in that case returns before
     * touching the adapter, so the rows shown before stay on screen.
     */
    public void setData(PromotionFrontInfoDto promotionInfo, ProductSkuDto productSku) {
        LogUtils.log("设置值：");
        this.promotionInfo = promotionInfo;
        this.productSku = productSku;

        if (promotionInfo == null) {
            return;
        }

        PromotionsListNew pln = new PromotionsListNew();
        pln.setSkuUuid(promotionInfo.getSkuUuid());

        List<PromotionsListNew.Promotion> list = new ArrayList<>();

        PromotionFrontInfoDto.Suit suit = promotionInfo.getSuit();

        List<PromotionFrontInfoDto.Label> labelList = promotionInfo.getLabelList();


        // Makes one row per label, in label order.
        for (PromotionFrontInfoDto.Label label : labelList) {

            String tagType = label.getTagType();
            String title = label.getTitle();
            PromotionFrontInfoDto.GiftsLabel giftsLabel = label.getGiftsLabel();

            List<PromotionSkuSimpleInfoDto> giftList = null;
            // Each gift entry maps a SKU uuid to a quantity. It becomes a new object with fields
            // copied from the activity's shared entry and givNum set, so the shared entry itself
            // is not changed.
            if (giftsLabel != null) {

                giftList = new ArrayList<>();
                Map<String, Integer> giftsMap = giftsLabel.getGiftsMap();

                Set<Map.Entry<String, Integer>> entries = giftsMap.entrySet();
                Iterator<Map.Entry<String, Integer>> iterator1 = entries.iterator();

                while (iterator1.hasNext()) {
                    Map.Entry<String, Integer> next = iterator1.next();
                    String k1 = next.getKey();
                    Integer v1 = next.getValue();

                    PromotionSkuSimpleInfoDto simpleInfoDto = activity.getSkuPromotionMap().get(k1);

                    PromotionSkuSimpleInfoDto info2 = new PromotionSkuSimpleInfoDto();

                    info2.setImage(simpleInfoDto.getImage());
                    info2.setIncludeNum(simpleInfoDto.getIncludeNum());
                    info2.setInUnit(simpleInfoDto.getInUnit());
                    info2.setName(simpleInfoDto.getName());
                    info2.setProductUuid(simpleInfoDto.getProductUuid());
                    info2.setSkuKeyValue(simpleInfoDto.getSkuKeyValue());
                    info2.setSkuUuid(simpleInfoDto.getSkuUuid());
                    info2.setGivNum(v1);

                    giftList.add(info2);
                }
            }

            PromotionsListNew.Promotion pro1 = new PromotionsListNew.Promotion();

            // A 套装 label with a suit becomes a row holding all the suit children. Any other label,
            // or a 套装 label without a suit, holds the gift list, which is null when the label has
            // no gifts label.
            if ("套装".equals(tagType) && suit != null) {

                List<PromotionsListNew.PromotionSuit> suitPromotionList = new ArrayList<>();

                List<PromotionFrontInfoDto.SuitChild> suitChildList = suit.getSuitChildList();

                Iterator<PromotionFrontInfoDto.SuitChild> iterator = suitChildList.iterator();

                while (iterator.hasNext()) {

                    List<PromotionSkuSimpleInfoDto> suitBeanList = new ArrayList<>();

                    PromotionFrontInfoDto.SuitChild next = iterator.next();
                    //套装详情
                    PromotionsListNew.PromotionSuit suitPromotion = new PromotionsListNew.PromotionSuit();
                    suitPromotion.setAssemblageUuid(next.getAssemblageUuid());
                    suitPromotion.setReducedPrice(next.getReducedPrice());
                    suitPromotion.setSel(next.isSel);
                    suitPromotion.setSkuAndQuantityMap(next.getSkuAndQuantityMap());
                    suitPromotion.setSuitName(next.getSuitName());
                    suitPromotion.setSuitPrice(next.getSuitPrice());

                    // Maps each SKU uuid in the suit to its quantity; e.g. {A:1, B:2} gives two
                    // copied entries with givNum 1 and 2.
                    Map<String, Integer> skuAndQuantityMap = next.getSkuAndQuantityMap();

                    Set<Map.Entry<String, Integer>> entries = skuAndQuantityMap.entrySet();
                    Iterator<Map.Entry<String, Integer>> iterator1 = entries.iterator();

                    while (iterator1.hasNext()) {
                        Map.Entry<String, Integer> next1 = iterator1.next();

                        String k = next1.getKey();

                        Integer v = next1.getValue();

                        PromotionSkuSimpleInfoDto shared = activity.getSkuPromotionMap().get(k);

                        PromotionSkuSimpleInfoDto info = new PromotionSkuSimpleInfoDto();
                        info.setImage(shared.getImage());
                        info.setIncludeNum(shared.getIncludeNum());
                        info.setInUnit(shared.getInUnit());
                        info.setName(shared.getName());
                        info.setProductUuid(shared.getProductUuid());
                        info.setSkuKeyValue(shared.getSkuKeyValue());
                        info.setSkuUuid(shared.getSkuUuid());
                        info.setUnitCodeName(shared.getUnitCodeName());
                        info.setGivNum(v);

                        suitBeanList.add(info);
                    }
                    suitPromotion.setSuitBeans(suitBeanList);

                    suitPromotionList.add(suitPromotion);
                }

                //最外层实体
                pro1.setType(tagType);
                pro1.setTypeName(tagType);
                pro1.setLabel(title);
                pro1.setSuitList(suitPromotionList);

                // Saved for handleItemClick(); with several 套装 labels the last one wins.
                this.suitList = suitPromotionList;

            } else {
                pro1.setType(tagType);
                pro1.setTypeName(tagType);
                pro1.setLabel(title);
                pro1.setGivList(giftList);

            }


            list.add(pro1);
        }

        // The rows are wrapped in a PromotionsListNew with the sku uuid, then read back out to
        // give the adapter.
        pln.setPromotionList(list);

        List<PromotionsListNew.Promotion> promotionList = pln.getPromotionList();

        adapter.setNewData(promotionList);

    }


    /**
     * Drops the activity reference; setData(), the dismiss listener and handleItemClick() all need
     * it set.
     */
    public void detach() {
        activity = null;
    }
}
