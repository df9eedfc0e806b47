/*
 * Binds each sale detail line as a thumbnail in the horizontal strip that OrderListFragmentAdapter
 * builds for multi-line orders. Only the image is shown, loaded from imageHost joined to the
 * line's relative path.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.OrderListBean;
import com.zaldazo.imopei.utils.ImageLoader;

public class OrderListItemAdapter extends BaseQuickAdapter<OrderListBean.DataEntity.ResponseResultEntity.RowsEntity.SaleDetailListEntity, BaseViewHolder>   {

    private String imageHost;

    public OrderListItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataEntity.ResponseResultEntity.RowsEntity.SaleDetailListEntity item) {
        if(item!=null){
            // imageHost must be set before binding, or the concatenated URL lacks its host.
            ImageLoader.displayThumbnail((SimpleDraweeView) helper.getView(R.id.iv_item), imageHost+item.getProductSkuImg());

        }
    }

    public void setImageHost(String imageHost) {
        this.imageHost=imageHost;
    }
}
