/*
 * Wraps greenDAO access to the SearchKeyBean table for stored search words. Each method creates a
 * new DaoMaster and session over a DatabaseManager connection: writes go through getWritableDb and
 * reads through getReadableDb. Queries sort by UId descending, either over all rows or capped at a
 * caller-given count, and the largest USER_ID is read with raw SQL.
 */
package com.zaldazo.imopei.database;

import android.database.Cursor;

import com.zaldazo.imopei.model.DaoMaster;
import com.zaldazo.imopei.model.DaoSession;
import com.zaldazo.imopei.model.SearchKeyBean;
import com.zaldazo.imopei.model.SearchKeyBeanDao;
import com.zaldazo.imopei.utils.LogUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class SearchKeyDao {
    private DatabaseManager dbManager;

    public SearchKeyDao(DatabaseManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * Null or empty input returns at once. Otherwise one transaction writes all rows, overwriting
     * any with the same key.
     */
    public void insertAll(List<SearchKeyBean> words) throws Exception {
        if (words == null || words.isEmpty()) {
            return;
        }
        DaoMaster master = new DaoMaster(dbManager.getWritableDb());
        DaoSession session = master.newSession();
        SearchKeyBeanDao dao = session.getSearchKeyBeanDao();
        dao.insertOrReplaceInTx(words);

    }


    public void insertOrReplace(SearchKeyBean words) {
        DaoMaster master = new DaoMaster(dbManager.getWritableDb());
        DaoSession session = master.newSession();
        SearchKeyBeanDao dao = session.getSearchKeyBeanDao();
        dao.insertOrReplace(words);
    }

    /**
     * A plain insert fails on a key that already exists; insertOrReplace overwrites that row
     * instead.
     */
    public void insert(SearchKeyBean words) {
        DaoMaster master = new DaoMaster(dbManager.getWritableDb());
        DaoSession session = master.newSession();
        SearchKeyBeanDao dao = session.getSearchKeyBeanDao();
        dao.insert(words);
        LogUtils.log("添加关键词到数据库");
    }

    public void update(SearchKeyBean words) {
        DaoMaster master = new DaoMaster(dbManager.getWritableDb());
        DaoSession session = master.newSession();
        SearchKeyBeanDao dao = session.getSearchKeyBeanDao();
        dao.update(words);
    }

    public List<SearchKeyBean> queryAll() {
        DaoMaster master = new DaoMaster(dbManager.getReadableDb());
        DaoSession session = master.newSession();
        SearchKeyBeanDao dao = session.getSearchKeyBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        // Highest UId first.
        queryBuilder.orderDesc(SearchKeyBeanDao.Properties.UId);

        return queryBuilder.list();

    }

    public void delete(SearchKeyBean keyBean) {
        DaoMaster master = new DaoMaster(dbManager.getWritableDb());
        DaoSession session = master.newSession();
        SearchKeyBeanDao dao = session.getSearchKeyBeanDao();
        dao.delete(keyBean);

    }

    public int queryMaxUserId() {
        LogUtils.log("|查询最大userid");
        DaoMaster master = new DaoMaster(dbManager.getReadableDb());
        DaoSession session = master.newSession();
        // The table name is taken from the generated DAO. MAX over an empty table still yields one
        // row, holding NULL.
        Cursor c = session.getDatabase().rawQuery("select max(USER_ID) as userid  from " + session.getSearchKeyBeanDao().getTablename(), null);
        if (c.moveToNext()) {
            int userID = c.getInt(0);
            LogUtils.log("数据：" + userID);
            return userID;

        }
        return 0;
    }

    public void deleteAll() {
        DaoMaster master = new DaoMaster(dbManager.getWritableDb());
        DaoSession session = master.newSession();
        SearchKeyBeanDao dao = session.getSearchKeyBeanDao();
        dao.deleteAll();
    }

    public List<SearchKeyBean> queryList(int n) throws Exception {
        DaoMaster master = new DaoMaster(dbManager.getReadableDb());
        DaoSession session = master.newSession();
        SearchKeyBeanDao dao = session.getSearchKeyBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        // The limit and the sort both apply when list() runs: with UIds 1 to 8 and n of 5, the
        // result is 8, 7, 6, 5, 4.
        queryBuilder.limit(n);
        queryBuilder.orderDesc(SearchKeyBeanDao.Properties.UId);
        return queryBuilder.list();
    }


}
