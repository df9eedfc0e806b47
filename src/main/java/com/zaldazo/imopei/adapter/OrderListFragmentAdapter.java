/*
 * Binds one order row in a list: a summary of line and unit counts, then either the single
 * product's title and thumbnail or a horizontal strip of thumbnails from a nested
 * OrderListItemAdapter, then the sale id, total price and status label. updateStatus hides all
 * nine action buttons and then shows only those that the order's status code, its clearing form
 * and the organisation type allow. The organisation type is read from the login response once, in
 * the constructor. Button taps reach the base adapter's child click listener, while taps on nested
 * thumbnails call back into OrderListActivity.
 */
package com.zaldazo.imopei.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.LoginResponse;
import com.zaldazo.imopei.model.OrderListBean;
import com.zaldazo.imopei.utils.ImageLoader;
import com.zaldazo.imopei.views.OrderListActivity;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 功能：订单适配器
 */

public class OrderListFragmentAdapter extends BaseQuickAdapter<OrderListBean.DataEntity.ResponseResultEntity.RowsEntity,BaseViewHolder> {
    /**
     * Receives openOrderInfo with the outer row position when any thumbnail in a multi-line order
     * is tapped.
     */
    private OrderListActivity activity;
    /**
     * Stays null when the login response, its data or its organisation dto is missing;
     * "REPAIRSHOP".equals(null) is false, so such users get the refund-button rules of other
     * organisations.
     */
    private String orgType;
    /**
     * Reassigned on every multi-line bind, so it only refers to the adapter of the row bound most
     * recently.
     */
    private OrderListItemAdapter skuAdapter;

    /**
     * At least one integer digit and exactly two decimals, e.g. 0.5 formats as "0.50" and 123.45
     * as "123.45".
     */
    DecimalFormat priceFormat =new DecimalFormat("######0.00");
    /**
     * Prefix joined by plain concatenation to each relative image path, so setImageHost has to be
     * called before rows bind.
     */
    private String imageHost;

    public OrderListFragmentAdapter(@LayoutRes int layoutResId,
                                    OrderListActivity activity) {
        super(layoutResId);
        this.activity=activity;
        // Read once at construction; a later change of login does not change orgType for this
        // adapter.
        LoginResponse loginResponse = MyApplication.getInstance().getLoginResponse();
        if(loginResponse!=null && loginResponse.getData()!=null){
            LoginResponse.DataEntity.OrganizationDtoEntity organizationDto = loginResponse.getData().getOrganizationDto();
            if(organizationDto!=null) {
                orgType = organizationDto.getOrgtype();
                if("REPAIRSHOP".equals(orgType)){

                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataEntity.ResponseResultEntity.RowsEntity item) {
        if(item!=null){
            // Captured as final so the anonymous listener below can use it; it is the outer
            // order's position, not the index of a thumbnail.
            final int position = helper.getAdapterPosition();
            // The list must be non-null, since its size drives both the summary text and the
            // choice of layout.
            List<OrderListBean.DataEntity.ResponseResultEntity.RowsEntity.SaleDetailListEntity> list =item.getSaleDetailList();

            // E.g. 3 detail lines totalling 7 units give "3种7件商品 合计：".
            helper.setText(R.id.tv_sku_num,list.size()+"种"+item.getTotalQuantity()+"件商品 合计：");
            // Exactly one line shows the single-product block; zero lines or more than one use the
            // thumbnail strip, so an empty list gives an empty strip.
            if(list.size()==1) {
                helper.setVisible(R.id.ll_sku, true);
                helper.setVisible(R.id.rl_content_layout, false);
                OrderListBean.DataEntity.ResponseResultEntity.RowsEntity.SaleDetailListEntity sale = list.get(0);
                helper.setVisible(R.id.tv_title,true);
                helper.setText(R.id.tv_title, sale.getProductSkuName());
                ImageLoader.displayThumbnail((SimpleDraweeView) helper.getView(R.id.iv_item), imageHost + sale.getProductSkuImg());
            }else{
                helper.setVisible(R.id.ll_sku, false);
                helper.setVisible(R.id.rl_content_layout,true);
                //商品列表
                RecyclerView recyclerView=helper.getView(R.id.rl_content_layout);
                Context context = recyclerView.getContext();

                // Each bind replaces the nested RecyclerView's layout manager and adapter, so a
                // recycled row does not keep the previous order's thumbnails.
                recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
                skuAdapter =new OrderListItemAdapter(R.layout.item_order_list_item_grid);
                skuAdapter.bindToRecyclerView(recyclerView);
                skuAdapter.setEnableLoadMore(false);
                skuAdapter.loadMoreComplete();
                // The host is set before the data so the nested rows build full image URLs.
                skuAdapter.setImageHost(imageHost);
                skuAdapter.setNewData(list);
                skuAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int index) {
                        // The tapped thumbnail's index is ignored; any thumbnail opens the whole
                        // order at the outer position.
                        activity.openOrderInfo(position);
                    }
                });
            }

            helper.setText(R.id.tv_sale_id, item.getSaleId());
            // totalMoney is divided by 100, treating it as cents, e.g. 12345 is shown as
            // "¥123.45".
            helper.setText(R.id.tv_sku_price, "¥" + priceFormat.format(item.getTotalMoney()/100.00));

            String status = item.getStatus();
            String clearingForm = item.getClearingForm();
            // Sets each button's visibility as a side effect and returns the label text.
            String statusName = updateStatus(helper, status,clearingForm);

            helper.setText(R.id.sale_status, statusName);
            bindClickListeners(helper);
        }
    }

