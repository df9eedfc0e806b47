/*
 * Follows one paid order through its shipment screens: the order list's 已发货 tab, the list of
 * delivery bills, one bill's details and its tracking page. The ship-delay system property is set
 * to 0 for the test and cleared after it, so the order already shows as shipped when the list
 * opens.
 */
package com.zaldazo.imopei.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.LogisticsInfoActivity;
import com.zaldazo.imopei.views.LogisticsKDInfoActivity;
import com.zaldazo.imopei.views.LogisticsListActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.OrderListActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

/**
 * 物流：已发货订单的发货单列表，发货单的物流单（单号、收件人），物流单的轨迹页（单号、收件人、物流公司）。
 */
public class LogisticsTest extends OrderTestCase {

    /**
     * Clears the delay after each test, whether it passed or failed, so later tests in the same
     * JVM get the default shipping time.
     */
    @After
    public void shipAtTheUsualTime() {
        System.clearProperty("shopserver.shipAfterSeconds");
    }

    @Test
    public void followTheShipmentOfAnOrder() {
        System.setProperty("shopserver.shipAfterSeconds", "0");
        MainActivity main = login(MEMBER, PASSWORD);
        String saleId = payWithBalance(buyNow(main, OIL_MOTO, 2));

        OrderListActivity orders = openOrders(main, R.id.me_order_get);
        assertEquals("已发货", text(order(orders, saleId), R.id.sale_status));
        shown(order(orders, saleId), R.id.tv_logistics_btn).performClick();

        LogisticsListActivity bills = next(orders, LogisticsListActivity.class);
        await(() -> loaded(bills) && shown(bills, R.id.tv_look_btn) != null);
        assertTrue(texts(bills).contains(OIL_MOTO));
        shown(bills, R.id.tv_look_btn).performClick();

        LogisticsInfoActivity info = next(bills, LogisticsInfoActivity.class);
        await(() -> loaded(info) && shown(info, R.id.tv_uuid) != null);
        String billNo = text(info, R.id.tv_uuid);
        // The bill number keeps its 物流单号： label, and the whole string is matched again on the
        // tracking page below.
        assertTrue(billNo, billNo.matches("物流单号：SF\\d+"));
        assertEquals("收件人：王建国", text(info, R.id.tv_name));
        assertTrue(texts(info).toString(), texts(info).contains("数量：3"));

        shown(info, R.id.tv_uuid).performClick();
        LogisticsKDInfoActivity traces = next(info, LogisticsKDInfoActivity.class);
        // Waiting for the carrier line means the trace has arrived, and the error text must then
        // be absent.
        await(() -> loaded(traces) && texts(traces).contains("物流公司：顺丰速运"));
        assertEquals(null, shown(traces, R.id.progress_error_text));
        assertTrue(texts(traces).toString(), texts(traces).containsAll(Arrays.asList(billNo, "收件人：王建国", "数量：3")));
    }
}
