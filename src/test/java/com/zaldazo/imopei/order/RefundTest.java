/*
 * Requests a refund on an order that is paid but not yet shipped, then follows it. The steps are
 * choosing a reason, the 退款中 status, the refund progress page, and the approval once the
 * refund-delay property is set to 0. A second test shows that the form will not submit without a
 * reason, and the order keeps waiting for shipment.
 */
package com.zaldazo.imopei.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.OrderListActivity;
import com.zaldazo.imopei.views.RefundProgressActivity;
import com.zaldazo.imopei.views.RequestRefundActivity;

import org.junit.After;
import org.junit.Test;

/**
 * 退款：待发货的订单申请退款（选原因、提交），订单退款中，退款进度页；商家同意后订单已退款；没有原因不能提交。
 */
public class RefundTest extends OrderTestCase {

    /**
     * Clears the refund delay so later tests in the same JVM get the default refund time.
     */
    @After
    public void refundAtTheUsualTime() {
        System.clearProperty("shopserver.refundAfterSeconds");
    }

    @Test
    public void requestRefundAndFollowItsProgress() {
        MainActivity main = login(MEMBER, PASSWORD);
        String saleId = payWithBalance(buyNow(main, OIL_MOTO, 1));

        OrderListActivity orders = openOrders(main, R.id.me_order_get);
        RequestRefundActivity refund = requestRefund(orders, saleId);
        click(refund, "不想要了");
        // Clicking a reason fills the note field with it.
        assertEquals("不想要了", text(refund, R.id.note));
        refund.findViewById(R.id.btn_commit).performClick();
        await(refund::isFinishing);
        awaitToast("提交成功");

        reload(orders, R.id.ll_all);
        assertEquals("退款中", text(order(orders, saleId), R.id.sale_status));
        shown(order(orders, saleId), R.id.tv_look_btn).performClick();
        RefundProgressActivity progress = next(orders, RefundProgressActivity.class);
        await(() -> loaded(progress));
        // The refund amount is the order's total: one 1L motorcycle oil at ¥35.00.
        assertTrue(texts(progress).contains("退款金额：¥35.00"));
        assertTrue(texts(progress).contains("退款原因：不想要了"));

        // 商家同意退款
        System.setProperty("shopserver.refundAfterSeconds", "0");
        // With the delay now 0, the next reload shows the refund approved.
        reload(orders, R.id.ll_all);
        assertEquals("退款成功", text(order(orders, saleId), R.id.sale_status));
    }

    @Test
    public void refundNeedsAReason() {
        MainActivity main = login(MEMBER, PASSWORD);
        String saleId = payWithBalance(buyNow(main, OIL_CAR, 1));

        OrderListActivity orders = openOrders(main, R.id.me_order_get);
        RequestRefundActivity refund = requestRefund(orders, saleId);
        refund.findViewById(R.id.btn_commit).performClick();
        awaitToast("提交失败：请填写退款原因");
        // The form stays open after the refusal.
        assertFalse(refund.isFinishing());

        reload(orders, R.id.ll_receipt);
        assertEquals("等待发货", text(order(orders, saleId), R.id.sale_status));
    }

    private static RequestRefundActivity requestRefund(OrderListActivity orders, String saleId) {
        // Precondition: the order must still show 等待发货, and its row's refund button opens the
        // form.
        assertEquals("等待发货", text(order(orders, saleId), R.id.sale_status));
        shown(order(orders, saleId), R.id.tv_refund_btn).performClick();
        return next(orders, RequestRefundActivity.class);
    }
}
