/*
 * Binds each filter group (a title plus a set of values) into a row holding a nested three-column
 * grid of values. A collapsed group with more than three values shows only getValuesThree; an
 * expanded group shows all of them. The selected value names of each group live in its stringMap,
 * whose keys make up the summary text. Tapping a value toggles its selection, updates the
 * stringMap of every group with the same type and rebinds the list. setItemShowAll switches a
 * group between collapsed and expanded.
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
import com.zaldazo.imopei.views.SearchPromotionListActivity;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SearchPromotionFilterAdapter extends BaseQuickAdapter<FilterListBean, BaseViewHolder> {

    private SearchPromotionListActivity activity;
    public SearchPromotionFilterAdapter(SearchPromotionListActivity act, int layoutResId) {
        super(layoutResId);
        this.activity=act;
    }

    @Override
    protected void convert(BaseViewHolder helper, final FilterListBean item) {

        if(item!=null){
            helper.setText(R.id.tv_title,item.getName());
            RecyclerView rl=helper.getView(R.id.rl_content_layout);
            final List<FilterListBean.ValueEntity> data;

            // This count drives every "more than three" choice below: which list is shown, the
            // "全部" text and the arrow's visibility.
            final  int valus =item.getValues().size();
            // Expanded groups show the full list with the ic_suit_pull arrow; collapsed ones use
            // ic_suit_down.
            if(item.isShowAll()){
                data=item.getValues();
                helper.setImageResource(R.id.iv_content,R.mipmap.ic_suit_pull);
            }else{
                if(valus>3){
                    data=item.getValuesThree();
                }else{
                    data=item.getValues();
                }
                helper.setImageResource(R.id.iv_content,R.mipmap.ic_suit_down);
            }

            LogUtils.log("valus:"+valus);
            Map<String, String> stringMap = item.getStringMap();
            TextView tvContent=(TextView)helper.getView(R.id.tv_content);
            if(stringMap!=null){
                // Each key is followed by a comma, so {"A","B"} gives "A,B," with the trailing
                // comma kept. An empty map gives "" and is handled like a null map.
                StringBuffer sb=new StringBuffer("");
                Set<String> set=stringMap.keySet();
                for(String key:set){
                    sb.append(key+",");
                }
                // With nothing selected the text is grey. "全部" and the arrow appear only when more
                // than three values exist; otherwise both are blank or hidden.
                if(TextUtils.isEmpty(sb.toString())){
                    tvContent.setTextColor(activity.getResources().getColor(R.color.des_text_color));
                    if(valus>3){
                        helper.setText(R.id.tv_content,"全部");
                        helper.setVisible(R.id.iv_content,true);
                    }else{
                        helper.setText(R.id.tv_content,"");
                        helper.setVisible(R.id.iv_content,false);
                    }

                }else{
                    tvContent.setTextColor(activity.getResources().getColor(R.color.btn_blue));
                    helper.setText(R.id.tv_content,sb.toString());
                    if(valus>3){
                        helper.setVisible(R.id.iv_content,true);
                    }else{
                        helper.setVisible(R.id.iv_content,false);
                    }
                }
            }else{
                tvContent.setTextColor(activity.getResources().getColor(R.color.des_text_color));
                if(valus>3){
                    helper.setText(R.id.tv_content,"全部");
                    helper.setVisible(R.id.iv_content,true);
                }else{
                    helper.setText(R.id.tv_content,"");
                    helper.setVisible(R.id.iv_content,false);
                }
            }
            Context context=rl.getContext();
            // A new three-column grid and item adapter are created on each bind, replacing
            // whatever the recycled row held.
            rl.setLayoutManager(new GridLayoutManager(context, 3));
            final FilterPromotionListItemAdapter itemAdapter=new FilterPromotionListItemAdapter(activity,R.layout.item_filter_key);
            itemAdapter.bindToRecyclerView(rl);
            // Turns off load-more so the nested grid never asks for more pages.
            itemAdapter.setEnableLoadMore(false);
            itemAdapter.loadMoreComplete();
            itemAdapter.setNewData(data);
            itemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    FilterListBean.ValueEntity ve = itemAdapter.getData().get(position);
                    // Values flagged isNotChange ignore taps entirely.
                    if(ve.isNotChange()){
                        return;
                    }
                    // isSel holds the state before the toggle, so !isSel means the value has just
                    // become selected and its name must be added.
                    boolean isSel=ve.isSel();
                    ve.setSel(!isSel);
                    String type=ve.getType();
                    String name=ve.getName();
                    List<FilterListBean> data=SearchPromotionFilterAdapter.this.getData();

                    if(data!=null){
                        for(int d=0;d<data.size();d++){
                            FilterListBean flist=data.get(d);
                            // Matches by type across every group, not only this row, so all groups
                            // sharing the type get the same change.
                            if(type.equals(flist.getType())){
                                LogUtils.log(":相同："+type);

                                Map<String, String> stringMap = flist.getStringMap();
                                if(!isSel){
                                    if(stringMap==null){
                                        // Because the map is sorted, the summary text is in key
                                        // order whatever the tap order. The name is both key and
                                        // value, so a repeated name leaves a single entry.
                                        stringMap=new TreeMap<String, String>() ; //TreeMap 对key进行了排序
                                    }
                                    stringMap.put(name,name);
                                    flist.setStringMap(stringMap);
                                }else{
                                    if(stringMap!=null)stringMap.remove(name);
                                }
                                // Runs once per matching group. Each run rebinds every row, which
                                // also rebuilds their nested grids.
                                SearchPromotionFilterAdapter.this.notifyDataSetChanged();
                            }
                        }
                    }
                    // Redraws the tapped cell with its new selection state.
                    itemAdapter.refreshItem(position);
                }
            });



            // Taps on the summary and the arrow go to the owner's child click listener, which can
            // call setItemShowAll.
            helper.addOnClickListener(R.id.tv_content);
            helper.addOnClickListener(R.id.iv_content);

        }
    }

    /**
     * position must be a valid index into getData(), or get throws. Only that one row is rebound.
     */
    public void setItemShowAll(int position,boolean isShowAll){
        List<FilterListBean> filterListBeen=getData();
        FilterListBean item=filterListBeen.get(position);
        item.setShowAll(isShowAll);
        notifyItemChanged(position);
    }
}
