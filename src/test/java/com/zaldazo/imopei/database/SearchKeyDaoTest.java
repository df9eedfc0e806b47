/*
 * Tests the search key DAO against the app's database. Three keys are inserted with the current
 * time, and the middle one is then changed through insertOrReplace. queryList(2) must return the
 * two latest keys with the changed one second, deleting that key leaves the first-inserted key at
 * index 1, and deleteAll empties the table.
 */
package com.zaldazo.imopei.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zaldazo.imopei.MyApplication;
import com.zaldazo.imopei.model.SearchKeyBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchKeyDaoTest {

    /**
     * Stamps each key with the current time, so keys made in the same millisecond get equal times.
     */
    private SearchKeyBean key(String value) {
        SearchKeyBean bean = new SearchKeyBean();
        bean.setValue(value);
        bean.setTime(System.currentTimeMillis());
        return bean;
    }

    @Test
    public void searchHistoryIsKeptLatestFirst() throws Exception {
        SearchKeyDao dao = DatabaseManager.getInstance(MyApplication.getAppContext()).getSearchKeyDao();
        dao.insert(key("口红"));
        SearchKeyBean second = key("面膜");
        dao.insert(second);
        dao.insert(key("香水"));

        second.setValue("精华");
        // insertOrReplace on the held bean changes the existing entry, so queryAll still counts
        // three.
        dao.insertOrReplace(second);

        List<SearchKeyBean> latest = dao.queryList(2);
        assertEquals(2, latest.size());
        assertEquals("香水", latest.get(0).getValue());
        assertEquals("精华", latest.get(1).getValue());
        assertEquals(3, dao.queryAll().size());

        dao.delete(second);
        // After the changed key is deleted, two keys remain, and the first one inserted sits at
        // index 1 of queryAll.
        assertEquals("口红", dao.queryAll().get(1).getValue());

        dao.deleteAll();
        assertTrue(dao.queryAll().isEmpty());
    }
}
