/*
 * Shows each product parameter as one row, writing its key name and value into the tv_key and
 * tv_value views. A null item leaves the recycled row's previous text in place.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.ProductParamDto;

public class GoodsInfoPramaAdapter extends BaseQuickAdapter<ProductParamDto, BaseViewHolder> {
    public GoodsInfoPramaAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductParamDto item) {
        if (item != null) {
            helper.setText(R.id.tv_key,item.getKeyPname());
            helper.setText(R.id.tv_value,item.getValue());
        }
    }

    private String paramTitle;

    public void setParamTitle(String paramTitle) {
        this.paramTitle = paramTitle;
    }
}
