/*
 * Binds news-flash rows with their title and creation date.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.ReportedListBean;

/**
 * 快报列表
 */
public class ReportedListActivityAdapter extends BaseQuickAdapter<ReportedListBean.DataEntity, BaseViewHolder> {

    public ReportedListActivityAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportedListBean.DataEntity item) {
        if (item != null) {
            helper.setText(R.id.tv_title, item.getTitle());
            // Concatenating with an empty string turns the date into text whatever its type; a
            // null date shows as the word null.
            helper.setText(R.id.tv_time, "" + item.getCreateDate());
        }
    }
}
