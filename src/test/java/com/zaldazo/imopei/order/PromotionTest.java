/*
 * Puts promotion goods into the cart from the home page. It covers the flash-sale oil at its flash
 * price, a refusal when the quantity passes the per-member limit, and a suit added as a whole set.
 * Goods are reached through the home page's flash-sale and suit entries, then checked in the cart
 * tab's rows and totals.
 */
package com.zaldazo.imopei.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.SearchPromotionListActivity;
import com.zaldazo.imopei.views.SuitListActivity;

import org.junit.Test;

/**
 * 促销进购物车：首页的秒杀列表 → 商品页加入购物车，按秒杀价、限购（超过限购加不进去）；套装列表整套加入购物车。
 */
public class PromotionTest extends OrderTestCase {
    /**
     * The suit's name as the cart shows it.
     */
    static final String BRAKE_SUIT = "刹车片+刹车盘套装";

    @Test
    public void flashSaleGoodsIntoTheCart() {
        MainActivity main = login(MEMBER, PASSWORD);
        GoodsInfoActivity goods = flashSaleGoods(main);
        View popup = skuPopup(goods, OIL_CAR_4L, 2);
        shown(popup, R.id.btn_add_shopping).performClick();
        await(() -> texts(goods).contains("添加成功"));
        goods.finish();

        openCart(main);
        await(() -> row(main, OIL_CAR_4L) != null);
        // The cart row keeps the quantity chosen in the SKU popup.
        assertEquals("2", text(row(main, OIL_CAR_4L), R.id.tv_num));
        assertTrue(texts(main).contains("秒杀价 ¥199.00，限购5件"));
        shown(row(main, OIL_CAR_4L), R.id.iv_default_btn).performClick();
        // Ticking the row selects it, and 2 × ¥199.00 gives the ¥398.00 total, which the cart
        // prints with two decimals.
        await(() -> "¥398.00".equals(text(main, R.id.tv_total_price)));
    }

    @Test
    public void flashSaleLimitPerMember() {
        MainActivity main = login(REPAIRSHOP, PASSWORD);
        GoodsInfoActivity goods = flashSaleGoods(main);
        View popup = skuPopup(goods, OIL_CAR_4L, 6);
        shown(popup, R.id.btn_add_shopping).performClick();
        // Six is over the limit of five, so the add itself is refused.
        await(() -> texts(goods).contains("添加失败：秒杀商品每人限购5件"));
    }

    @Test
    public void suitIntoTheCart() {
        MainActivity main = login(MEMBER, PASSWORD);
        await(() -> shown(main, R.id.iv_suit) != null);
        shown(main, R.id.iv_suit).performClick();
        SearchPromotionListActivity suits = next(main, SearchPromotionListActivity.class);
        await(() -> loaded(suits) && shown(suits, R.id.tv_title) != null);
        // Opens the first listed suit promotion, then its first suit, whose button adds the set to
        // the cart.
        shown(suits, R.id.tv_title).performClick();
        SuitListActivity suit = next(suits, SuitListActivity.class);
        await(() -> shown(suit, R.id.suit_title) != null);
        shown(suit, R.id.suit_title).performClick();
        await(() -> shown(suit, R.id.btn_shopping) != null);
        shown(suit, R.id.btn_shopping).performClick();
        await(() -> texts(suit).contains("添加成功"));
        suit.finish();

        openCart(main);
        await(() -> texts(main).contains(BRAKE_SUIT));
        assertTrue(texts(main).contains("套餐价：¥450.00"));
        assertTrue(texts(main).contains("1套/套 x1"));
        // Each part of the set is listed once under the ¥450.00 suit price.
        assertTrue(texts(main).contains("1只/套 x1"));
    }
}
