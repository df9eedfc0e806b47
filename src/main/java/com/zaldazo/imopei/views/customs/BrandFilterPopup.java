/*
 * Shows a drop-down filter panel for promotion search results, listing filter groups with
 * selectable values and price-range inputs in a footer. showPopup must run first: it creates the
 * window once, then wires the list, the footers and the buttons, and the other methods use the
 * adapter and window it sets up. setFilterData fills the groups and setSelectedBrands marks the
 * brand values already chosen. The confirm button gathers every selected value and both prices
 * into the activity's filter and reloads, while the reset button clears the changeable selections
 * and prices before reloading.
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.adapter.SearchPromotionFilterAdapter;
import com.zaldazo.imopei.model.FilterListBean;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.SearchPromotionListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrandFilterPopup {
    protected SearchPromotionListActivity activity;
    /**
     * Window width in pixels; the height field is the full available height, of which the popup
     * uses three quarters.
     */
    private int width;
    private int height;

    private ProgressActivity progressView;
    protected PopupWindow popupWindow;
    private View popupView;
    private RecyclerView recyclerView;
    private SearchPromotionFilterAdapter adapter;
    private LinearLayout footerView;
    private EditText minPriceEdit, maxPriceEdit;

    public BrandFilterPopup(SearchPromotionListActivity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;

    }

    /**
     * Anchors the window below parentView with no offset; showPopup must have created the window
     * first, or popupWindow is still null.
     */
    public void show(View parentView) {
        popupWindow.showAsDropDown(parentView, 0, 0);
    }

    /**
     * Targets the last footer: the groups fill positions 0 to size-1 and the two footers from
     * addFooterViews follow, so with 3 groups the footers sit at 3 and 4 and the scroll goes to 4.
     */
    public void scrollToBottom() {
        recyclerView.smoothScrollToPosition(adapter.getData().size() + 1);
    }

    /**
     * The window is built only on the first call, but every call looks up the views again,
     * replaces the button listeners and installs a new adapter with new footers, so filter data
     * set earlier must be given again through setFilterData afterwards.
     */
    public void showPopup(List<String> modelNames) {
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            popupView = inflater.inflate(R.layout.popup_brand_list, null);
            // The popup takes three quarters of the given height, truncated: a height of 1920
            // gives 1440 pixels. Passing true makes it focusable so the price fields can take
            // keyboard input.
            popupWindow = new PopupWindow(popupView, width, (int) (height * 0.75), true);
        }
        // Lets the keyboard open over the popup and resize it, so the price inputs in the footer
        // stay reachable.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches dismiss the window; a transparent
        // one keeps the popup's own layout visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressView = (ProgressActivity) popupView.findViewById(R.id.progress);
        recyclerView = (RecyclerView) popupView.findViewById(R.id.rl_content_layout);

        TextView cancelButton = (TextView) popupView.findViewById(R.id.brand_cancel);
        TextView sureButton = (TextView) popupView.findViewById(R.id.brand_sure);
        // Reset: clears every selected value except those flagged as not changeable, removes each
        // cleared name from its group's key map when the group has one, empties both prices, then
        // has the activity rebuild its condition and reload before the window is dismissed.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.debug("重置");
                for (FilterListBean item : adapter.getData()) {
                    Map<String, String> keyMap = item.getStringMap();
                    for (FilterListBean.ValueEntity value : item.getValues()) {
                        if (value.isSel() && !value.isNotChange()) {
                            value.setSel(false);
                            String name = value.getName();
                            if (keyMap != null) {
                                keyMap.remove(name);
                            }
                        }
                    }
                }
                minPriceEdit.setText("");
                maxPriceEdit.setText("");
                activity.rebuildCondition();
                activity.loadPromotions(true, false);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                // Refreshes the rows so the cleared checks show the next time the popup is opened.
                adapter.notifyDataSetChanged();
            }
        });
        // Confirm: walks all groups and sorts each selected value by its parent label into one of
        // five lists; categories and vendors contribute ids, while brands, models and any other
        // label contribute names.
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //分类
                List<String> categoryIds = new ArrayList<>();
                //厂商
                List<String> vendorIds = new ArrayList<>();
                //品牌
                List<String> brandNames = new ArrayList<>();
                //车型
                List<String> modelNames = new ArrayList<>();
                //其他
                List<String> otherNames = new ArrayList<>();
                for (FilterListBean item : adapter.getData()) {
                    for (FilterListBean.ValueEntity value : item.getValues()) {
                        String parent = value.getParent();
                        String name = value.getName();
                        String id = value.getId();
                        LogUtils.debug("parent:" + parent);
                        LogUtils.debug("name1:" + name);
                        LogUtils.debug("id:" + id);
                        LogUtils.debug("-------------------------------------:");
                        if (value.isSel()) {
                            // Example: a selected value with parent 品牌 and name X adds X to
                            // brandNames, while one with parent 厂商 adds its id to vendorIds; a
                            // label not listed here lands in otherNames.
                            switch (parent) {
                                case "分类":
                                    categoryIds.add(id);
                                    break;
                                case "品牌":
                                    brandNames.add(name);
                                    break;
                                case "车型":
                                    modelNames.add(name);
                                    break;
                                case "厂商":
                                    vendorIds.add(id);
                                    break;
                                default:
                                    otherNames.add(name);
                            }
                        }
                    }
                }
                // Prices are passed as typed text, so an empty field arrives as an empty string;
                // nothing is parsed here.
                String minPrice = minPriceEdit.getText().toString();
                String maxPrice = maxPriceEdit.getText().toString();
                activity.applyFilterParams(categoryIds, brandNames, vendorIds, modelNames, otherNames, minPrice, maxPrice);
                activity.loadPromotions(true, false);
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
        adapter = new SearchPromotionFilterAdapter(activity, R.layout.item_filter_list);
        adapter.bindToRecyclerView(recyclerView);
        // Load-more is turned off and marked complete, so the list holds only what setFilterData
        // supplies.
        adapter.setEnableLoadMore(false);
        adapter.loadMoreComplete();
        // Row taps only log the group name.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FilterListBean item = BrandFilterPopup.this.adapter.getData().get(position);
                if (item != null) {
                    LogUtils.debug("点击：" + item.getName());
                }
            }
        });
        // Tapping a row's icon or text flips that group's showAll flag through the adapter,
        // switching whether all of its values are shown.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FilterListBean item = BrandFilterPopup.this.adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.iv_content:
                    case R.id.tv_content:
                        BrandFilterPopup.this.adapter.setItemShowAll(position, !item.isShowAll());
                        break;
                }
            }
        });
        // Whenever the window closes, by a button or an outside touch, the activity is told to
        // hide its background overlay.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.setPopupBackgroundVisible(false);
            }
        });
        // Footers are added last, after the new adapter is bound, because they go onto that
        // adapter and use the recycler's parent.
        addFooterViews();
    }

    public List<FilterListBean> getFilterList() {
        return filterList;
    }

    /**
     * Holds the list last passed to setFilterData; setSelectedBrands re-binds it after marking
     * brands.
     */
    private List<FilterListBean> filterList;

    /**
     * Requires showPopup to have created the adapter. The list is kept for getFilterList and
     * setSelectedBrands and shown in the rows.
     */
    public void setFilterData(List<FilterListBean> list) {
        LogUtils.debug("设置值：" + list.size());
        filterList = list;
        adapter.setNewData(list);
    }

    /**
     * Marks brand values by name in two passes: first every group typed 品牌 gets a new empty key
     * map and all its values are unselected, then each requested name is compared exactly with
     * every brand value, selecting it and putting name to name in the map. For list [A] and brand
     * values A and B, A ends selected with map {A=A} and B unselected. A null list changes
     * nothing; a duplicate name just puts the same key again.
     */
    public void setSelectedBrands(List<String> list){

        if (list == null) {
            return;
        }
        LogUtils.debug("设置值：" + list.size());
        // Any exception is printed and swallowed, so a failure can leave the groups partly updated
        // while the list below is still re-bound.
        try {
            List<FilterListBean> filterListBeans = adapter.getData();
            for (int j = 0; j < filterListBeans.size(); j++) {
                FilterListBean item = filterListBeans.get(j);
                String type = item.getType();
                LogUtils.debug("type" + type);
                if ("品牌".equals(type)) {
                    item.setStringMap(new HashMap<String, String>());
                    List<FilterListBean.ValueEntity> values = item.getValues();
                    for (int i = 0; i < values.size(); i++) {
                        FilterListBean.ValueEntity value = values.get(i);
                        LogUtils.debug("valueEntity " + value.getName());
                        value.setSel(false);
                    }
                }
            }
            for (int y = 0; y < list.size(); y++) {
                String s = list.get(y);
                LogUtils.debug("s   "+s);
                for (int j = 0; j < filterListBeans.size(); j++) {
                    FilterListBean item = filterListBeans.get(j);
                    String type = item.getType();
                    Map<String, String> keyMap = item.getStringMap();
                    LogUtils.debug("type   " + type);
                    if ("品牌".equals(type)) {
                        List<FilterListBean.ValueEntity> values = item.getValues();
                        for (int i = 0; i < values.size(); i++) {
                            FilterListBean.ValueEntity value = values.get(i);
                            String id = value.getId();
                            String name = value.getName();
                            LogUtils.debug("valueEntity " + value.getName());
                            if (name.equals(s)) {
                                value.setSel(true);
                                keyMap.put(name,name);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Re-binds the list last given to setFilterData so the rows redraw with the new flags.
        adapter.setNewData(filterList);
    }
    /**
     * Adds two footers in order: first the price-range row whose inputs the confirm and reset
     * buttons read, then the bottom footer. Both are inflated against the recycler's parent for
     * layout params without being attached to it.
     */
    private void addFooterViews() {
        footerView = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.item_filter_footer, (ViewGroup) recyclerView.getParent(), false);
        adapter.addFooterView(footerView);
        minPriceEdit = (EditText) footerView.findViewById(R.id.min_price);
        maxPriceEdit = (EditText) footerView.findViewById(R.id.max_price);
        LinearLayout footerView1 = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.item_filter_footer_bottom, (ViewGroup) recyclerView.getParent(), false);
        adapter.addFooterView(footerView1);
    }
}
