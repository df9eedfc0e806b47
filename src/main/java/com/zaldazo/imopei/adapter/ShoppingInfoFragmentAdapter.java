/*
 * Binds one order row per list item. An order with exactly one sale line shows that line's title
 * and thumbnail inline, and any other count swaps in a horizontal nested list run by a new
 * OrderListItemAdapter. Every row then shows the order id, the total converted from cents, and a
 * status label. applyOrderStatus hides all six action buttons before showing the ones the status
 * allows, so a recycled holder never keeps another order's buttons. The prefix given to
 * setImageHost is read at bind time by both the inline thumbnail and the nested adapter.
 */
package com.zaldazo.imopei.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.OrderListBean;
import com.zaldazo.imopei.model.OrderListBean.DataEntity.ResponseResultEntity.RowsEntity.SaleDetailListEntity;
import com.zaldazo.imopei.utils.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

/*
* 订单adapter
* */
public class ShoppingInfoFragmentAdapter extends BaseQuickAdapter<OrderListBean.DataEntity.ResponseResultEntity.RowsEntity, BaseViewHolder> {


    /**
     * Holds only the most recently created nested adapter, because each multi-item bind replaces
     * it, so it does not refer to every visible row's list.
     */
    private OrderListItemAdapter  orderListItemAdapter;
    /**
     * Stays null until setImageHost runs, and is joined in front of each relative image path.
     */
    private String imageHost;
    /**
     * Keeps at least one integer digit and exactly two decimals, so 5 cents prints "0.05" and
     * 12345 cents prints "123.45".
     */
    DecimalFormat priceFormat = new DecimalFormat("######0.00");

    /**
     * The row layout must contain every view id that convert and applyOrderStatus look up.
     */
    public ShoppingInfoFragmentAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    /**
     * Called by the base adapter for each visible position, possibly on a recycled holder, so both
     * branches set the visibility of both the inline block and the nested list.
     */
    @Override
    protected void convert(BaseViewHolder helper, OrderListBean.DataEntity.ResponseResultEntity.RowsEntity item) {

        if (item != null) {
            List<SaleDetailListEntity> saleDetailList = item.getSaleDetailList();
            // The count drives both the "共N件商品" text and the layout choice, and a count of 0 falls
            // into the nested-list branch with an empty list.
            int size = saleDetailList.size();

            helper.setText(R.id.tv_sku_num, "共" + size + "件商品 合计：");
            // Single-item orders show the inline title and thumbnail and hide the nested list.
            if (size == 1) {
                helper.setVisible(R.id.ll_sku, true);
                helper.setVisible(R.id.rl_content_layout, false);
                SaleDetailListEntity saleDetailListEntity = saleDetailList.get(0);
                helper.setVisible(R.id.tv_title, true);
                helper.setText(R.id.tv_title, saleDetailListEntity.getProductSkuName());
                ImageLoader.displayThumbnail((SimpleDraweeView) helper.getView(R.id.iv_item), imageHost + saleDetailListEntity.getProductSkuImg());
            } else {
                helper.setVisible(R.id.ll_sku, false);
                helper.setVisible(R.id.rl_content_layout, true);
                // rl_content_layout is cast to RecyclerView here, so the layout must declare it as
                // one.
                RecyclerView skuInfoRecyclerView = helper.getView(R.id.rl_content_layout);
                Context context = skuInfoRecyclerView.getContext();
                skuInfoRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // A new adapter is created on each bind and attached to this RecyclerView through
                // bindToRecyclerView. Load-more is turned off and marked complete because the
                // nested list shows a fixed set of sale lines.
                orderListItemAdapter = new OrderListItemAdapter(R.layout.item_order_list_item_grid);
                orderListItemAdapter.bindToRecyclerView(skuInfoRecyclerView);
                orderListItemAdapter.setEnableLoadMore(false);
                orderListItemAdapter.loadMoreComplete();
                // The nested adapter gets the same host so its thumbnails use the same prefix as
                // the single-item case.
                orderListItemAdapter.setImageHost(imageHost);
                orderListItemAdapter.setNewData(saleDetailList);
            }


            // 设置订单号
            helper.setText(R.id.tv_sale_id, item.getSaleId());
            // 设置订单总价
            helper.setText(R.id.tv_sku_price, "¥" + priceFormat.format((double) item.getTotalMoney() / 100));
            // 设置订单状态
            String s = applyOrderStatus(helper, item.getStatus());
            // applyOrderStatus both sets the buttons' visibility and returns the label, and an
            // unrecognised status code yields an empty label with all buttons hidden.
            helper.setText(R.id.sale_status, s);
            // Child clicks are registered on every bind, including on buttons hidden for this
            // status.
            addClickListeners(helper);

        }

    }

