/*
 * Tests goods search. openSearch logs in the first time only and opens the keyword screen from
 * home; search types a key, presses search, follows the list and waits for results; the
 * one-argument titles reads titles from the result list. The history checks finish the screens and
 * reopen search, so the keys must come from storage rather than from the old screen. The sort,
 * brand and filter tests start from known result sets and expect fixed orders and counts.
 */
package com.zaldazo.imopei.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.SearchActivity;
import com.zaldazo.imopei.views.SearchListActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Search: the keyword screen with its history kept in the database, and the result list with its
 * price order, brand popup and filter popup.
 */
public class SearchTest extends BrowseTestCase {

    /**
     * Null until openSearch logs in; JUnit makes a new instance for each test, so each test logs
     * in once.
     */
    private MainActivity main;

    /** Logs in (the first time) and opens the search screen from the home search bar. */
    private SearchActivity openSearch() {
        // Reopening search in the same test reuses this login instead of logging in again.
        if (main == null) {
            main = login(MEMBER, PASSWORD);
        }
        await(() -> shown(main, R.id.search_ll) != null);
        click(shown(main, R.id.search_ll));
        return follow(main, SearchActivity.class);
    }

    private SearchListActivity search(SearchActivity search, String key) {
        ((EditText) search.findViewById(R.id.search_key)).setText(key);
        click(search, R.id.search_btn);
        SearchListActivity list = follow(search, SearchListActivity.class);
        // Waits for a non-empty list, so it cannot serve a key with no results;
        // unknownKeywordFindsNothing follows the list by hand for that reason.
        await(() -> !titles(list).isEmpty());
        return list;
    }

    private static List<String> titles(SearchListActivity list) {
        return titles(list, R.id.rl_content_layout);
    }

    @Test
    public void keywordSearchFindsGoodsAndKeepsHistory() {
        SearchActivity search = openSearch();
        SearchListActivity list = search(search, "机油");
        // The result screen shows the key it was started with in its own search_key view.
        assertEquals("机油", ((TextView) list.findViewById(R.id.search_key)).getText().toString());
        assertEquals(Arrays.asList("粤星全合成机油 5W-30 4L", "粤星摩托车机油 10W-40 1L", "粤星机油滤清器 通用款"), titles(list));

        // opened again, the search screen shows the history from the database; a tap searches it
        search.finish();
        // Both screens are finished, so the reopened search screen is started from main and loads
        // its history afresh.
        list.finish();
        SearchActivity again = openSearch();
        clickText(again, "机油");
        SearchListActivity second = follow(again, SearchListActivity.class);
        // Tapping a history key starts the list with that key in the key extra.
        assertEquals("机油", second.getIntent().getStringExtra("key"));
    }

    @Test
    public void blankKeywordDoesNotSearchAndHistoryCanBeCleared() {
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.search_key)).setText("   ");
        click(search, R.id.search_btn);
        assertNull(shadowOf(search).getNextStartedActivity());

        search(search, "轮胎");
        // After a search, the key appears on the search screen as history.
        assertTrue(texts(search).contains("轮胎"));
        click(search, R.id.key_delete);
        // Clearing goes through a confirm dialog, and the cleared key is still gone after
        // reopening.
        click(shown(search, R.id.btn_confirm));
        assertFalse(texts(search).contains("轮胎"));
        search.finish();
        assertFalse(texts(openSearch()).contains("轮胎"));
    }

    @Test
    public void resultsSortByPrice() {
        SearchListActivity list = search(openSearch(), "机油");
        // The first click puts the oil filter first and the 1L oil third; the second click changes
        // the order.
        click(list, R.id.ll_price);
        await(() -> titles(list).size() == 3);
        assertEquals("粤星机油滤清器 通用款", titles(list).get(0));
        assertEquals("粤星全合成机油 5W-30 1L", titles(list).get(2));

        click(list, R.id.ll_price);
        // Waiting only for size 3 would also pass on the old order, so the first title's prefix is
        // required too.
        await(() -> titles(list).size() == 3 && titles(list).get(0).startsWith("粤星全合成"));
        assertEquals("粤星全合成机油 5W-30 4L", titles(list).get(0));
        assertEquals("粤星机油滤清器 通用款", titles(list).get(2));
    }

    @Test
    public void brandPopupNarrowsTheResults() {
        SearchListActivity list = search(openSearch(), "华锐");
        // Three goods match this key before the brand popup narrows them to the LED lamp.
        assertEquals(3, titles(list).size());
        click(list, R.id.ll_brand);
        PopupWindow brands = popup();
        await(() -> withText(brands.getContentView(), "光电") != null);
        click(withText(brands.getContentView(), "光电"));
        click(brands.getContentView().findViewById(R.id.brand_sure));
        await(() -> titles(list).size() == 1);
        assertEquals("光电LED大灯 H7", titles(list).get(0));
    }

    @Test
    public void filterPopupPriceRangeNarrowsTheResults() {
        SearchListActivity list = search(openSearch(), "华锐");
        // A price range of 100 to 150 keeps only the lamp.
        filterByPrice(list, "100", "150");
        await(() -> titles(list).size() == 1);
        assertEquals("光电LED大灯 H7", titles(list).get(0));
    }

    @Test
    public void unknownKeywordFindsNothing() {
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.search_key)).setText("不存在的配件");
        click(search, R.id.search_btn);
        // Follows by hand because search() waits for results that never come for this key.
        SearchListActivity list = follow(search, SearchListActivity.class);
        await(() -> texts(list).contains("暂无数据"));
        assertTrue(titles(list).isEmpty());
    }
}
