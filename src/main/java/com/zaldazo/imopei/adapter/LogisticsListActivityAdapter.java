/*
 * Renders delivery bills, each row showing the bill number and, when the bill has detail lines, an
 * inner vertical list filled by a fresh LogisticsSkuItemAdapter. The look button is registered as
 * a child click for the host. showImages opens the image viewer through the owning
 * LogisticsListActivity, and decodeBase64 is a standalone static helper.
 */
package com.zaldazo.imopei.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.LogisticsBean;
import com.zaldazo.imopei.views.LogisticsImgActivity;
import com.zaldazo.imopei.views.LogisticsListActivity;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class LogisticsListActivityAdapter extends BaseQuickAdapter<LogisticsBean.DataEntity, BaseViewHolder> {

    DecimalFormat priceFormat = new DecimalFormat("######0.00");

    private String label;

    /**
     * Owning screen, used both to start the image viewer and to show messages.
     */
    private LogisticsListActivity activity;

    /**
     * Reassigned on every bind, so it refers only to the inner adapter of the row bound most
     * recently.
     */
    private LogisticsSkuItemAdapter skuAdapter;
    private LogisticsImgItemAdapter imgAdapter;


    public LogisticsListActivityAdapter(@LayoutRes int layoutResId, LogisticsListActivity ac) {
        super(layoutResId);
        this.activity = ac;

    }
    @Override
    protected void convert(BaseViewHolder helper, LogisticsBean.DataEntity item) {
        if(item==null) return;
        helper.getAdapterPosition();



        helper.setText(R.id.tv_saleid, item.getBillNo());
        List<LogisticsBean.DataEntity.DeliverBillDetailDtosBean> list = item.getDeliverBillDetailDtos();

        helper.addOnClickListener(R.id.tv_look_btn);
        // An empty detail list hides the inner list; a null list would throw a
        // NullPointerException here.
        if(list.size()>0){
            helper.setVisible(R.id.rl_sku_layout, true);
            RecyclerView recyclerView = helper.getView(R.id.rl_sku_layout);
            Context context = recyclerView.getContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            // A new inner adapter on each bind replaces whatever adapter the recycled RecyclerView
            // held, so a row never shows another bill's lines; load-more is turned off because the
            // whole list is handed over at once.
            skuAdapter = new LogisticsSkuItemAdapter(R.layout.item_logistics_sku);
            skuAdapter.bindToRecyclerView(recyclerView);
            skuAdapter.setEnableLoadMore(false);
            skuAdapter.loadMoreComplete();
            skuAdapter.setNewData(list);

            skuAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });

        }else{
            helper.setVisible(R.id.rl_sku_layout, false);
        }

        // The logistics section is hidden in every row whatever the data.
        helper.setVisible(R.id.rl_logistics_layout, false);

    }


    /**
     * Sends the list as a Serializable extra together with the starting index; a null list only
     * shows a message, and any exception while starting is printed and dropped.
     */
    public void showImages(List<String> list, int postion){
        if(list!=null) {
            try {
                Intent intent = new Intent(activity,LogisticsImgActivity.class);
                intent.putExtra("imgs",(Serializable)list);
                intent.putExtra("position",postion);
                activity.startIntent(
                        intent
                );
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            if(activity!=null)activity.showMessage("信息丢失");
        }
    }

    /**
     * Returns "" for null input or invalid Base64; for example "aGk=" decodes to "hi".
     */
    public static String decodeBase64(String source){
        try {
            if(source!=null){
                return new String(Base64.decode(source, Base64.DEFAULT), "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
