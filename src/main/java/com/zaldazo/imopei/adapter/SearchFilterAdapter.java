/*
 * Binds one filter group: its name, a summary of the chosen values or "全部", an expand icon and a
 * nested three-column grid of values from FilterListItemAdapter. Tapping a value flips its
 * selection and adds or removes its name in the string map of every group sharing its type. The
 * whole list then rebinds, so the summaries update. setItemShowAll switches one group between its
 * collapsed and full lists and rebinds only that row.
 */
package com.zaldazo.imopei.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.FilterListBean;
import com.zaldazo.imopei.utils.LogUtils;
import com.zaldazo.imopei.views.SearchListActivity;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 功能：系列，品牌，规格l属性
 */

public class SearchFilterAdapter extends BaseQuickAdapter<FilterListBean, BaseViewHolder> {

    /**
     * Used only to look up text colours for the summary.
     */
    private SearchListActivity activity;

    public SearchFilterAdapter(SearchListActivity activity, int layoutResId) {
        super(layoutResId);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterListBean item) {
        if(item!=null){
            helper.setText(R.id.tv_title, item.getName());

            //rl_content_layout
            RecyclerView recyclerView= helper.getView(R.id.rl_content_layout);

            //全部，平铺
            int valueSize = item.getValues().size();
            // getValues must be non-null. valueSize counts every value, even when the group is
            // collapsed.
            List<FilterListBean.ValueEntity> valuesList=null;
            // Expanded groups bind every value with the ic_suit_pull icon. Collapsed groups with
            // more than three values bind getValuesThree instead, e.g. 5 values bind
            // getValuesThree while 3 values bind all three.
            if(item.isShowAll()) {
                valuesList = item.getValues();
                //图标状态
                helper.setImageResource(R.id.iv_content, R.mipmap.ic_suit_pull);

            }else {
                valuesList=(valueSize>3)?item.getValuesThree(): item.getValues();
                //图标状态
                helper.setImageResource(R.id.iv_content, R.mipmap.ic_suit_down);
            }

           LogUtils.log("valus:"+valueSize);

            //tv_content 全部，选择内容
            Map<String, String> filterMap = item.getStringMap();
            TextView tv_content =helper.getView(R.id.tv_content);
            // Keys of the map are the selected value names. Each is appended with a trailing
            // comma, e.g. keys A and B give "A,B,". A map created by the click handler is a
            // TreeMap, so the names come out sorted.
            if(filterMap!=null){
                StringBuffer sbBuffer = new StringBuffer();
                for (String key : filterMap.keySet()) {
                     sbBuffer.append(key+",");
                }
                //没有则为全部
                if(TextUtils.isEmpty(sbBuffer.toString())){
                    // An empty map, e.g. after every value was deselected, is styled the same as a
                    // missing map.
                    tv_content.setTextColor(this.activity.getResources().getColor(R.color.des_text_color));
                    // The expand icon and "全部" appear only with more than three values, since
                    // three or fewer are already all shown.
                    if(valueSize>3){
                        helper.setText(R.id.tv_content,"全部");
                        helper.setVisible(R.id.iv_content,true);
                    }else{
                        helper.setText(R.id.tv_content,"");
                        helper.setVisible(R.id.iv_content,false);
                    }

                }else {
                    //有则为选择内容关键字
                    tv_content.setTextColor(this.activity.getResources().getColor(R.color.btn_blue));
                    helper.setText(R.id.tv_content, sbBuffer.toString());
                    if(valueSize>3){
                        helper.setVisible(R.id.iv_content,true);
                    }else{
                        helper.setVisible(R.id.iv_content,false);
                    }
                }
            }else {
                 //如果没有选择内容就重置
                tv_content.setTextColor(this.activity.getResources().getColor(R.color.des_text_color));
                if(valueSize>3){
                    helper.setText(R.id.tv_content,"全部");
                    helper.setVisible(R.id.iv_content,true);
                }else{
                    helper.setText(R.id.tv_content,"");
                    helper.setVisible(R.id.iv_content,false);
                }
            }

            Context context = recyclerView.getContext();
            // A new grid layout manager and item adapter are attached on each bind, so a recycled
            // row never shows another group's values.
            recyclerView.setLayoutManager(new GridLayoutManager(context,3));
            final FilterListItemAdapter itemAdapter =new FilterListItemAdapter(R.layout.item_filter_key);
            itemAdapter.bindToRecyclerView(recyclerView);
            itemAdapter.setEnableLoadMore(false);
            itemAdapter.loadMoreComplete();
            itemAdapter.setNewData(valuesList);
            itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
                    FilterListBean.ValueEntity valueEntity = itemAdapter.getData().get(index);
                    // Values flagged as not changeable ignore taps and keep their selection.
                    if(valueEntity.isNotChange()){
                        return;
                    }
                    boolean sel = valueEntity.isSel();
                    sel=!sel;
                    valueEntity.setSel(sel);

                    // type and name identify the value. The type must be non-null, since
                    // type.equals is called on it below.
                    String type = valueEntity.getType();

                    String name = valueEntity.getName();
                    List<FilterListBean> filterListBeen =getData();

                    if(filterListBeen!=null){
                        for (int i = 0; i < filterListBeen.size(); i++) {
                            FilterListBean filterListBean= filterListBeen.get(i);
                            // Every group with a matching type is updated, not only the group that
                            // was tapped.
                            if(type.equals(filterListBean.getType())){
                                LogUtils.log(":相同："+type);
                                Map<String, String> stringMap = filterListBean.getStringMap();

                                if(sel){//选择
                                    // The map is created lazily, keyed and valued by name.
                                    // Selecting the same name twice leaves a single entry.
                                    if(stringMap==null){
                                        stringMap=new TreeMap<>();
                                    }
                                    stringMap.put(name,name);
                                    filterListBean.setStringMap(stringMap);
                                }else {//未选择
                                    // Deselecting with no map, or with a name that is absent,
                                    // changes nothing.
                                    if(stringMap!=null){
                                        stringMap.remove(name);
                                    }
                                }
                                // Rebinds every group so each summary reflects the new map. It
                                // runs once per matching group.
                                notifyDataSetChanged();
                            }
                        }
                    }
                    // The tapped cell in the nested grid is then refreshed to show its new
                    // selection.
                    itemAdapter.refreshItem(index);

                }
            });

            //all
            helper.addOnClickListener(R.id.tv_content);
            //ic_suit_pull
            helper.addOnClickListener(R.id.iv_content);


        }
    }

    /**
     * position indexes getData() directly; an out-of-range value throws IndexOutOfBoundsException.
     * Only that row rebinds, choosing its list and icon again from the new flag.
     */
    public void setItemShowAll(int position, boolean isShowAll) {
         FilterListBean filterListBean= getData().get(position);
        filterListBean.setShowAll(isShowAll);
        notifyItemChanged(position);;
    }
}
