/*
 * Binds one brand chip in the search filter, styled by the bean's selected flag.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.FilterDto;

public class SearchBrandFilterAdapter extends BaseQuickAdapter<FilterDto.Brand, BaseViewHolder> {

    private String keyword;
    public SearchBrandFilterAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterDto.Brand item) {
        if(item!=null){

            helper.setText(R.id.tv_title, item.getName());
            TextView textView=helper.getView(R.id.tv_title);
            // Selected brands get the bg_search_list_brand_item background and the F97219 text
            // colour. Both branches set both background and colour, so a recycled chip never keeps
            // another brand's state.
            if(item.isSel()){
                textView.setBackgroundResource(R.drawable.bg_search_list_brand_item);
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.F97219));
            }else {
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.black));
                textView.setBackgroundResource(R.color.white);
            }
        }
    }

    /**
     * Stores the keyword; convert does not read it.
     */
    public void setKeyword(String keyword) {
        this.keyword=keyword;
    }
}
