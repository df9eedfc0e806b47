/*
 * Tests favourites through the UI after a member login, checking the collect button's tag, the
 * collect list's texts and the toasts. The field main is set by login, either inside openGoods or
 * directly in a test, and openCollectList clicks through it, so a login must come first in any
 * test that opens the list. The tests expect the battery to start uncollected and the ceramic
 * brake pads to start collected.
 */
package com.zaldazo.imopei.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.CollectListActivity;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Favourites: collecting goods from their details, the collect list (grouped by category) that the
 * me tab opens, and removing favourites in both places.
 */
public class CollectTest extends BrowseTestCase {

    /**
     * Set by each test's login and then used by openCollectList to reach the me tab, so it must be
     * non-null before that call.
     */
    private MainActivity main;

    private GoodsInfoActivity openGoods(String keyword, String title) {
        main = login(MEMBER, PASSWORD);
        return openGoods(main, keyword, title);
    }

    /**
     * Goes from the me tab to the collect entry and then to the collect list that main started.
     * The wait accepts either a content view or the empty-data text, so this returns for both a
     * filled list and an empty one.
     */
    private CollectListActivity openCollectList() {
        click(main, R.id.me);
        await(() -> shown(main, R.id.me_collect) != null);
        click(shown(main, R.id.me_collect));
        CollectListActivity collect = follow(main, CollectListActivity.class);
        await(() -> shown(collect, R.id.rl_content_layout) != null || texts(collect).contains("暂无数据"));
        return collect;
    }

    @Test
    public void collectedGoodsShowInTheCollectListAndCanBeRemoved() {
        GoodsInfoActivity goods = openGoods("蓄电池", "能源免维护蓄电池 12V 60Ah");
        click(goods, R.id.ll_default_btn);
        await(() -> texts(goods).contains("收藏成功"));
        // The tag on iv_default_btn reads "yes" once collected and "no" once removed, which lets
        // the tests read the state without looking at images.
        assertEquals("yes", goods.findViewById(R.id.iv_default_btn).getTag());

        CollectListActivity collect = openCollectList();
        assertTrue(texts(collect).contains("电器配件"));
        assertTrue(texts(collect).contains("能源免维护蓄电池 60Ah"));
        assertTrue(texts(collect).contains("¥399.00"));

        // Selects the category group before cancel and confirm; once its only goods is removed,
        // the group header must disappear too.
        clickText(collect, "电器配件");
        click(collect, R.id.btn_cancel);
        click(shown(collect, R.id.btn_confirm));
        await(() -> !texts(collect).contains("能源免维护蓄电池 60Ah"));
        assertFalse(texts(collect).contains("电器配件"));
    }

    @Test
    public void removingNeedsAChoice() {
        main = login(MEMBER, PASSWORD);
        CollectListActivity collect = openCollectList();
        // With nothing selected, confirm only toasts for a choice.
        click(collect, R.id.btn_cancel);
        click(shown(collect, R.id.btn_confirm));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void collectedGoodsCanBeUncollectedInTheirDetails() {
        GoodsInfoActivity goods = openGoods("陶瓷", "华锐陶瓷刹车片 轿车前轮");
        // These pads start collected, so the test waits for the "yes" tag before toggling it off.
        await(() -> "yes".equals(goods.findViewById(R.id.iv_default_btn).getTag()));
        click(goods, R.id.ll_default_btn);
        await(() -> texts(goods).contains("删除成功"));
        assertEquals("no", goods.findViewById(R.id.iv_default_btn).getTag());

        // Finishing the details returns to main, so openCollectList can click the me tab there.
        goods.finish();
        CollectListActivity collect = openCollectList();
        await(() -> texts(collect).contains("暂无数据"));
        assertFalse(texts(collect).contains("华锐陶瓷刹车片 前轮"));
    }
}
