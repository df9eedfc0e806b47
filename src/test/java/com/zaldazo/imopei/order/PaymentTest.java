/*
 * Exercises the payment page for orders made through checkout or buy-now. It covers balance and
 * bank-card payments confirmed with the SMS code the test server last sent. It also covers three
 * refusals: a wrong code, a short balance, and a pay option the client cannot complete. Each
 * refusal ends in assertUnpaid, which goes back to the order and checks it still awaits payment.
 */
package com.zaldazo.imopei.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.OrderInfoActivity;
import com.zaldazo.imopei.views.OrderListActivity;
import com.zaldazo.imopei.views.PayDesSuccessActivity;
import com.zaldazo.imopei.views.PayListActivity;
import com.zaldazo.imopei.views.ShoppingInfoActivity;

import org.junit.Test;

/**
 * 付款：钱包余额、银行卡付款要输入短信验证码，付完到支付成功页，订单待发货；验证码错了不付；余额不够不付；
 * 微信（通联托管）付款的替身不会付成，订单仍待付款。
 */
public class PaymentTest extends OrderTestCase {

    @Test
    public void payByBalanceWithSmsCode() {
        MainActivity main = login(MEMBER, PASSWORD);
        PayListActivity pay = submit(checkout(main, OIL_MOTO, 1));
        askSmsCode(pay);
        type(pay.getWindow().getDecorView(), R.id.pinView, server.lastSmsCode(MEMBER));
        click(pay, "确定");

        PayDesSuccessActivity success = next(pay, PayDesSuccessActivity.class);
        // One 1L motorcycle oil gives ¥35.00, the same as the submitted order's total.
        assertEquals("¥35.00", text(success, R.id.suc_price));
        success.findViewById(R.id.btn_commit).performClick();
        OrderListActivity orders = next(success, OrderListActivity.class);
        // Leaving the success page opens the order list, where the paid order is waiting for
        // shipment.
        await(() -> texts(orders).contains("等待发货"));
        assertTrue(texts(orders).contains("¥35.00"));
    }

    @Test
    public void payByBankCardWithSmsCode() {
        MainActivity main = login(MEMBER, PASSWORD);
        PayListActivity pay = submit(checkout(main, OIL_CAR, 2));
        // 银行卡列表还没到时选卡框是空的，像用户一样再点一次
        await(() -> {
            click(pay, "银联支付");
            shadowOf(Looper.getMainLooper()).idle();
            return shown(pay, R.id.item_name) != null;
        });
        // Picks the first card offered, by the label it shows. The next wait checks that the card
        // chosen is the expected one.
        click(pay, text(pay, R.id.item_name));
        await(() -> texts(pay).contains("中国工商银行储蓄卡(3445)"));
        await(() -> ("" + text(pay, R.id.pay_time)).startsWith("支付剩余时间"));
        shown(pay.getWindow().getDecorView(), R.id.btn_pay).performClick();
        await(() -> shown(pay, R.id.pinView) != null);
        type(pay.getWindow().getDecorView(), R.id.pinView, server.lastSmsCode(MEMBER));
        click(pay, "确定");

        PayDesSuccessActivity success = next(pay, PayDesSuccessActivity.class);
        // Two car oils at ¥78 each give ¥156.00.
        assertEquals("¥156.00", text(success, R.id.suc_price));
    }

    @Test
    public void wrongSmsCodeLeavesOrderUnpaid() {
        MainActivity main = login(MEMBER, PASSWORD);
        PayListActivity pay = submit(checkout(main, OIL_CAR, 1));
        askSmsCode(pay);
        // Picks a code that cannot equal the one sent: 111111 when the server's code is 000000,
        // and 000000 otherwise.
        String wrong = "000000".equals(server.lastSmsCode(MEMBER)) ? "111111" : "000000";
        type(pay.getWindow().getDecorView(), R.id.pinView, wrong);
        click(pay, "确定");
        await(() -> texts(pay).contains("支付失败验证码错误"));

        assertUnpaid(pay);
    }

    @Test
    public void balanceShortOfTheTotalIsRefused() {
        // Runs as the second account, whose balance shows ¥800.00 available.
        MainActivity main = login(REPAIRSHOP, PASSWORD);
        GoodsInfoActivity goods = flashSaleGoods(main);
        shown(skuPopup(goods, OIL_CAR_4L, 5), R.id.btn_pay).performClick();
        ShoppingInfoActivity info = next(goods, ShoppingInfoActivity.class);
        // Five flash-sale oils at ¥199.0 make ¥995.0, which is more than the ¥800.00 balance.
        await(() -> "¥995.0".equals(text(info, R.id.tv_count_price)) && hasAddress(info));
        PayListActivity pay = submit(info);
        await(() -> texts(pay).contains("可用 ¥800.00"));
        await(() -> ("" + text(pay, R.id.pay_time)).startsWith("支付剩余时间"));
        // No SMS code is asked for here, because the shortfall is reported straight after the pay
        // button is clicked.
        shown(pay.getWindow().getDecorView(), R.id.btn_pay).performClick();
        await(() -> texts(pay).contains("请求支付失败钱包余额不足，请选择其他支付方式"));

        assertUnpaid(pay);
    }

    @Test
    public void wechatPayLeavesOrderUnpaid() {
        MainActivity main = login(MEMBER, PASSWORD);
        PayListActivity pay = submit(checkout(main, OIL_MOTO, 2));
        click(pay, "微信支付");
        await(() -> ("" + text(pay, R.id.pay_time)).startsWith("支付剩余时间"));
        shown(pay.getWindow().getDecorView(), R.id.btn_pay).performClick();
        // This option fails inside the client before any payment is made, so the order stays
        // unpaid.
        await(() -> texts(pay).contains("你的微信不支持支付功能"));

        assertUnpaid(pay);
    }

    /** Back from the payment page to the order: it still waits for payment. */
    private static void assertUnpaid(PayListActivity pay) {
        // The return button opens the order details page, since next waits for an
        // OrderInfoActivity.
        shown(pay, R.id.menu_return).performClick();
        OrderInfoActivity order = next(pay, OrderInfoActivity.class);
        await(() -> "待付款".equals(text(order, R.id.title)));
        // The pay button still showing confirms that the order can be paid again.
        assertTrue(shown(order, R.id.tv_pay_btn) != null);
    }
}
