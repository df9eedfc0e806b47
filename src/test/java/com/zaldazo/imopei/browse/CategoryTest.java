/*
 * Robolectric checks of the class tab, reached from the bottom bar or from the home classification
 * icon: picking a left group swaps the sub-groups on the right, and a sub-group opens the search
 * list for its category id with only that category's goods.
 */
package com.zaldazo.imopei.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.SearchListActivity;

import org.junit.Test;

/**
 * The class tab: top groups on the left, the chosen group's sub-groups on the right, and a
 * sub-group opens the goods of that category.
 */
public class CategoryTest extends BrowseTestCase {

    @Test
    public void categoryOpensItsGoods() {
        MainActivity main = login(MEMBER, PASSWORD);
        click(main, R.id.class_linear);
        await(() -> shown(main, R.id.rl_right_layout) != null && texts(main).contains("滤清器"));

        click(withText(shown(main, R.id.rl_left_layout), "电器配件"));
        await(() -> texts(main).contains("车灯"));
        // The right side now holds only the chosen group's sub-groups: 滤清器 from the first group is
        // gone.
        assertFalse(texts(main).contains("滤清器"));

        click(withText(shown(main, R.id.rl_right_layout), "车灯"));
        SearchListActivity list = follow(main, SearchListActivity.class);
        assertEquals("g-elec-lamp", list.getIntent().getStringExtra("categorysId"));
        await(() -> texts(list).contains("光电LED大灯 H7"));
        // A goods title outside 车灯 must be missing from the list.
        assertFalse(texts(list).contains("能源免维护蓄电池 12V 60Ah"));
    }

    @Test
    public void homeAllCategoriesSwitchesToTheClassTab() {
        MainActivity main = login(MEMBER, PASSWORD);
        await(() -> shown(main, R.id.ic_home_classification) != null);
        click(shown(main, R.id.ic_home_classification));
        await(() -> shown(main, R.id.rl_left_layout) != null && texts(main).contains("汽车机油"));
        // Reaching the class tab from home shows no sliding tab layout.
        assertTrue(shown(main, R.id.sliding_tab_layout) == null);
    }
}
