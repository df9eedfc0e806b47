/*
 * Renders an order as sections: header entries go through convertHead, which sets the title and
 * registers a header click, and product entries go through convert, which unwraps the SKU detail
 * and fills attributes, name, price per unit, quantity, thumbnail and a status tag. Taps on the
 * SKU block and on the header are child clicks for the host. setImageBaseUrl must be called before
 * binding, or image addresses begin with "null".
 */
package com.zaldazo.imopei.adapter;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.ListProductSkuDetailsDtoEntity;
import com.zaldazo.imopei.model.OrderInfoMySection;
import com.zaldazo.imopei.utils.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

public class OrderInfoActivityAdapter extends BaseSectionQuickAdapter<OrderInfoMySection, BaseViewHolder> {

    DecimalFormat priceFormat = new DecimalFormat("######0.00");

    private String imageBaseUrl;

    public OrderInfoActivityAdapter(int layoutResId, int sectionHeadResId, List<OrderInfoMySection> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfoMySection item) {
        if(item==null) return;

        // Product entries carry their data in t; header entries carry header instead and are bound
        // by convertHead.
        ListProductSkuDetailsDtoEntity innerItem =item.t;

        // The empty-string prefix turns each value into text, with a null value showing as "null".
        helper.setText(R.id.tv_skukey, ""+innerItem.getSkuKeyValueStr());
        helper.setText(R.id.tv_title, ""+innerItem.getProductSkuName());
        // Cents become currency before formatting: a price of 2500 with unit code "box" shows as
        // "¥25.00/box".
        double price = (double)innerItem.getPrice()/100;
        helper.setText(R.id.tv_price, "¥"+priceFormat.format(price)+"/"+innerItem.getUnitcode());
        helper.setText(R.id.tv_num, "x"+innerItem.getQuantity());
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView)helper.getView(R.id.iv_item);
        String url = imageBaseUrl;
        ImageLoader.displayThumbnail(simpleDraweeView,url+innerItem.getProductSkuImg());

        // Stays empty for any status outside the switch, which then also leaves tv_status
        // visibility and background as the recycled view last had them; a null status makes the
        // string switch throw.
        String str = "";
        helper.addOnClickListener(R.id.ll_sku);
        //     个商品状态 2100待付款,2200待发货,2201已发货,2203部分发货,2400待审核,2401审核失败,2501交易完成,2500交易关闭,2600已退款,2601退款中,2700删除
        switch (innerItem.getStatus()) {
            // Only 2200, 2201, 2600 and 2601 show the tag, each with its own drawable; the other
            // listed codes hide it.
            case "2100":
                helper.setVisible(R.id.tv_status, false);
                str ="待付款";
                break;
            case "2200":
                helper.setVisible(R.id.tv_status, true);
                helper.setBackgroundRes(R.id.tv_status,R.drawable.goods_info_status_tag_dfh);
                str ="待发货";
                break;
            case "2201":
                helper.setVisible(R.id.tv_status, true);
                helper.setBackgroundRes(R.id.tv_status,R.drawable.goods_info_status_tag_yfh);
                str ="已发货";
                break;
            case "2203":
                helper.setVisible(R.id.tv_status, false);
                str ="部分发货";
                break;
            case "2400":
                helper.setVisible(R.id.tv_status, false);
                str ="待审核";
                break;
            case "2401":
                helper.setVisible(R.id.tv_status, false);
                str= "审核失败";
                break;
            case "2501":
                helper.setVisible(R.id.tv_status, false);
                str ="交易完成";
                break;
            case "2500":
                helper.setVisible(R.id.tv_status, false);
                str ="交易关闭";
                break;
            case "2600":
                helper.setVisible(R.id.tv_status, true);
                helper.setBackgroundRes(R.id.tv_status,R.drawable.goods_info_status_tag_ytk);
                str ="已退款";
                break;
            case "2601":
                helper.setVisible(R.id.tv_status, true);
                helper.setBackgroundRes(R.id.tv_status,R.drawable.goods_info_status_tag_tkz);
                str ="退款中";
                break;
            case "2700":
                helper.setVisible(R.id.tv_status, false);
                str ="删除";
                break;
        }

        // Text is set after the switch in every case, so a hidden tag still holds the current
        // label.
        helper.setText(R.id.tv_status, str);

    }

    public void setImageBaseUrl(String url){
        imageBaseUrl = url;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, OrderInfoMySection item) {
        // Shows the section's header text and reports taps on the header layout as a child click.
        helper.setText(R.id.tv_title, item.header);
        helper.addOnClickListener(R.id.my_header);
    }
}
