/*
 * Tests news from the home news line. openNews logs in, opens the list and waits for a known
 * article in the current tab page; later steps read that page through currentPage rather than the
 * whole activity. An article opens the details of a goods it names, and the news search keeps its
 * keywords, so reopening the search lists them.
 */
package com.zaldazo.imopei.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.InformationInfoActivity;
import com.zaldazo.imopei.views.InformationListActivity;
import com.zaldazo.imopei.views.InformationSearchActivity;
import com.zaldazo.imopei.views.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * News: the list that the home news line opens, with a tab per news group, an article with the
 * goods it mentions, and the news search with its history.
 */
public class NewsTest extends BrowseTestCase {

    private InformationListActivity openNews() {
        MainActivity main = login(MEMBER, PASSWORD);
        await(() -> shown(main, R.id.ll_reported) != null);
        click(shown(main, R.id.ll_reported));
        InformationListActivity news = follow(main, InformationListActivity.class);
        // currentPage limits texts to the page of the selected tab, so an article shown only in
        // another tab's page does not count.
        await(() -> texts(currentPage(news)).contains("刹车片多久换一次？看这三点"));
        return news;
    }

    @Test
    public void groupTabsListArticlesAndAnArticleOpensItsGoods() {
        InformationListActivity news = openNews();
        assertTrue(texts(news).containsAll(Arrays.asList("首页", "行业资讯", "养护知识")));
        assertTrue(texts(currentPage(news)).contains("2024 汽配后市场报告发布"));

        // After the switch, the care article shows and the industry report is gone from the page.
        clickText(news, "养护知识");
        await(() -> texts(currentPage(news)).contains("机油换季保养指南：冬季如何选对粘度"));
        assertFalse(texts(currentPage(news)).contains("2024 汽配后市场报告发布"));

        // The pad article is listed in this tab as well as in the first one.
        click(withText(currentPage(news), "刹车片多久换一次？看这三点"));
        InformationInfoActivity article = follow(news, InformationInfoActivity.class);
        await(() -> texts(article).contains("刹车片多久换一次？看这三点"));
        assertTrue(texts(article).contains("摩配小编"));
        // The body text must keep its line break.
        assertTrue(texts(article).contains("一般 3 到 5 万公里更换一次。\n刹车异响、制动距离变长时应及时检查。"));

        clickText(article, "华锐陶瓷刹车片 轿车前轮");
        GoodsInfoActivity goods = follow(article, GoodsInfoActivity.class);
        assertEquals("s-brake-1-car", goods.getIntent().getStringExtra("skuUUID"));
        await(() -> withText(goods, "¥158.00/套") != null);
    }

    @Test
    public void newsSearchFindsTitlesAndKeepsHistory() {
        InformationListActivity news = openNews();
        click(shown(news, R.id.menu_more_img));
        InformationSearchActivity search = follow(news, InformationSearchActivity.class);

        // Searching with an empty key only toasts.
        click(search, R.id.search_btn);
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        ((EditText) search.findViewById(R.id.search_key)).setText("刹车");
        click(search, R.id.search_btn);
        await(() -> texts(search).contains("刹车片多久换一次？看这三点"));
        assertFalse(texts(search).contains("机油换季保养指南：冬季如何选对粘度"));

        // opened again, the news search shows the history from the database; a tap searches it
        search.finish();
        // Finishing the search leaves news on top, so this click starts a second search screen,
        // and its history now holds the key.
        click(shown(news, R.id.menu_more_img));
        InformationSearchActivity again = follow(news, InformationSearchActivity.class);
        clickText(again, "刹车");
        await(() -> texts(again).contains("刹车片多久换一次？看这三点"));
        clickText(again, "刹车片多久换一次？看这三点");
        follow(again, InformationInfoActivity.class);
    }
}
