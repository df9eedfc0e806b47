/*
 * Sets up the greenDAO database at schema version 3 with three entity tables. A DaoMaster wraps an
 * open database and registers the three DAO classes, and newSession builds a DaoSession from those
 * registered configs. OpenHelper creates all tables when the database is first made, while
 * DevOpenHelper meets any version change by dropping every table and creating it again, which
 * discards all stored rows. newDevSession runs these steps in order: open a writable database
 * through DevOpenHelper, wrap it, then start a session.
 */
package com.zaldazo.imopei.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.database.StandardDatabase;

public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to the open helper and to the master; raising it makes DevOpenHelper's onUpgrade
     * run on existing databases and wipe their tables.
     */
    public static final int SCHEMA_VERSION = 3;

    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        public void onCreate(org.greenrobot.greendao.database.Database db) {
            // With ifNotExists false the tables are created without an IF NOT EXISTS guard, which
            // works because onCreate only runs on a database that has no tables yet.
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

        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            String message = "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables";
            // With ifExists true, the drop still succeeds when a table is missing from the old
            // schema, so the recreate in onCreate always runs.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase database) {
        this(new StandardDatabase(database));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        // Each DAO class registered here must also appear in createAllTables and dropAllTables,
        // because DaoSession looks up its config in this map by class and fails for any class left
        // out.
        registerDaoClass(InformationSearchKeyBeanDao.class);
        registerDaoClass(OrganizationChildDBDao.class);
        registerDaoClass(SearchKeyBeanDao.class);
    }

    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        InformationSearchKeyBeanDao.createTable(db, ifNotExists);
        OrganizationChildDBDao.createTable(db, ifNotExists);
        SearchKeyBeanDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        InformationSearchKeyBeanDao.dropTable(db, ifExists);
        OrganizationChildDBDao.dropTable(db, ifExists);
        SearchKeyBeanDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String name) {
        return new DaoMaster(new DevOpenHelper(context, name).getWritableDb()).newSession();
    }

    public DaoSession newSession() {
        // Uses IdentityScopeType.Session by default; the overload below lets the caller pick
        // another scope type.
        return new DaoSession(this.db, IdentityScopeType.Session, this.daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType identityScopeType) {
        return new DaoSession(this.db, identityScopeType, this.daoConfigMap);
    }
}
