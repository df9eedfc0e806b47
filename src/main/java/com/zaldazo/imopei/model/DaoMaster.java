package com.zaldazo.imopei.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.b_2;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.j.f;

public class DaoMaster extends b_2 {
    public static final int SCHEMA_VERSION = 3;

    public static abstract class OpenHelper extends org.greenrobot.greendao.j.b_2 {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        public void onCreate(org.greenrobot.greendao.j.a_2 db) {
            DaoMaster.createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        public void onUpgrade(org.greenrobot.greendao.j.a_2 db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables";
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase database) {
        this(new f(database));
    }

    public DaoMaster(org.greenrobot.greendao.j.a_2 db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(InformationSearchKeyBeanDao.class);
        registerDaoClass(OrganizationChildDBDao.class);
        registerDaoClass(SearchKeyBeanDao.class);
    }

    public static void createAllTables(org.greenrobot.greendao.j.a_2 db, boolean ifNotExists) {
        InformationSearchKeyBeanDao.createTable(db, ifNotExists);
        OrganizationChildDBDao.createTable(db, ifNotExists);
        SearchKeyBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(org.greenrobot.greendao.j.a_2 db, boolean ifExists) {
        InformationSearchKeyBeanDao.dropTable(db, ifExists);
        OrganizationChildDBDao.dropTable(db, ifExists);
        SearchKeyBeanDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        return new DaoMaster(new DevOpenHelper(context, name).getWritableDb()).newSession();
    }

    public DaoSession newSession() {
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType identityScopeType) {
        return new DaoSession(this.db, identityScopeType, this.daoConfigMap);
    }
}
