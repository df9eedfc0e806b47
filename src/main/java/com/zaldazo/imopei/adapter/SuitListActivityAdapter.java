/*
 * Binds each promotion suit to a row that shows its saving and suit price, and fills a
 * RecyclerView of the suit's items nested inside that row. A selected suit expands into a vertical
 * list with per-item quantities and a footer button that passes the suit to
 * SuitListActivity.addSuitToCart. An unselected suit shows a horizontal strip of thumbnails
 * instead. Clicks on the suit title go out through the adapter's child-click listener, where the
 * host can act on them.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.PromotionsListNew;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.SuitListActivity;

import java.text.DecimalFormat;

public class SuitListActivityAdapter extends BaseQuickAdapter<PromotionsListNew.PromotionSuit, BaseViewHolder> {
    private SuitListActivity activity;
    /**
     * Host prefix handed to both nested adapters; each item's image path is appended to it.
     */
    private String imageBaseUrl = "https://img.mall.example";
    /**
     * Reassigned on every bind, so it holds only the adapter most recently built for an expanded
     * row.
     */
    private SuitListLinearItemAdapter linearAdapter;
    private SuitListGridItemAdapter gridAdapter;

    public SuitListActivityAdapter(@LayoutRes int layoutResId, SuitListActivity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final PromotionsListNew.PromotionSuit suit) {
        if(suit != null) {
            // prices are stored in cents
            double suitPrice = suit.getSuitPrice().longValue();
            double reducedPrice = suit.getReducedPrice().longValue();
            DecimalFormat priceFormat = new DecimalFormat("######0.00");
            helper.setText(R.id.tv_flag, "立省¥"+priceFormat.format(reducedPrice / 100.0));
            helper.setText(R.id.tv_title,suit.getSuitName()+"     ¥"+priceFormat.format(suitPrice / 100.0));
            ImageView suitImageView = helper.getView(R.id.iv_flag);
            RecyclerView suitList= helper.getView(R.id.rl_content_layout);
            if (suit.isSel()) {
                // Nested adapters and layout managers are rebuilt on every bind because rows are
                // recycled, so the inner list must be rewired to this suit's items and orientation
                // each time.
                suitList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                linearAdapter = new SuitListLinearItemAdapter(R.layout.item_suit_list_item_linear);
                linearAdapter.bindToRecyclerView(suitList);
                linearAdapter.setEnableLoadMore(false);
                linearAdapter.loadMoreComplete();
                linearAdapter.setImageBaseUrl(imageBaseUrl);
                // Gives the linear rows each SKU's count; it must be set before setNewData so the
                // first bind already sees it.
                linearAdapter.setSkuAndQuantityMap(suit.getSkuAndQuantityMap());
                linearAdapter.setNewData(suit.getSuitBeans());
                // Inflated against the list's parent without attaching, so it gets layout params;
                // the adapter attaches it itself through addFooterView.
                LinearLayout footerView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.footer_suit_pay, (ViewGroup) suitList.getParent(), false);
                View shopping = footerView.findViewById(R.id.btn_shopping);
                shopping.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LogUtils.log("加入购物车");
                        activity.addSuitToCart(suit);
                    }
                });
                linearAdapter.addFooterView(footerView);
                suitImageView.setImageResource(R.mipmap.ic_home_pull);
            } else {
                // Collapsed suits skip the quantity map and footer, showing only thumbnails side
                // by side.
                suitList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                gridAdapter = new SuitListGridItemAdapter(R.layout.item_suit_list_item_grid);
                gridAdapter.bindToRecyclerView(suitList);
                gridAdapter.setEnableLoadMore(false);
                gridAdapter.loadMoreComplete();
                gridAdapter.setImageBaseUrl(imageBaseUrl);
                gridAdapter.setNewData(suit.getSuitBeans());
                suitImageView.setImageResource(R.mipmap.ic_home_down);
            }
            // Registered in both branches so the title toggles a suit whether it is expanded or
            // not.
            helper.addOnClickListener(R.id.suit_title);
        }
    }
}
