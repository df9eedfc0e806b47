/*
 * Binds one promoted product per row: its title, an optional marketing description, and a
 * thumbnail built from the image base URL plus the item's logo path. Taps on the
 * iv_search_add_shopping icon and on the title go to the adapter's item-child click listener,
 * where the owning screen handles them.
 */
package com.zaldazo.imopei.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.PromotionBean;
import com.zaldazo.imopei.utils.ImageLoader;

import java.text.DecimalFormat;

/**
 * 热销产品列表
 */
public class HomeChildIndexFragmentAdapter extends BaseQuickAdapter<PromotionBean.DataEntity, BaseViewHolder> {

    private int selectedIndex = 0;

    private String imageBaseUrl = "https://images.example";

    DecimalFormat priceFormat = new DecimalFormat("######0.00");

    public HomeChildIndexFragmentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PromotionBean.DataEntity item) {
        if (item != null) {

            helper.setText(R.id.tv_title, item.getTitle());
            String marketingDesc = item.getMarketingDesc();
            TextView tv_des = helper.getView(R.id.tv_des);
            // A null or empty description hides tv_des with INVISIBLE, so the view keeps its space
            // in the layout. Otherwise the view is made visible again, which a recycled row needs.
            if (!TextUtils.isEmpty(marketingDesc)) {
                tv_des.setVisibility(View.VISIBLE);
                tv_des.setText(marketingDesc);
            } else {
                tv_des.setVisibility(View.INVISIBLE);
            }

            ImageLoader.displayThumbnail((SimpleDraweeView) helper.getView(R.id.iv_item), imageBaseUrl + item.getLogo());

            helper.addOnClickListener(R.id.iv_search_add_shopping);
            helper.addOnClickListener(R.id.tv_title);
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Applies only to rows bound after the call, since the URL is read in convert.
     */
    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
