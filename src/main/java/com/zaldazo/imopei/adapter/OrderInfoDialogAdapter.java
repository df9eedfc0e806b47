/*
 * Dialog list adapter for reported entries whose convert binds nothing, so each row shows its
 * inflated layout exactly as defined.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.model.ReportedListBean;

public class OrderInfoDialogAdapter extends BaseQuickAdapter<ReportedListBean.DataEntity, BaseViewHolder> {


    public OrderInfoDialogAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, ReportedListBean.DataEntity item) {
    }
}
