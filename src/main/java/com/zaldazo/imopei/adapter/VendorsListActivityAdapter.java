/*
 * Binds each category group to a row with its name, an expand/collapse toggle and a nested
 * RecyclerView of its vendors. Only the category whose key equals expandedKey is expanded: its
 * vendors appear in a four-column grid, while every other row shows a single horizontal strip. The
 * toggle is reported as a child click, and the host can change expandedKey through the setter and
 * rebind. Tapping a vendor opens SearchListActivity with the vendor's uuid as the vendorID extra.
 */
package com.zaldazo.imopei.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.CategoryAndVendorGroupDto;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.SearchListActivity;
import com.zaldazo.imopei.views.VendorsListActivity;

import java.text.DecimalFormat;

public class VendorsListActivityAdapter extends BaseQuickAdapter<CategoryAndVendorGroupDto, BaseViewHolder> {
    private String lastKey;
    private String expandedKey;
    DecimalFormat priceFormat = new DecimalFormat("######0.00");
    private VendorsListActivity activity;

    public VendorsListActivityAdapter(@LayoutRes int layoutResId, VendorsListActivity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(final BaseViewHolder helper, CategoryAndVendorGroupDto item) {
        if (item != null) {
            // The key must contain a comma, because the second field is taken as the display name;
            // for example "10,Drinks" shows "Drinks", and a key without a comma throws at index 1.
            String key = item.getCategoryAncestryIdAndName();
            helper.setText(R.id.tv_title, key.split(",")[1]);

            final TextView show = helper.getView(R.id.tv_show);
            final ImageView showImage = helper.getView(R.id.iv_show);
            helper.addOnClickListener(R.id.tv_show);
            final RecyclerView recyclerView = helper.getView(R.id.rl_vendor_layout);
            Context context = recyclerView.getContext();
            // Compares the whole key, so both id and name must match; while expandedKey is null,
            // every row is collapsed.
            if (key.equals(expandedKey)){
                GridLayoutManager manager = new GridLayoutManager(context, 4);
                recyclerView.setLayoutManager(manager);
                // Label and arrow icon are set in both branches so that recycled rows reflect
                // their own state.
                show.setText("收起");
                showImage.setImageResource(R.mipmap.ic_vendor_down);
            }else {
                LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(manager);
                show.setText("展开");
                showImage.setImageResource(R.mipmap.ic_vendor_pull);
            }
            // A new child adapter is built per bind because recycled rows must show this
            // category's vendors; the listener captures this instance so that position indexes its
            // own data.
            final VendorListItemAdapter vendorAdapter = new VendorListItemAdapter(R.layout.item_vendor_list_item_line_or_grid);
            vendorAdapter.bindToRecyclerView(recyclerView);
            vendorAdapter.setEnableLoadMore(false);
            vendorAdapter.loadMoreComplete();
            vendorAdapter.setNewData(item.getVendorInfoList());

            vendorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    LogUtils.log("点击：" + position);
                    // Lookup and launch are wrapped so that a failing position or start only
                    // prints the exception instead of propagating out of the click.
                    try {
                        // 根据供应商 ID 查询商品
                        CategoryAndVendorGroupDto.VendorInfo vendorInfo = vendorAdapter.getData().get(position);
                        Intent intent = new Intent(activity, SearchListActivity.class);
                        intent.putExtra("vendorID", vendorInfo.getVendorUuid());
                        activity.startIntent(intent);
                        LogUtils.log("点击：" + vendorInfo.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }

    }

    /**
     * Key of the currently expanded category, or null when every row is collapsed.
     */
    public String getExpandedKey() {
        return expandedKey;
    }

    public void setExpandedKey(String expandedKey) {
        this.expandedKey = expandedKey;
    }
}
