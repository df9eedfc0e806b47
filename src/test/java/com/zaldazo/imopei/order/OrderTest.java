/*
 * Checks the member's order-list tabs and the actions on an order: which tab shows an unpaid order
 * and which a paid one, paying or cancelling from the order details, and confirming receipt once
 * the order has shipped. Orders are made through the shared buy-now and pay steps. Each tab switch
 * reloads the list before rows are looked up by order number.
 */
package com.zaldazo.imopei.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.OrderInfoActivity;
import com.zaldazo.imopei.views.OrderListActivity;
import com.zaldazo.imopei.views.PayListActivity;

import org.junit.After;
import org.junit.Test;

/**
 * 订单：我的订单按状态分页签；订单详情里去付待付款的订单或取消它；已发货的订单确认收货。
 */
public class OrderTest extends OrderTestCase {

    /**
     * Clears the ship delay that confirmReceiptOfShippedOrder sets, so other tests ship at the
     * default time.
     */
    @After
    public void shipAtTheUsualTime() {
        System.clearProperty("shopserver.shipAfterSeconds");
    }

    @Test
    public void ordersListedByState() {
        MainActivity main = login(MEMBER, PASSWORD);
        // The unpaid order's number comes from the payment page's intent, and the paid one's from
        // the success page.
        String unpaid = saleId(buyNow(main, OIL_MOTO, 1));
        String paid = payWithBalance(buyNow(main, OIL_CAR, 1));

        OrderListActivity orders = openOrders(main, R.id.me_header_pay);
        assertEquals("等待付款", text(order(orders, unpaid), R.id.sale_status));
        // order returns null when no row shows the number, so this asserts the paid order is
        // absent from the unpaid tab.
        assertNull(order(orders, paid));

        reload(orders, R.id.ll_receipt);
        assertEquals("等待发货", text(order(orders, paid), R.id.sale_status));
        assertNull(order(orders, unpaid));

        reload(orders, R.id.ll_all);
        assertNotNull(order(orders, unpaid));
        assertNotNull(order(orders, paid));
    }

    @Test
    public void payOrCancelUnpaidOrderInItsDetails() {
        MainActivity main = login(MEMBER, PASSWORD);
        String saleId = saleId(buyNow(main, OIL_MOTO, 1));

        OrderListActivity orders = openOrders(main, R.id.me_header_pay);
        order(orders, saleId).performClick();
        OrderInfoActivity info = next(orders, OrderInfoActivity.class);
        await(() -> "待付款".equals(text(info, R.id.title)));
        View root = info.getWindow().getDecorView();
        withText(root, "立即付款").performClick();
        // This only checks that the payment page was started for this order. The test stays on the
        // details page so it can cancel.
        assertEquals(saleId, next(info, PayListActivity.class).getIntent().getStringExtra("saleId"));

        withText(root, "取消订单").performClick();
        withText(root, "确定").performClick();
        // A successful cancel closes the details page, so the test waits for it to finish before
        // looking for the toast.
        await(info::isFinishing);
        awaitToast("取消成功");

        reload(orders, R.id.ll_cancel);
        assertEquals("交易关闭", text(order(orders, saleId), R.id.sale_status));
        reload(orders, R.id.ll_pay);
        assertNull(order(orders, saleId));
    }

    @Test
    public void confirmReceiptOfShippedOrder() {
        System.setProperty("shopserver.shipAfterSeconds", "0");
        MainActivity main = login(MEMBER, PASSWORD);
        String saleId = payWithBalance(buyNow(main, OIL_MOTO, 1));

        OrderListActivity orders = openOrders(main, R.id.me_order_get);
        assertEquals("已发货", text(order(orders, saleId), R.id.sale_status));
        orderAction(orders, saleId, R.id.tv_receipt_btn);
        awaitToast("确认成功");
        reload(orders, R.id.ll_all);
        assertEquals("交易完成", text(order(orders, saleId), R.id.sale_status));
    }
}
