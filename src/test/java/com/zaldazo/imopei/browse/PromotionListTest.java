/*
 * Tests the promotion goods lists that home buttons open. open takes the button id, logs in,
 * follows the started list and waits until it has at least one title. The flash-sale test switches
 * from running to coming sales with ll_read, and the suit test checks the serialized suit list
 * passed to the suit screen.
 */
package com.zaldazo.imopei.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.model.PromotionsListNew;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.SearchPromotionListActivity;
import com.zaldazo.imopei.views.SuitListActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The promotion goods lists that the home page opens: flash sales running and coming, and suits.
 */
public class PromotionListTest extends BrowseTestCase {

    private SearchPromotionListActivity open(int button) {
        MainActivity main = login(MEMBER, PASSWORD);
        await(() -> shown(main, button) != null);
        click(shown(main, button));
        SearchPromotionListActivity list = follow(main, SearchPromotionListActivity.class);
        // Once the list has titles, the tests compare whole title lists, so the order of the goods
        // matters.
        await(() -> !titles(list, R.id.rl_content_layout).isEmpty());
        return list;
    }

    @Test
    public void flashSaleListShowsRunningThenComingSales() {
        SearchPromotionListActivity list = open(R.id.iv_limit);
        assertTrue(texts(list).contains("限时抢购"));
        assertEquals(Arrays.asList("粤星全合成机油 5W-30 4L"), titles(list, R.id.rl_content_layout));

        // ll_read swaps the running sale for the coming one; the wait requires the whole list to
        // equal just the pads.
        click(list, R.id.ll_read);
        await(() -> titles(list, R.id.rl_content_layout).equals(Arrays.asList("华锐陶瓷刹车片 轿车前轮")));
        clickText(list, "华锐陶瓷刹车片 轿车前轮");
        GoodsInfoActivity goods = follow(list, GoodsInfoActivity.class);
        assertEquals("s-brake-1-car", goods.getIntent().getStringExtra("skuUUID"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void suitListOpensTheSuitsOfTheGoods() {
        SearchPromotionListActivity list = open(R.id.iv_suit);
        assertTrue(texts(list).contains("套装促销"));
        assertEquals(Arrays.asList("华锐陶瓷刹车片 轿车前轮", "华锐通风刹车盘 前轮"), titles(list, R.id.rl_content_layout));

        clickText(list, "华锐通风刹车盘 前轮");
        // The intent is polled with peek, which leaves it in place for getNextStartedActivity.
        await(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent suit = shadowOf(list).getNextStartedActivity();
        assertEquals(SuitListActivity.class.getName(), suit.getComponent().getClassName());
        assertEquals("s-brake-2", suit.getStringExtra("skuUuid"));
        // The extra is read as Serializable and cast unchecked, which is why the method suppresses
        // the warning. The disc is expected to have one suit with two goods.
        List<PromotionsListNew.PromotionSuit> suits = (List<PromotionsListNew.PromotionSuit>) suit.getSerializableExtra("suitList");
        assertEquals(1, suits.size());
        assertEquals("刹车片+刹车盘套装", suits.get(0).getSuitName());
        assertEquals(2, suits.get(0).getSuitBeans().size());
    }
}
