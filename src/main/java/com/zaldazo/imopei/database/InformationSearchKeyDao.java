/*
 * Wraps greenDAO access to the InformationSearchKeyBean table. Each method builds a new DaoMaster
 * and session over a connection from DatabaseManager: writes use getWritableDb and reads use
 * getReadableDb. No session is kept between calls, so each operation starts with an empty identity
 * scope.
 */
package com.zaldazo.imopei.database;

import com.zaldazo.imopei.model.DaoMaster;
import com.zaldazo.imopei.model.DaoSession;
import com.zaldazo.imopei.model.InformationSearchKeyBean;
import com.zaldazo.imopei.model.InformationSearchKeyBeanDao;
import com.zaldazo.imopei.utils.LogUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class InformationSearchKeyDao{

    private DatabaseManager dbManager;

    public InformationSearchKeyDao(DatabaseManager dbManager){
        this.dbManager = dbManager;
    }

    /**
     * A null or empty list returns before any connection is opened. Otherwise all rows are written
     * in one transaction, and rows with an existing key are replaced.
     */
    public void insertAll(List<InformationSearchKeyBean> words) throws Exception{
        if(words == null || words.isEmpty()){
            return;
        }
        DaoMaster master = new DaoMaster(dbManager.getWritableDb());
        DaoSession session = master.newSession();
        InformationSearchKeyBeanDao dao = session.getInformationSearchKeyBeanDao();
        dao.insertOrReplaceInTx(words);
    }
    /**
     * A plain insert fails on a key that already exists, unlike insertOrReplace, which overwrites
     * that row.
     */
    public void insert(InformationSearchKeyBean words) {
        DaoMaster master = new DaoMaster(dbManager.getWritableDb());
        DaoSession session = master.newSession();
        InformationSearchKeyBeanDao dao = session.getInformationSearchKeyBeanDao();
        dao.insert(words);
        LogUtils.log("添加关键词到数据库");
    }

    public void insertOrReplace(InformationSearchKeyBean words){
        DaoMaster master = new DaoMaster(dbManager.getWritableDb());
        DaoSession session = master.newSession();
        InformationSearchKeyBeanDao dao = session.getInformationSearchKeyBeanDao();
        dao.insertOrReplace(words);
    }

    /**
     * The row is matched by the bean's key; the other columns take the bean's values.
     */
    public void update(InformationSearchKeyBean words){
        DaoMaster master = new DaoMaster(dbManager.getWritableDb());
        DaoSession session = master.newSession();
        InformationSearchKeyBeanDao dao = session.getInformationSearchKeyBeanDao();
        dao.update(words);
    }

    public void delete(InformationSearchKeyBean words){
        DaoMaster master = new DaoMaster(dbManager.getWritableDb());
        DaoSession session = master.newSession();
        InformationSearchKeyBeanDao dao = session.getInformationSearchKeyBeanDao();
        dao.delete(words);
    }

    public List<InformationSearchKeyBean> queryAll(){
        DaoMaster master = new DaoMaster(dbManager.getReadableDb());
        DaoSession session = master.newSession();
        InformationSearchKeyBeanDao dao = session.getInformationSearchKeyBeanDao();
        QueryBuilder queryBuilder = dao.queryBuilder();
        // Sorted by UId descending, so the highest UId comes first.
        queryBuilder.orderDesc(InformationSearchKeyBeanDao.Properties.UId);
        return queryBuilder.list();
    }



    public void deleteAll() {
        DaoMaster master = new DaoMaster(dbManager.getWritableDb());
        DaoSession session = master.newSession();
        InformationSearchKeyBeanDao dao = session.getInformationSearchKeyBeanDao();
        // Removes every row of the table, not only the rows loaded here.
        dao.deleteAll();
    }


}
