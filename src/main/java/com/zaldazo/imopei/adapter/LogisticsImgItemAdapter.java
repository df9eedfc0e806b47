/*
 * Binds each string item, an image address, to the row's thumbnail view by passing it unchanged to
 * ImageLoader.displayThumbnail.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.utils.ImageLoader;

public class LogisticsImgItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public LogisticsImgItemAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Null entries return early, so a recycled row keeps whatever image it showed before.
        if(item==null) return;
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView)helper.getView(R.id.iv_item);
        ImageLoader.displayThumbnail(simpleDraweeView,item);
    }
}
