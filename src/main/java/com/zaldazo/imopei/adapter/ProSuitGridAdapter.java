/*
 * Binds one bundle card in the product-detail suit list, showing the bundle name and images of its
 * first two SKUs. The image host defaults to a fixed prefix, and setImageHost can replace it.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.PromotionsExtDto;
import com.zaldazo.imopei.model.SolrBeanDto;
import com.zaldazo.imopei.utils.ImageLoader;

import java.util.List;

/**
 * 功能：商品详情套装
 */

public class ProSuitGridAdapter extends BaseQuickAdapter<PromotionsExtDto.DataEntity.Suit, BaseViewHolder> {

    private String imageHost="https://img.mall.example";
    public ProSuitGridAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionsExtDto.DataEntity.Suit item) {
            if(item!=null){
                helper.setText(R.id.tv_title, item.getSuitName());

                List<SolrBeanDto> list=item.getSkuList();
                // skuList must be non-null. With fewer than two SKUs neither image view is set,
                // and SKUs after the second are never shown.
                if(list.size()>=2) {

                    // Image URLs are the host prefix joined to each SKU's relative app image path.
                    SimpleDraweeView iv_item_one =helper.getView(R.id.iv_item_one);
                    SimpleDraweeView iv_item_two =helper.getView(R.id.iv_item_two);
                    //商品图片
                    ImageLoader.displayThumbnail(iv_item_one, imageHost + list.get(0).getSkuMasterAppImage());
                    ImageLoader.displayThumbnail(iv_item_two, imageHost + list.get(1).getSkuMasterAppImage());
                }

            }
    }


    /**
     * Affects only cards bound after the call.
     */
    public void setImageHost(String imageHost) {
      this.imageHost=imageHost;
    }
}