    /**
     * Registers the nine action buttons as child views, so a tap on any of them reaches the base
     * adapter's child click listener with that view's id.
     */
    private void bindClickListeners(BaseViewHolder helper) {
        helper.addOnClickListener(R.id.tv_delete_btn);
        helper.addOnClickListener(R.id.tv_cancel_btn);
        helper.addOnClickListener(R.id.tv_price_btn);
        helper.addOnClickListener(R.id.tv_upload_btn);
        helper.addOnClickListener(R.id.tv_pay_btn);
        helper.addOnClickListener(R.id.tv_receipt_btn);
        helper.addOnClickListener(R.id.tv_logistics_btn);
        helper.addOnClickListener(R.id.tv_look_btn);
        helper.addOnClickListener(R.id.tv_refund_btn);
    }



    /**
     * Rows bound before this call keep the old prefix until they are bound again.
     */
    public void setImageHost(String imageHost) {
        this.imageHost=imageHost;
    }
    /**
     * 2100：等待付款
     2200：等待发货
     2201：已发货
     2203：部分发货
     2400：等待审核
     2401：审核失败
     2500：交易关闭
     2501：交易完成
     2600：退款成功
     2601：退款中
     2700：删除
     * @param item
     * @param status
     * @param clearingForm
     * @return
     */
    private String updateStatus(BaseViewHolder item, String status, String clearingForm) {
        // No case matches an unlisted status code, so such a code leaves the label blank with
        // every button hidden.
        String statusName = "";
        // Every button is hidden first because row holders are recycled, and otherwise a previous
        // order's buttons would stay on screen.
        item.setVisible(R.id.tv_delete_btn, false);
        item.setVisible(R.id.tv_cancel_btn, false);
        item.setVisible(R.id.tv_price_btn, false);
        item.setVisible(R.id.tv_upload_btn, false);
        item.setVisible(R.id.tv_pay_btn, false);
        item.setVisible(R.id.tv_receipt_btn, false);
        item.setVisible(R.id.tv_logistics_btn, false);
        item.setVisible(R.id.tv_look_btn, false);
        item.setVisible(R.id.tv_refund_btn, false);
        // status must be non-null; a switch on a null String throws NullPointerException.
        switch (status) {
            case "2100":
                //付款
                item.setVisible(R.id.tv_pay_btn, true);
                // Awaiting payment offers pay and cancel only, whatever the clearing form.
                item.setVisible(R.id.tv_cancel_btn, true);
                statusName = "等待付款";
                break;
            case "2200":
                // Clearing form "7001" hides the price button and any other value, null included,
                // shows it; the same rule recurs in cases 2201, 2400, 2500, 2501, 2600 and 2700.
                if("7001".equals(clearingForm)){
                    item.setVisible(R.id.tv_price_btn, false);
                }else {
                    item.setVisible(R.id.tv_price_btn, true);
                }
                //屏蔽维修店退款问题
                if("REPAIRSHOP".equals(orgType)){
                    // Repair shops never get the refund button. Other organisations get it unless
                    // the clearing form is "7001", e.g. a null clearing form shows it.
                    item.setVisible(R.id.tv_refund_btn,false);
                }else {
                    if ("7001".equals(clearingForm)) {
                        item.setVisible(R.id.tv_refund_btn, false);
                    } else {
                        item.setVisible(R.id.tv_refund_btn, true);
                    }
                }
                statusName = "等待发货";
                break;
            case "2201":
                if("7001".equals(clearingForm)){
                    item.setVisible(R.id.tv_price_btn, false);
                }else {
                    item.setVisible(R.id.tv_price_btn, true);
                }
                item.setVisible(R.id.tv_logistics_btn, true);
                item.setVisible(R.id.tv_receipt_btn, true);
                statusName = "已发货";

                break;
            case "2203":
                // Partial shipment shows only logistics, with no price or receipt button.
                item.setVisible(R.id.tv_logistics_btn, true);
                statusName = "部分发货";

                break;
            case "2400":
                if("7001".equals(clearingForm)){
                    item.setVisible(R.id.tv_price_btn, false);
                }else {
                    item.setVisible(R.id.tv_price_btn, true);
                }
                statusName = "等待审核";//查看价格
                break;
            case "2401":
                item.setVisible(R.id.tv_upload_btn, true);
                statusName = "审核失败";// 重新上传

                break;
            case "2501":
                if("7001".equals(clearingForm)){
                    item.setVisible(R.id.tv_price_btn, false);
                }else {
                    item.setVisible(R.id.tv_price_btn, true);
                }
                statusName = "交易完成";
                break;
            case "2500":
                // Closed orders offer delete together with the price button, under the
                // clearing-form rule.
                item.setVisible(R.id.tv_delete_btn, true);
                if("7001".equals(clearingForm)){
                    item.setVisible(R.id.tv_price_btn, false);
                }else {
                    item.setVisible(R.id.tv_price_btn, true);
                }
                statusName = "交易关闭"; //删除
                break;
            case "2600":
                if("7001".equals(clearingForm)){
                    item.setVisible(R.id.tv_price_btn, false);
                }else {
                    item.setVisible(R.id.tv_price_btn, true);
                }
                statusName = "退款成功";
                break;
            case "2601":
                // A refund in progress shows only the look button.
                item.setVisible(R.id.tv_look_btn, true);
                statusName = "退款中";//退款信息
                break;
            case "2700":
                if("7001".equals(clearingForm)){
                    item.setVisible(R.id.tv_price_btn, false);
                }else {
                    item.setVisible(R.id.tv_price_btn, true);
                }
                statusName = "删除";
                break;
        }
        return statusName;
    }
}
