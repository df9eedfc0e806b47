/*
 * Drives a drop-down filter panel for the SearchListActivity: a list of filter groups, each
 * holding selectable values, followed by footer rows with minimum and maximum price inputs.
 * initPopup must run before the other methods, because it creates the window, the adapter and the
 * footers. setFilterList then supplies the groups, and restoreSelection reapplies brand choices by
 * name. The confirm button sorts selected values into category, brand, factory, effect and other
 * lists and passes them with the price text to applyFilterSelection, while the reset button clears
 * changeable selections. Both trigger reloadProducts and close the panel, and closing reports
 * setPopupVisible(false).
 */
package com.zaldazo.imopei.views.customs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.zaldazo.imopei.adapter.SearchFilterAdapter;
import com.zaldazo.imopei.model.FilterListBean;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.SearchListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterPopup {

    protected PopupWindow popupWindow;
    protected SearchListActivity activity;
    private int width;
    private int height;
    private RecyclerView recyclerView;
    private SearchFilterAdapter adapter;
    private View contentView;
    private LinearLayout footerLayout;
    private ProgressActivity progressView;
    private EditText minPriceInput;
    private EditText maxPriceInput;
    /**
     * Last list passed to setFilterList; restoreSelection re-submits it to the adapter after
     * editing.
     */
    private List<FilterListBean> filterList;

    public FilterPopup(SearchListActivity activity, int width, int height) {
        this.activity = activity;
        this.width = width;
        this.height = height;
    }

    /**
     * 显示popupWindow。
     *
     * @param anchor
     */
    public void showDropDown(final View anchor) {

        // Requires initPopup first, since popupWindow is only created there; the panel opens
        // directly below anchor with no offset.
        popupWindow.showAsDropDown(anchor, 0, 0);

    }

    public void scrollToBottom() {


        // Targets the position one past the data count, which lies beyond every filter group row.
        recyclerView.smoothScrollToPosition(adapter.getData().size()+1);
    }

    public void initPopup(List<String> selectedfilterFields) {
        // The window is created once at the given width and 75% of the given height (1600 gives
        // 1200). Later calls rebind the views and build a fresh adapter and footers on the same
        // content view.
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) this.activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            contentView = inflater.inflate(R.layout.popup_brand_list, null);

            //高度设置为75%
            popupWindow = new PopupWindow(contentView, (int) width, (int) (height * 0.75), true);


        }
        // INPUT_METHOD_NEEDED with ADJUST_RESIZE lets the keyboard open for the price fields and
        // resizes the panel to make room for it.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        progressView = (ProgressActivity) contentView.findViewById(R.id.progress);
        recyclerView = (RecyclerView) contentView
                .findViewById(R.id.rl_content_layout);

        TextView cancel = (TextView) contentView.findViewById(R.id.brand_cancel);
        TextView btnSure = (TextView) contentView.findViewById(R.id.brand_sure);


        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重置
                LogUtils.log("重置");


                List<FilterListBean> data = adapter.getData();

                for (FilterListBean filterListBean : data) {
                    Map<String, String> stringMap = filterListBean.getStringMap();

                    List<FilterListBean.ValueEntity> entityList = filterListBean.getValues();
                    for (FilterListBean.ValueEntity valueEntity : entityList) {
                        // Only selected values not flagged isNotChange are cleared, so fixed
                        // selections survive a reset. The name is also removed from the group's
                        // stringMap, which may be null.
                        if (valueEntity.isSel() && !valueEntity.isNotChange()) {

                            valueEntity.setSel(false);

                            String name = valueEntity.getName();
                            if (stringMap != null) {

                                stringMap.remove(name);
                            }
                        }
                    }

                }

                minPriceInput.setText("");
                maxPriceInput.setText("");

                // Order matters: the activity rebuilds its condition from the now-cleared filters
                // before reloading products, then the popup closes and the list redraws with
                // unchecked values.
                activity.rebuildConditionFromFilters();
                activity.reloadProducts(true, false);
                if (popupWindow != null && popupWindow.isShowing()) {

                    popupWindow.dismiss();
                }

                adapter.notifyDataSetChanged();

            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 确定
                List<String> categories = new ArrayList<>();
                List<String> factories = new ArrayList<>();
                List<String> brands = new ArrayList<>();
                List<String> effects = new ArrayList<>();
                List<String> others = new ArrayList<>();

                List<FilterListBean> data = adapter.getData();
                for (FilterListBean filterListBean : data) {

                    List<FilterListBean.ValueEntity> values = filterListBean.getValues();
                    for (FilterListBean.ValueEntity entity : values) {

                        String parent = entity.getParent();
                        String name1 = entity.getName();
                        String id = entity.getId();

                        LogUtils.log("parent:" + parent);
                        LogUtils.log("name1:" + name1);
                        LogUtils.log("id:" + id);
                        LogUtils.log("-------------------------------------:");
                        // Only selected values count. parent must be non-null, since a switch on a
                        // null String throws NullPointerException.
                        if (entity.isSel()) {

                            //分类 = category,
                            //品牌 = brand,
                            //车型 = car;

                            switch (parent) {
                                // Category and manufacturer groups contribute ids, while brand,
                                // vehicle-type and every other group contribute display names. For
                                // example, a selected category value with id 12 adds "12" to
                                // categories, and a selected brand named X adds "X" to brands.
                                case "分类":

                                    categories.add(id);
                                    break;
                                case "品牌":

                                    brands.add(name1);
                                    break;
                                case "车型":
                                    effects.add(name1);
                                    break;
                                case "厂商":
                                    factories.add(id);
                                    break;
                                default:
                                    others.add(name1);
                                    break;
                            }
                        }

                    }


                }

                //更新数据过滤
                String minPrice = minPriceInput.getText().toString();
                // Price bounds go out as raw text, empty when left blank; no numeric parsing
                // happens here.
                String maxPrice = maxPriceInput.getText().toString();

                //提交参数
                activity.applyFilterSelection(categories, brands, factories, effects, others, minPrice, maxPrice);

                // Products reload after the selection is handed over, then the panel closes if it
                // is still showing.
                activity.reloadProducts(true, false);
                if (popupWindow != null && popupWindow.isShowing()) {

                    popupWindow.dismiss();
                }


            }
        });


        recyclerView.setLayoutManager(new LinearLayoutManager(activity, OrientationHelper.VERTICAL, false));
        adapter = new SearchFilterAdapter(activity, R.layout.item_filter_list);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEnableLoadMore(false);
        adapter.loadMoreComplete();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Row taps only log the group name.
                FilterListBean item = FilterPopup.this.adapter.getData().get(position);

                if (item != null) {

                    LogUtils.log("点击：" + item.getName());
                }

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                FilterListBean item = FilterPopup.this.adapter.getData().get(position);


                int id = view.getId();

                // Tapping a group's iv_content or tv_content flips its isShowAll flag through
                // setItemShowAll; other child views are ignored.
                if (id == R.id.iv_content || id == R.id.tv_content) {

                    boolean showAll = item.isShowAll();
                    FilterPopup.this.adapter.setItemShowAll(position, !showAll);
                }


            }
        });


        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.setPopupVisible(false);
            }
        });

        // Footers are attached last, once the adapter is bound, so the price fields exist before
        // either button can read them.
        addFooters();

    }


    public List<FilterListBean> getFilterList() {
        return filterList;
    }

    /**
     * filterLists must not be null, since its size is logged first, and initPopup must already
     * have created the adapter. The list is kept so restoreSelection can re-submit it.
     */
    public void setFilterList(List<FilterListBean> filterLists) {

        LogUtils.log("设置值：" + filterLists.size());

        filterList = filterLists;

        adapter.setNewData(filterList);
    }

    /**
     * Null input leaves the current marks untouched. Otherwise it runs in two passes: first every
     * "品牌" group gets a fresh empty stringMap and all its values unselected, then each requested
     * name selects the matching brand values and is put in that map. The first pass must come
     * first, since the second writes into the map it creates. For example, requested ["A"] against
     * brands A and B leaves only A selected and the map as {A=A}.
     */
    public void restoreSelection(List<String> selectedfilterFields) {
        if (selectedfilterFields == null) {
            return;
        }

        LogUtils.log("设置值：" + selectedfilterFields.size());

        // Any exception from malformed groups is printed and swallowed, keeping whatever marks
        // were set so far; the adapter is refreshed either way.
        try {
            List<FilterListBean> data = adapter.getData();
            for (int j = 0; j < data.size(); j++) {
                FilterListBean filterListBean = data.get(j);
                String type = filterListBean.getType();
                LogUtils.log("type" + type);
                if ("品牌".equals(type)) {

                    filterListBean.setStringMap(new HashMap<String, String>());

                    List<FilterListBean.ValueEntity> values = filterListBean.getValues();
                    for (int k = 0; k < values.size(); k++) {
                        FilterListBean.ValueEntity valueEntity = values.get(k);
                        LogUtils.log("valueEntity " + valueEntity.getName());

                        valueEntity.setSel(false);
                    }

                }
            }

            for (int i = 0; i < selectedfilterFields.size(); i++) {

                String s = selectedfilterFields.get(i);
                LogUtils.log("s   " + s);


                for (int j = 0; j < data.size(); j++) {
                    FilterListBean filterListBean = data.get(j);
                    String type = filterListBean.getType();
                    Map<String, String> stringMap = filterListBean.getStringMap();


                    LogUtils.log("type   " + type);
                    if ("品牌".equals(type)) {

                        List<FilterListBean.ValueEntity> values = filterListBean.getValues();
                        for (int k = 0; k < values.size(); k++) {
                            FilterListBean.ValueEntity valueEntity = values.get(k);
                            String id = valueEntity.getId();
                            String name = valueEntity.getName();
                            LogUtils.log("valueEntity " + valueEntity.getName());
                            if (name.equals(s)) {
                                valueEntity.setSel(true);
                                stringMap.put(name, name);
                            }

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.setNewData(filterList);

    }

    /**
     * Adds two footer rows under the groups: the first holds the min_price and max_price inputs,
     * the second the bottom layout. Inflating against the RecyclerView's parent with attachToRoot
     * false gives them layout params without attaching them there.
     */
    private void addFooters() {

        footerLayout = (LinearLayout) this.activity.getLayoutInflater()
                .inflate(R.layout.item_filter_footer, (ViewGroup) recyclerView.getParent(), false);
        adapter.addFooterView(footerLayout);

        minPriceInput = (EditText) footerLayout.findViewById(R.id.min_price);
        maxPriceInput = (EditText) footerLayout.findViewById(R.id.max_price);

        LinearLayout footerLayout1 = (LinearLayout) this.activity.getLayoutInflater()
                .inflate(R.layout.item_filter_footer_bottom, (ViewGroup) recyclerView.getParent(), false);
        adapter.addFooterView(footerLayout1);
    }


}
