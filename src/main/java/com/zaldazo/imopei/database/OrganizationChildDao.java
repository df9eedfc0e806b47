/*
 * Wraps greenDAO access to the OrganizationChildDB table. Every method opens a new DaoMaster and
 * session over a DatabaseManager connection, writable for changes and readable for queries. Rows
 * can be listed in full or as the nine highest ids, added with or without a Uuid duplicate check,
 * and the largest USER_ID can be read with raw SQL.
 */
package com.zaldazo.imopei.database;

import android.database.Cursor;

import com.zaldazo.imopei.model.DaoMaster;
import com.zaldazo.imopei.model.DaoSession;
import com.zaldazo.imopei.model.OrganizationChildDB;
import com.zaldazo.imopei.model.OrganizationChildDBDao;
import com.zaldazo.imopei.utils.LogUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class OrganizationChildDao {
    private DatabaseManager dbManager;

    public OrganizationChildDao(DatabaseManager dbManager) {
        this.dbManager = dbManager;
    }

    /**
     * A null or empty list is skipped. Otherwise one transaction inserts all rows and replaces any
     * row whose key already exists.
     */
    public void insertAll(List<OrganizationChildDB> words) throws Exception {
        if (words == null || words.isEmpty()) {
            return;
        }
        DaoMaster master = new DaoMaster(dbManager.getWritableDb());
        DaoSession session = master.newSession();
        OrganizationChildDBDao dao = session.getOrganizationChildDBDao();
        dao.insertOrReplaceInTx(words);

    }


    public void insertOrReplace(OrganizationChildDB words) {
        DaoMaster master = new DaoMaster(dbManager.getWritableDb());
        DaoSession session = master.newSession();
        OrganizationChildDBDao dao = session.getOrganizationChildDBDao();
        dao.insertOrReplace(words);
    }

    /**
     * Duplicates are judged by Uuid, not by the key: when any row has the same Uuid, nothing is
     * written, even if other fields differ.
     */
    public void insertIfAbsent(OrganizationChildDB words) {
        DaoMaster master = new DaoMaster(dbManager.getWritableDb());
        DaoSession session = master.newSession();
        OrganizationChildDBDao dao = session.getOrganizationChildDBDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.where(OrganizationChildDBDao.Properties.Uuid.eq(words.getUuid()));
        List list = queryBuilder.list();
        if (list != null && list.size() > 0) {
            LogUtils.log("存在过来，不插入");

        }  else{
            LogUtils.log("添加关键词到数据库");
            // A plain insert still fails if another row already holds the same key under a
            // different Uuid.
            dao.insert(words);
        }

    }


    public void update(OrganizationChildDB words) {
        DaoMaster master = new DaoMaster(dbManager.getWritableDb());
        DaoSession session = master.newSession();
        OrganizationChildDBDao dao = session.getOrganizationChildDBDao();
        dao.update(words);
    }

    public List<OrganizationChildDB> queryAll() {
        DaoMaster master = new DaoMaster(dbManager.getReadableDb());
        DaoSession session = master.newSession();
        OrganizationChildDBDao dao = session.getOrganizationChildDBDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        // Highest Id first.
        queryBuilder.orderDesc(OrganizationChildDBDao.Properties.Id);

        return queryBuilder.list();

    }

    public int queryMaxUserId() {
        LogUtils.log("|查询最大userid");
        DaoMaster master = new DaoMaster(dbManager.getReadableDb());
        DaoSession session = master.newSession();
        // The table name comes from the greenDAO DAO so the raw SQL follows the generated schema.
        // MAX over an empty table still returns one row, holding NULL.
        Cursor c = session.getDatabase().rawQuery("select max(USER_ID) as userid  from " + session.getOrganizationChildDBDao().getTablename(), null);
        if (c.moveToNext()) {
            int userID = c.getInt(0);
            LogUtils.log("数据：" + userID);
            return userID;

        }
        return 0;
    }

    public void delete(OrganizationChildDB words) {
        DaoMaster master = new DaoMaster(dbManager.getWritableDb());
        DaoSession session = master.newSession();
        OrganizationChildDBDao dao = session.getOrganizationChildDBDao();
        dao.delete(words);
    }

    public void deleteAll() {
        DaoMaster master = new DaoMaster(dbManager.getWritableDb());
        DaoSession session = master.newSession();
        OrganizationChildDBDao dao = session.getOrganizationChildDBDao();
        dao.deleteAll();
    }

    public List<OrganizationChildDB> queryTopNine() throws Exception {
        DaoMaster master = new DaoMaster(dbManager.getReadableDb());
        DaoSession session = master.newSession();
        OrganizationChildDBDao dao = session.getOrganizationChildDBDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        // limit and orderDesc both apply when list() runs, so with ids 1 to 12 the result is 12
        // down to 4.
        queryBuilder.limit(9);

        queryBuilder.orderDesc(OrganizationChildDBDao.Properties.Id);
        return queryBuilder.list();
    }


}
