/*
 * Binds search keyword entries to rows, showing each entry's value as the row text.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.InformationSearchKeyBean;

    public class InformationSearchActivityAdapter extends BaseQuickAdapter<InformationSearchKeyBean, BaseViewHolder> {

        public InformationSearchActivityAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, InformationSearchKeyBean item) {
            if (item != null) {
                helper.setText(R.id.item_tv, item.getValue());

            }
        }

    }
