/*
 * Binds child organization entries as selectable tabs, each with a title and a thumbnail. Each
 * entry carries its own selection flag. convert reads that flag to colour the title, and
 * selectItem moves the flag to one entry and then redraws the whole list. The thumbnail URL joins
 * the base prefix to the entry's picture path.
 */
package com.zaldazo.imopei.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.OrganizationChildBean;
import com.zaldazo.imopei.utils.ImageLoader;

import java.util.List;

public class HomeChildTitleFragmentAdapter extends BaseQuickAdapter<OrganizationChildBean.DataEntity.ListEntity, BaseViewHolder> {

    private String imageBaseUrl;

    public HomeChildTitleFragmentAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrganizationChildBean.DataEntity.ListEntity item) {
        // 选中项标题高亮
        if (item != null) {
            TextView tv_title = helper.getView(R.id.tv_title);
            Context context = tv_title.getContext();
            // Both branches set the colour explicitly because views are recycled. If the
            // unselected colour were not applied, a reused row could keep the highlight of the
            // entry it showed before.
            if (item.isSel()) {
                helper.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.btn_blue));
            } else {
                helper.setTextColor(R.id.tv_title, context.getResources().getColor(R.color.main_text_color));
            }
            helper.setText(R.id.tv_title, item.getPname());
            SimpleDraweeView iv_item = helper.getView(R.id.iv_item);
            String imageUrl = imageBaseUrl + item.getPicturepath();
            ImageLoader.displayThumbnail(iv_item, imageUrl);
        }

    }

    /**
     * Keeps at most one entry flagged. Every set flag is cleared, then only the entry at index is
     * marked. The index must be within 0 to size-1, or data.get throws.
     */
    public void selectItem(int index) {
        List<OrganizationChildBean.DataEntity.ListEntity> data = getData();
        if (data != null) {
            for (OrganizationChildBean.DataEntity.ListEntity listEntity : data) {
                if (listEntity.isSel()) {
                    listEntity.setSel(false);
                }
            }
            // Because clearing comes first, calling this again with the same index still leaves
            // exactly one selected entry.
            data.get(index).setSel(true);
            // A full refresh is needed because both the old and the new selected rows change
            // colour.
            notifyDataSetChanged();
        }
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }
}
