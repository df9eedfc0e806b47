/*
 * Drives the member's checkout through the app's screens against the test server: settling the
 * cart, applying a shop coupon, buying straight from the goods page, and the flash-sale purchase
 * limit. Each test logs in and reaches the checkout page through the shared steps. It checks the
 * total there, which the page prints with one decimal, then submits and checks the payment page,
 * which prints the same sum with two decimals.
 */
package com.zaldazo.imopei.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.PayListActivity;
import com.zaldazo.imopei.views.ShoppingErrorListActivity;
import com.zaldazo.imopei.views.ShoppingInfoActivity;

import org.junit.Test;

/**
 * 结算：购物车勾选的商品生成结算单（默认收货地址、优惠券），提交订单后去付款；商品页的立即购买。
 */
public class CheckoutTest extends OrderTestCase {

    @Test
    public void checkoutFromCartWithDefaultAddress() {
        MainActivity main = login(MEMBER, PASSWORD);
        ShoppingInfoActivity info = checkout(main, OIL_MOTO, 1);
        assertTrue(texts(info).contains("收件人：王建国"));
        // One 1L motorcycle oil at ¥35 gives a checkout total of ¥35.0, and the payment page below
        // prints it as ¥35.00.
        assertEquals("¥35.0", text(info, R.id.tv_count_price));

        PayListActivity pay = submit(info);
        await(() -> "¥35.00".equals(text(pay, R.id.pay_price)));
    }

    @Test
    public void couponLowersTheTotal() {
        MainActivity main = login(MEMBER, PASSWORD);
        ShoppingInfoActivity info = checkout(main, OIL_CAR, 3);
        assertEquals("¥234.0", text(info, R.id.tv_count_price));
        await(() -> "1张可用".equals(text(info, R.id.tv_coupon)));

        shown(info, R.id.ll_coupon).performClick();
        View popup = popup();
        await(() -> row(popup, "粤星店铺券 满200减20") != null);
        row(popup, "粤星店铺券 满200减20").performClick();
        // Three car oils make ¥234.0. That meets the 200 threshold, so picking the coupon takes
        // off 20 and leaves ¥214.0.
        await(() -> "¥214.0".equals(text(info, R.id.tv_count_price)));
        assertEquals("-¥20.0", text(info, R.id.tv_coupon_price));

        PayListActivity pay = submit(info);
        await(() -> "¥214.00".equals(text(pay, R.id.pay_price)));
    }

    @Test
    public void buyNowFromGoodsPopup() {
        MainActivity main = login(MEMBER, PASSWORD);
        // Two units at ¥35 each show as ¥70.00 on the payment page.
        PayListActivity pay = buyNow(main, OIL_MOTO, 2);
        await(() -> "¥70.00".equals(text(pay, R.id.pay_price)));
    }

    @Test
    public void flashSaleLimitCountsEarlierOrders() {
        MainActivity main = login(MEMBER, PASSWORD);
        // The first order of 3 is submitted, and the second 3 brings the member to 6. That is over
        // the flash sale's limit of 5 per member, so submitting the second order fails.
        submit(buyFlashSaleOil(main, 3));
        ShoppingInfoActivity info = buyFlashSaleOil(main, 3);
        // The button is clicked directly instead of through submit, because this time the error
        // list opens, not the payment page.
        info.findViewById(R.id.btn_pay).performClick();
        ShoppingErrorListActivity errors = next(info, ShoppingErrorListActivity.class);
        await(() -> texts(errors).contains("超出秒杀活动限购数量"));
        assertTrue(texts(errors).contains(OIL_CAR_4L));
    }

    /** 立即购买 of the flash-sale 4L oil: its checkout page. */
    private static ShoppingInfoActivity buyFlashSaleOil(MainActivity main, int quantity) {
        GoodsInfoActivity goods = openGoods(main, OIL_CAR);
        shown(skuPopup(goods, OIL_CAR_4L, quantity), R.id.btn_pay).performClick();
        ShoppingInfoActivity info = next(goods, ShoppingInfoActivity.class);
        goods.finish();
        // The expected total is the flash price 199.0 times the quantity, printed as Java prints a
        // double: quantity 3 gives "¥597.0", which matches the page's one-decimal total.
        await(() -> ("¥" + 199.0 * quantity).equals(text(info, R.id.tv_count_price)));
        await(() -> hasAddress(info));
        return info;
    }
}
