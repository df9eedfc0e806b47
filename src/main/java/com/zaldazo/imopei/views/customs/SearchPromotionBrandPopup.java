/*
 * Shows a drop-down popup with a two-column brand filter grid for the promotion search screen. It
 * works the same way as the plain search brand popup, but reports to the promotion list activity.
 * setupPopup must run first, because it creates the window, adapter and listeners that show,
 * setBrands and selectBrands depend on. Tapping a cell toggles a changeable brand. Confirm passes
 * the selected names to applyBrandSelection, reset calls resetBrandSelection, and both then call
 * loadPromotions. Every dismiss calls setBrandArrowState(false).
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.SearchBrandFilterAdapter;
import com.zaldazo.imopei.model.FilterDto;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.SearchPromotionListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动搜索，品牌选择列表
 */
public class SearchPromotionBrandPopup {

    protected PopupWindow popup;
    protected SearchPromotionListActivity activity;
    private View contentView;
    private ProgressActivity progressView;
    private RecyclerView recyclerView;
    private SearchBrandFilterAdapter brandAdapter;

    /**
     * The same list the adapter shows after setBrands, so flag changes through either reference
     * are seen by both. It is null until setBrands runs.
     */
    private List<FilterDto.Brand> brands;
    private int popupWidth, popupHeight;

    public SearchPromotionBrandPopup(SearchPromotionListActivity activity, int popupWidth, int popupHeight) {
        this.activity = activity;
        this.popupWidth = popupWidth;
        this.popupHeight = popupHeight;
    }

    public void setupPopup() {
        // Only the first call inflates and creates the window; later calls reuse it but replace
        // the adapter and listeners.
        if (popup == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.popup_brand_list, null);
            // 40% of popupHeight, truncated: 1000 gives 400. The window is focusable.
            popup = new PopupWindow(contentView, popupWidth, (int) (popupHeight * 0.4), true);

        }
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        // Needed alongside setOutsideTouchable so taps outside dismiss the popup; transparent
        // keeps the layout's background visible.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        progressView = (ProgressActivity) contentView.findViewById(R.id.progress);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.rl_content_layout);
        final TextView btnCancel = (TextView) contentView.findViewById(R.id.brand_cancel);
        final TextView btnSure = (TextView) contentView.findViewById(R.id.brand_sure);

        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));

        // A fresh adapter starts empty, so setBrands has to follow each setupPopup call for brands
        // to appear.
        brandAdapter = new SearchBrandFilterAdapter(R.layout.item_search_filter_grid);
        brandAdapter.bindToRecyclerView(recyclerView);
        brandAdapter.setEnableLoadMore(false);
        brandAdapter.loadMoreComplete();

        brandAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FilterDto.Brand temp = brandAdapter.getData().get(position);
                // Locked brands cannot be toggled by tapping.
                if (temp.isNotChange()) return;
                boolean selected = temp.isSel();
                LogUtils.log("点击：" + position + selected);
                temp.setSel(!selected);
                // Rebinds only the tapped cell.
                brandAdapter.notifyItemChanged(position);
            }
        });

        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for every way the popup closes, including the button handlers below.
                activity.setBrandArrowState(false);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.log("重置");
                List<FilterDto.Brand> allData = brandAdapter.getData();
                for (FilterDto.Brand item : allData) {
                    // Unselected and locked brands are skipped, so locked brands remain selected
                    // after a reset.
                    if (!item.isSel()) continue;
                    if (!item.isNotChange())
                        item.setSel(false);
                }
                activity.resetBrandSelection();
                // Reloads only after the activity has cleared its own brand state.
                activity.loadPromotions(true, false);

                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                // Refreshes all cells, since several flags may have been cleared.
                brandAdapter.notifyDataSetChanged();
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FilterDto.Brand> selectedItems = brandAdapter.getData();
                List<String> brandNames = new ArrayList<>();
                // Names are gathered in list order and include locked selected brands. With
                // nothing selected, an empty list is passed on.
                for (FilterDto.Brand item : selectedItems) {
                    if (item.isSel()) {
                        brandNames.add(item.getName());
                    }
                }
                activity.applyBrandSelection(brandNames);
                activity.loadPromotions(true, false);
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            }
        });

    }

    public void show(View v) {
        popup.showAsDropDown(v, 0, 0);
    }

    public List<FilterDto.Brand> getBrands() {
        return this.brands;
    }

    public void selectBrands(List<String> brandNames) {
        // A null list changes nothing, while an empty list clears all selections.
        if (brandNames == null) return;
        LogUtils.log("设置值：" + brandNames.size());
        try {
            List<FilterDto.Brand> tempBrands = brandAdapter.getData();
            // Clearing ignores isNotChange, so locked brands are cleared here too unless they are
            // named again.
            for (int i = 0; i < tempBrands.size(); i++) {
                tempBrands.get(i).setSel(false);
            }
            for (int i = 0; i < brandNames.size(); i++) {
                String brandTemp = brandNames.get(i);
                LogUtils.log("s   " + brandTemp);
                // Marks the first brand whose name equals the given one and stops. A name with no
                // match selects nothing: names X and B over brands A and B select only B.
                for (int j = 0; j < tempBrands.size(); j++) {
                    FilterDto.Brand temp = tempBrands.get(j);
                    if (temp.getName().equals(brandTemp)) {
                        temp.setSel(true);
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            // Failures are printed and swallowed, and the grid is still refreshed below.
            ex.printStackTrace();
        }
        // Uses the stored list from setBrands, which holds the same objects as the adapter data
        // just changed.
        brandAdapter.setNewData(this.brands);
    }

    public void setBrands(List<FilterDto.Brand> filterObj) {
        // A null argument fails here on the size call, before anything is stored.
        LogUtils.log("设置值：" + filterObj.size());
        this.brands = filterObj;
        brandAdapter.setNewData(filterObj);
    }
}