    /**
     * Registers the six action button ids so that taps on them reach the adapter's item-child
     * click listener, which tells them apart by view id.
     */
    private void addClickListeners(BaseViewHolder helper) {
        helper.addOnClickListener(R.id.tv_delete_btn);
        helper.addOnClickListener(R.id.tv_cancel_btn);
        helper.addOnClickListener(R.id.tv_price_btn);
        helper.addOnClickListener(R.id.tv_upload_btn);
        helper.addOnClickListener(R.id.tv_pay_btn);
        helper.addOnClickListener(R.id.tv_receipt_btn);
    }

    /**
     * Read at bind time, so rows bound before this call keep the prefix that was current then.
     */
    public void setImageHost(String imageHost) {
        this.imageHost = imageHost;
    }

    /*
    *
    * 根据状态信息来变更状态按钮
    * */
    private String applyOrderStatus(BaseViewHolder helper, String orderStatus) {
        // 先隐藏所有的按钮
        helper.setVisible(R.id.tv_delete_btn, false);
        helper.setVisible(R.id.tv_cancel_btn, false);
        helper.setVisible(R.id.tv_price_btn, false);
        helper.setVisible(R.id.tv_upload_btn, false);
        helper.setVisible(R.id.tv_pay_btn, false);
        helper.setVisible(R.id.tv_receipt_btn, false);
        // Works in two steps: the status code string is mapped to an index, then the index picks
        // the buttons and label. "2500" maps to 7 and "2501" to 6, so the index order does not
        // follow the code order.
        int index;
        // A String switch compares with equals, so codes must match exactly, with no surrounding
        // spaces.
        switch (orderStatus) {
            case "2100":
                index = 0;
                break;
            case "2200":
                index = 1;
                break;
            case "2201":
                index = 2;
                break;
            case "2203":
                index = 3;
                break;
            case "2400":
                index = 4;
                break;
            case "2401":
                index = 5;
                break;
            case "2500":
                index = 7;
                break;
            case "2501":
                index = 6;
                break;
            case "2600":
                index = 8;
                break;
            case "2700":
                index = 9;
                break;
            default:
                index = -1;
                break;
        }

        // Stays empty for index -1, so unknown codes return an empty label. Case 3 sets a label
        // but shows no button.
        String statusLabel = "";
        switch (index) {
            // 等待付款
            case 0:
                // For example, "2100" gives index 0, which shows pay and cancel again.
                helper.setVisible(R.id.tv_pay_btn, true);
                helper.setVisible(R.id.tv_cancel_btn, true);
                statusLabel = "等待付款";
                break;
            // 等待发货
            case 1:
                helper.setVisible(R.id.tv_price_btn, true);
                statusLabel = "等待发货";
                break;
            // 已发货
            case 2:
                helper.setVisible(R.id.tv_price_btn, true);
                helper.setVisible(R.id.tv_receipt_btn, true);
                statusLabel = "已发货";
                break;
            // 部分发货
            case 3:
                statusLabel = "部分发货";
                break;
            // 等待审核
            case 4:
                helper.setVisible(R.id.tv_price_btn, true);
                statusLabel = "等待审核";
                break;
            // 审核失败
            case 5:
                // The upload button appears only for code "2401", case 5.
                helper.setVisible(R.id.tv_upload_btn, true);
                statusLabel = "审核失败";
                break;
            // 交易完成
            case 6:
                helper.setVisible(R.id.tv_price_btn, true);
                statusLabel = "交易完成";
                break;
            // 交易关闭
            case 7:
                // Only code "2500", case 7, shows the delete button.
                helper.setVisible(R.id.tv_delete_btn, true);
                helper.setVisible(R.id.tv_price_btn, true);
                statusLabel = "交易关闭";
                break;
            //退款
            case 8:
                helper.setVisible(R.id.tv_price_btn, true);
                statusLabel = "退款";
                break;
            //删除
            case 9:
                helper.setVisible(R.id.tv_price_btn, true);
                statusLabel = "删除";
                break;
        }
        // The caller puts this string into sale_status.
        return statusLabel;
    }


}
