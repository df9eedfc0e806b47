/*
 * Tests the goods details screen after a login and a search by keyword and title, working through
 * its views and popups. popup() gives the popup shown last, and skuRow reads rows of the SKU list
 * inside it by adapter position, so skuRow works only while the SKU popup is the one shown. The
 * cart and coupon tests change state: the added SKU is checked afterwards on main's shopping tab,
 * and a received coupon changes its label from the receive text to the received text.
 */
package com.zaldazo.imopei.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Goods details: price, stock, notes, flash sale and parameters; the SKU popup that switches the
 * SKU and puts quantities in the cart; the coupons that can be received once.
 */
public class GoodsInfoTest extends BrowseTestCase {

    /**
     * Kept from the login so the cart test can switch main to the shopping tab after finishing the
     * details.
     */
    private MainActivity main;

    /** From the home search bar to the goods with this title in the results. */
    private GoodsInfoActivity openGoods(String keyword, String title) {
        main = login(MEMBER, PASSWORD);
        return openGoods(main, keyword, title);
    }

    /** A row of the SKU popup (shown last), once the goods and their promotions are in it. */
    private static View skuRow(int position) {
        // findViewByPosition returns null for a row that is not laid out yet, so callers wait for
        // skuRow(n) != null before clicking inside a row.
        RecyclerView list = (RecyclerView) popup().getContentView().findViewById(R.id.rl_content_layout);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void detailShowsFlashSalePriceStockNotesAndParams() {
        GoodsInfoActivity goods = openGoods("全合成", "粤星全合成机油 5W-30 4L");
        // Waits for the countdown label before reading prices, so the flash-sale price, the
        // original price and the sale note are all checked after the promotion is shown.
        await(() -> texts(goods).contains("距结束还剩："));
        assertTrue(texts(goods).contains("¥199.00"));
        assertTrue(texts(goods).contains("¥268.00"));
        assertTrue(texts(goods).contains("库存 200"));
        assertTrue(texts(goods).contains("销量530"));
        assertTrue(texts(goods).contains("适用于大部分国产及合资轿车"));
        assertTrue(texts(goods).contains("限时秒杀 ¥199.00，每人限购5件"));
        assertTrue(texts(goods).contains("API SN"));

        // The parameter values and names are looked up in the popup's own content view, not in the
        // activity.
        click(shown(goods, R.id.ll_param_more));
        PopupWindow params = popup();
        await(() -> withText(params.getContentView(), "全合成") != null);
        assertTrue(withText(params.getContentView(), "粘度") != null);
    }

    @Test
    public void skuPopupSwitchesTheSkuAndPutsItInTheCart() {
        GoodsInfoActivity goods = openGoods("全合成", "粤星全合成机油 5W-30 4L");
        click(goods, R.id.btn_add_shopping);
        await(() -> skuRow(1) != null);
        // Row 1 is the second SKU; clicking it switches the details to that SKU's title, unit
        // price and spec text.
        click(skuRow(1));
        await(() -> texts(goods).contains("粤星全合成机油 5W-30 1L"));
        assertTrue(texts(goods).contains("¥78.00/瓶"));
        assertTrue(texts(goods).contains("1L  "));

        // Two clicks on add in that row bring its quantity to 2 before the popup's own add-to-cart
        // button is pressed.
        click(skuRow(1).findViewById(R.id.tv_add));
        click(skuRow(1).findViewById(R.id.tv_add));
        click(popup().getContentView().findViewById(R.id.btn_add_shopping));
        await(() -> texts(goods).contains("添加成功"));

        goods.finish();
        click(main, R.id.shopping);
        await(() -> texts(main).contains("粤星全合成机油 5W-30 1L"));
    }

    @Test
    public void skuPopupKeepsQuantitiesWithinStock() {
        GoodsInfoActivity goods = openGoods("LED", "光电LED大灯 H7");
        click(goods, R.id.btn_add_shopping);
        await(() -> skuRow(0) != null);
        // For this lamp the first add is refused for stock, and minus at the starting quantity is
        // refused too. With no quantity chosen, add-to-cart only toasts and the popup stays open.
        click(skuRow(0).findViewById(R.id.tv_add));
        assertEquals("库存不足了", ShadowToast.getTextOfLatestToast());
        click(skuRow(0).findViewById(R.id.tv_minus));
        assertEquals("不能再减了", ShadowToast.getTextOfLatestToast());
        click(popup().getContentView().findViewById(R.id.btn_add_shopping));
        assertEquals("请选择商品数量", ShadowToast.getTextOfLatestToast());
        assertTrue(popup().isShowing());
    }

    @Test
    public void couponIsReceivedOnce() {
        GoodsInfoActivity goods = openGoods("蓄电池", "能源免维护蓄电池 12V 60Ah");
        await(() -> texts(goods).contains("蓄电池商品券 满300减30"));
        // The coupon line shows a count of one before the popup is opened.
        assertTrue(texts(goods).contains("共1张"));
        click(shown(goods, R.id.ll_pro_coupon));
        PopupWindow coupons = popup();
        await(() -> withText(coupons.getContentView(), "点击领取") != null);
        assertTrue(withText(coupons.getContentView(), "领取后15天内有效") != null);
        click(withText(coupons.getContentView(), "点击领取"));
        // Both the toast and the label change are awaited. The receive label must then be gone,
        // which is what makes the coupon receivable only once.
        await(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> withText(coupons.getContentView(), "已领取") != null);
        assertFalse(withText(coupons.getContentView(), "点击领取") != null);
    }

    @Test
    public void couponAlreadyHeldCannotBeReceivedAgain() {
        GoodsInfoActivity goods = openGoods("陶瓷", "华锐陶瓷刹车片 轿车前轮");
        await(() -> texts(goods).contains("华锐品牌券 满100减10"));
        click(shown(goods, R.id.ll_pro_coupon));
        PopupWindow coupons = popup();
        await(() -> withText(coupons.getContentView(), "已领取") != null);
        // Tapping a coupon that is already held must not toast at all, which is checked by the
        // latest toast being null.
        click(withText(coupons.getContentView(), "已领取"));
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
