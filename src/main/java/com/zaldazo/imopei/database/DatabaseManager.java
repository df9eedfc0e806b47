/*
 * Holds one open helper for the imopei_db database and hands out lazily created DAO wrappers that
 * get readable or writable connections through it. getInstance creates the process-wide manager
 * from the first context it is given. Each DAO getter passes that static instance to its wrapper.
 * close clears the static instance, the helper and the context, so the next getInstance builds a
 * fresh manager.
 */
package com.zaldazo.imopei.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;

import com.zaldazo.imopei.model.DaoMaster;
import com.zaldazo.imopei.utils.ToastUtils;

public class DatabaseManager {

    private static final String DB_NAME = "imopei_db";
    private static DatabaseManager instance;

    private Context context;
    private DaoMaster.DevOpenHelper openHelper;
    private SearchKeyDao searchKeyDao;
    private OrganizationChildDao organizationChildDao;
    private InformationSearchKeyDao informationSearchKeyDao;

    public DatabaseManager(Context context) {
        this.context = context;
        // The helper only prepares access; the database file is opened on the first
        // getReadableDatabase or getWritableDatabase call.
        openHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
    }

    /**
     * The context from the first call is kept; contexts passed later are ignored while the
     * instance exists.
     */
    public static DatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Locking on the DAO class guards creation, and the wrapper is given the static instance
     * rather than this object.
     */
    public OrganizationChildDao getOrganizationChildDao() {
        if (organizationChildDao == null) {
            synchronized (OrganizationChildDao.class) {
                if (organizationChildDao == null) {
                    organizationChildDao = new OrganizationChildDao(instance);
                }
            }
        }
        return organizationChildDao;
    }


    public SearchKeyDao getSearchKeyDao() {
        if (searchKeyDao == null) {
            synchronized (SearchKeyDao.class) {
                if (searchKeyDao == null) {
                    searchKeyDao = new SearchKeyDao(instance);
                }
            }
        }
        return searchKeyDao;
    }

    public SQLiteDatabase getReadableDb() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        }
        SQLiteDatabase database = null;
        try {
            database = openHelper.getReadableDatabase();
        } catch (SQLiteFullException exception) {
            ToastUtils.showToast("你的系统空间不足，已经影响使用了！");
            exception.printStackTrace();
        }
        return database;
    }

    public SQLiteDatabase getWritableDb() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
        }
        // Unlike getReadableDb, a full-storage error here is not caught and reaches the caller.
        return openHelper.getWritableDatabase();
    }


    /**
     * Only references are dropped; nothing is closed here.
     */
    public void close() {
        instance = null;
        openHelper = null;
        context = null;
    }

    public InformationSearchKeyDao getInformationSearchKeyDao() {
        if (informationSearchKeyDao == null) {
            synchronized (InformationSearchKeyDao.class) {
                if (informationSearchKeyDao == null) {
                    informationSearchKeyDao = new InformationSearchKeyDao(instance);
                }
            }
        }
        return informationSearchKeyDao;
    }
}
