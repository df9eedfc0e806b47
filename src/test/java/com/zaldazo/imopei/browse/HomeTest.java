/*
 * Tests the home screens for the two kinds of login. The distributor member gets group tabs, news
 * and recommended goods; the repair-shop login gets its distributor, vendor and own-goods sections
 * and no tab layout. Each test starts from a fresh login and follows a home click to the activity
 * it starts, then checks the intent extras that activity reads (SKU id, category id, vendor ids)
 * and the titles it lists. The counts asserted come from the data the tests run against, so
 * changing that data changes the expected numbers.
 */
package com.zaldazo.imopei.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.SearchListActivity;

import java.util.Arrays;

import org.junit.Test;

/**
 * The home pages: the distributor's group tabs with the recommended goods and the news line, a
 * group's tab with its sub-groups, and the repair shop's home with its organisation and own goods.
 */
public class HomeTest extends BrowseTestCase {

    @Test
    public void distributorHomeShowsGroupTabsNewsAndRecommendedGoods() {
        MainActivity main = login(MEMBER, PASSWORD);
        await(() -> texts(main).contains("粤星摩托车机油 10W-40 1L")
                && texts(main).contains("机油换季保养指南：冬季如何选对粘度"));
        // The first tab and the four group tabs must all be present; containsAll ignores their
        // order.
        assertTrue(texts(main).containsAll(Arrays.asList("首页", "机油/润滑油", "刹车系统", "轮胎轮毂", "电器配件")));

        clickText(main, "粤星摩托车机油 10W-40 1L");
        GoodsInfoActivity goods = follow(main, GoodsInfoActivity.class);
        // Recommended goods open the details by SKU id in the skuUUID extra, and the unit price
        // text confirms that the details loaded that SKU.
        assertEquals("s-oil-2-1l", goods.getIntent().getStringExtra("skuUUID"));
        await(() -> texts(goods).contains("¥35.00/瓶"));
    }

    @Test
    public void groupTabListsSubGroupsAndOpensTheirGoods() {
        MainActivity main = login(MEMBER, PASSWORD);
        await(() -> withText(main, "刹车系统") != null);
        clickText(main, "刹车系统");
        await(() -> texts(main).contains("刹车盘"));
        assertTrue(texts(main).contains("刹车片"));

        clickText(main, "刹车盘");
        SearchListActivity list = follow(main, SearchListActivity.class);
        // A sub-group opens the search list with its id in categorysId. The disc is listed, and
        // the pads from the sibling sub-group are not.
        assertEquals("g-brake-disc", list.getIntent().getStringExtra("categorysId"));
        await(() -> texts(list).contains("华锐通风刹车盘 前轮"));
        assertTrue(!texts(list).contains("华锐陶瓷刹车片 轿车前轮"));
    }

    @Test
    public void newGoodsFilteredByPriceStayNewGoods() {
        MainActivity main = login(MEMBER, PASSWORD);
        await(() -> shown(main, R.id.ic_home_new) != null);
        click(shown(main, R.id.ic_home_new));
        SearchListActivity list = follow(main, SearchListActivity.class);
        // Two new goods are listed before filtering; the 300 to 400 price range leaves one.
        await(() -> titles(list, R.id.rl_content_layout).size() == 2);

        // 300–400 元里只有新品蓄电池，没有新品标签的刹车盘不算
        filterByPrice(list, "300", "400");
        await(() -> titles(list, R.id.rl_content_layout).size() == 1);
        assertEquals("能源免维护蓄电池 12V 60Ah", titles(list, R.id.rl_content_layout).get(0));
    }

    @Test
    public void repairShopHomeShowsItsDistributorAndOwnGoods() {
        MainActivity main = login("13800000002", PASSWORD);
        await(() -> texts(main).contains("华南摩配经销中心"));
        await(() -> texts(main).contains("龙腾静音轮胎 205/55R16 91V"));
        // The repair-shop home shows self_more and no sliding tab layout, unlike the distributor
        // home.
        assertTrue(shown(main, R.id.self_more) != null);
        assertTrue(shown(main, R.id.sliding_tab_layout) == null);

        // 品牌厂商与自营商品的“更多”：各自厂商的商品
        click(shown(main, R.id.iv_vendors));
        SearchListActivity vendor = follow(main, SearchListActivity.class);
        await(() -> titles(vendor, R.id.rl_content_layout).contains("华锐通风刹车盘 前轮"));
        // The own-goods more link is clicked on main again. Its list is a second search list
        // started from main, and it must include the repair shop's own tyre.
        clickText(main, "更多");
        SearchListActivity own = follow(main, SearchListActivity.class);
        await(() -> titles(own, R.id.rl_content_layout).contains("龙腾静音轮胎 205/55R16 91V"));
    }

    @Test
    public void dailySpecialsListTheGoodsOfTheSelfRunVendors() {
        MainActivity main = login(MEMBER, PASSWORD);
        await(() -> shown(main, R.id.iv_dayday) != null);
        click(shown(main, R.id.iv_dayday));
        // This click is followed only after an intent has been started. peekNextStartedActivity
        // polls for it without consuming it, so follow can still take it.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        SearchListActivity list = follow(main, SearchListActivity.class);
        // The list receives its vendors as a string array list in vendorIDs, in this order. Five
        // goods come back, and the brake disc is not among them.
        assertEquals(Arrays.asList("org-v-yuexing", "4952c1d1-f6ed-4fd6-bc9e-d003806a9dca"), list.getIntent().getStringArrayListExtra("vendorIDs"));
        await(() -> titles(list, R.id.rl_content_layout).size() == 5);
        assertFalse(titles(list, R.id.rl_content_layout).contains("华锐通风刹车盘 前轮"));
    }

    @Test
    public void repairShopFactoryListShowsDirectSupplyGoods() {
        MainActivity main = login("13800000002", PASSWORD);
        await(() -> shown(main, R.id.ic_home_factory) != null);
        click(shown(main, R.id.ic_home_factory));
        SearchListActivity list = follow(main, SearchListActivity.class);
        await(() -> titles(list, R.id.rl_content_layout).size() == 5);
        assertTrue(titles(list, R.id.rl_content_layout).contains("龙腾静音轮胎 205/55R16 91V"));
        assertFalse(titles(list, R.id.rl_content_layout).contains("华锐通风刹车盘 前轮"));
        // The factory list shows ll_factory in place of ll_price.
        assertTrue(shown(list, R.id.ll_factory) != null);
        assertTrue(shown(list, R.id.ll_price) == null);
    }
}
