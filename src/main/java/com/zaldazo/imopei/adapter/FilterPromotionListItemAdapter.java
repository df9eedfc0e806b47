/*
 * Renders filter option chips for the promotion search screen: entries whose isSel flag is set get
 * the checked background and blue text, and all others get the normal background and grey text.
 * The caller keeps selection on the model entries and calls refreshItem to rebind one position
 * after changing it.
 */
package com.zaldazo.imopei.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.FilterListBean;
import com.zaldazo.imopei.views.SearchPromotionListActivity;

public class FilterPromotionListItemAdapter extends BaseQuickAdapter<FilterListBean.ValueEntity, BaseViewHolder> {
    private String filterText;
    /**
     * Reference to the promotion search screen, supplied through the constructor.
     */
    private SearchPromotionListActivity promotionActivity;


    /**
     * Unlike the other adapters here, the activity comes before the layout id in the argument
     * list.
     */
    public FilterPromotionListItemAdapter(SearchPromotionListActivity promotionListActivity,int layoutResId) {
        super(layoutResId);
        promotionActivity=promotionListActivity;
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, FilterListBean.ValueEntity rowsEntity) {
        // A null entry leaves the recycled chip untouched.
        if (rowsEntity != null) {
            // The returned parent is not stored or used in this bind.
            rowsEntity.getParent();
            baseViewHolder.setText(R.id.tv_title, rowsEntity.getName());
            TextView textView=  baseViewHolder.getView(R.id.tv_title);
            // Both branches set background and text colour so recycled chips never keep the
            // previous entry's styling.
            if(rowsEntity.isSel()){
                textView.setBackgroundResource(R.drawable.checked_bg);
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.btn_blue));
            }else{
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.colorTextG4));
                textView.setBackgroundResource(R.drawable.normal_bg);
            }
        }

    }
    /**
     * Passes the adapter position to notifyItemChanged, so only that chip is rebound through
     * convert.
     */
    public void refreshItem(int position){
        notifyItemChanged(position);

    }
    /**
     * Stores the filter text on the adapter instance.
     */
    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }
}
