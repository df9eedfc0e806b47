/*
 * Tests the cart through the goods SKU popup and main's cart page, using helpers from the order
 * test base that add goods, open the cart and find a cart row by a goods constant. Ticking a row
 * sets the total and the checkout count, quantities change through the add and minus buttons, and
 * the edit menu turns the checkout button into delete. The repair-shop login starts with an empty
 * cart, which cannot be checked out.
 */
package com.zaldazo.imopei.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * 购物车：从商品详情的规格弹窗加入购物车，购物车页的列表、勾选、改数量、删除，空购物车不能结算。
 */
public class CartTest extends OrderTestCase {

    @Test
    public void addToCartFromGoodsPopup() {
        MainActivity main = login(MEMBER, PASSWORD);
        addToCart(main, OIL_MOTO, 2);

        openCart(main);
        await(() -> row(main, OIL_MOTO) != null);
        assertEquals("2", text(row(main, OIL_MOTO), R.id.tv_num));
    }

    @Test
    public void goodsPopupWithoutQuantityAddsNothing() {
        MainActivity main = login(MEMBER, PASSWORD);
        GoodsInfoActivity goods = openGoods(main, OIL_CAR);
        // 加到 2 件再把数量删空
        View popup = skuPopup(goods, OIL_CAR, 2);
        ((EditText) shown(skuRow(popup, OIL_CAR.substring(OIL_CAR.lastIndexOf(' ') + 1)), R.id.tv_num)).setText("");
        // performClick is called on the view directly; with an empty quantity, the popup toasts
        // and stays open.
        shown(popup, R.id.btn_add_shopping).performClick();
        assertEquals("请选择商品数量", ShadowToast.getTextOfLatestToast());
        assertTrue(popupShowing());
    }

    @Test
    public void selectChangeQuantityAndDelete() {
        MainActivity main = login(MEMBER, PASSWORD);
        addToCart(main, OIL_CAR, 1);
        openCart(main);
        await(() -> row(main, OIL_CAR) != null);

        // 勾选：算出合计，结算按钮带上件数
        shown(row(main, OIL_CAR), R.id.iv_default_btn).performClick();
        // One ticked row of the goods priced 78.00 gives ¥78.00 and 结算(1).
        await(() -> "¥78.00".equals(text(main, R.id.tv_total_price)));
        assertEquals("结算(1)", text(main, R.id.btn_pay_del));

        // 只有一件时不能再减
        shown(row(main, OIL_CAR), R.id.tv_minus).performClick();
        assertEquals("不能再减了", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(row(main, OIL_CAR), R.id.tv_num));

        // 加一件：服务器改了数量，合计跟着变
        shown(row(main, OIL_CAR), R.id.tv_add).performClick();
        // The row shows 2 only after the wait, and the total then becomes ¥156.00, which is 2 ×
        // 78.00.
        await(() -> "2".equals(text(row(main, OIL_CAR), R.id.tv_num)));
        await(() -> "¥156.00".equals(text(main, R.id.tv_total_price)));

        // 编辑 → 删除选中的商品
        shown(main, R.id.menu_more).performClick();
        // In edit mode the same button reads 删除, and after a tick it asks for confirmation before
        // the row goes away.
        assertEquals("删除", text(main, R.id.btn_pay_del));
        shown(row(main, OIL_CAR), R.id.iv_default_btn).performClick();
        main.findViewById(R.id.btn_pay_del).performClick();
        shown(main, R.id.btn_confirm).performClick();
        await(() -> row(main, OIL_CAR) == null);
    }

    @Test
    public void emptyCartCannotBeCheckedOut() {
        MainActivity main = login(REPAIRSHOP, PASSWORD);
        openCart(main);
        await(() -> texts(main).contains("您的购物车空空如也！"));
        main.findViewById(R.id.btn_pay_del).performClick();
        // Checkout with nothing ticked only toasts. The loop drains every started intent and fails
        // if any of them names a component, so no screen was opened.
        assertEquals("请勾选商品", ShadowToast.getTextOfLatestToast());
        Intent started;
        while ((started = shadowOf(main).getNextStartedActivity()) != null) {
            assertNull("started " + started, started.getComponent());
        }
    }
}
