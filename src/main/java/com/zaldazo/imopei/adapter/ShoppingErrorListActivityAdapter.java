/*
 * Renders each order-check error group as a row. The row's title is the group's type, and its body
 * is a nested vertical list of that group's failure details. Every bind builds a fresh
 * ErrorListShoppingAdapter on the row's RecyclerView, switches off load-more, and feeds it the
 * group's fail detail list.
 */
package com.zaldazo.imopei.adapter;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.CheckOrderResponseDto;
import com.zaldazo.imopei.model.CheckOrderResponseDtoErrorBean;
import com.zaldazo.imopei.views.ShoppingErrorListActivity;

import java.text.DecimalFormat;

public class ShoppingErrorListActivityAdapter extends BaseQuickAdapter<CheckOrderResponseDtoErrorBean, BaseViewHolder> {

    /**
     * The pattern keeps at least one integer digit and exactly two decimals, so 3.5 formats as
     * "3.50".
     */
    DecimalFormat priceFormat = new DecimalFormat("######0.00");
    private ShoppingErrorListActivity activity;
    private String imageBaseUrl = "https://img.shop.example";

    public ShoppingErrorListActivityAdapter(@LayoutRes int layoutResId, ShoppingErrorListActivity activity) {
        super(layoutResId);
        this.activity = activity;

    }

    @Override
    protected void convert(final BaseViewHolder helper, CheckOrderResponseDtoErrorBean item) {

        if (item != null) {
            RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.rl_content_layout);

            helper.setText(R.id.type, item.getType());

            // The layout manager and nested adapter are recreated on every bind, replacing
            // whatever a recycled row held before.
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            BaseQuickAdapter<CheckOrderResponseDto.FailDetail, BaseViewHolder> adapter = new ErrorListShoppingAdapter(R.layout.item_shopping_error_list_item);
            adapter.bindToRecyclerView(recyclerView);
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
            adapter.setNewData(item.getFailDetailListMap());
        }
    }

    /**
     * Maps DEL to 删除 (deleted) and INVALID to 下架 (taken off sale); any other status yields an
     * empty string.
     */
    public String getStatusText(String status) {
        String statusText = "";
        switch (status) {
            case "DEL":
                statusText = "删除";
                break;
            case "INVALID":
                statusText = "下架";
                break;
        }
        return statusText;
    }

}
