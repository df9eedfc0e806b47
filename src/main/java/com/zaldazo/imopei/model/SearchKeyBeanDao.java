/*
 * Maps SearchKeyBean objects to rows of the SEARCH_KEY_BEAN table through greenDAO's AbstractDao,
 * keyed by a Long uId stored in column _id. createTable and dropTable build and remove the schema;
 * bindValues writes an entity's three fields into a statement; readKey and readEntity turn cursor
 * columns back into values; updateKeyAfterInsert copies the new row id into the entity. The column
 * order must match in all of them: position 0 is uId, 1 is value, 2 is time.
 */
package com.zaldazo.imopei.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;

public class SearchKeyBeanDao extends AbstractDao<SearchKeyBean, Long> {

    public static final String TABLENAME = "SEARCH_KEY_BEAN";

    /**
     * Properties of entity SearchKeyBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, equal to the cursor offset used by readEntity
         * and one less than the bind index used by bindValues.
         */
        public final static Property UId = new Property(0, Long.class, "uId", true, "_id");
        public final static Property Value = new Property(1, String.class, "value", false, "VALUE");
        public final static Property Time = new Property(2, Long.class, "time", false, "TIME");
    }


    public SearchKeyBeanDao(org.greenrobot.greendao.internal.DaoConfig config) {
        super(config);
    }

    /**
     * Takes a DaoSession as well, handed on to AbstractDao.
     */
    public SearchKeyBeanDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "SEARCH_KEY_BEAN"
        // (...), so a second call does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_KEY_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: uId
                "\"VALUE\" TEXT," + // 1: value
                "\"TIME\" INTEGER);"); // 2: time
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_KEY_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchKeyBean entity) {
        // Clearing first matters because null fields are skipped below; without it a value bound
        // for a previous entity would stay in that slot instead of NULL.
        stmt.clearBindings();

        Long uId = entity.getUId();
        if (uId != null) {
            stmt.bindLong(1, uId);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above; a change to either must be made in
     * both.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchKeyBean entity) {
        stmt.clearBindings();

        Long uId = entity.getUId();
        if (uId != null) {
            stmt.bindLong(1, uId);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(2, value);
        }

        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(3, time);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key at offset, so the same code works whether the entity's columns start at 0
        // or later in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchKeyBean readEntity(Cursor cursor, int offset) {
        SearchKeyBean entity = new SearchKeyBean(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // value
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchKeyBean entity, int offset) {
        entity.setUId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setValue(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchKeyBean entity, long rowId) {
        // SQLite's rowid for an INTEGER PRIMARY KEY column equals _id, so storing it keeps the
        // entity in step with its row.
        entity.setUId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchKeyBean entity) {
        if (entity != null) {
            return entity.getUId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchKeyBean entity) {
        // Unlike getKey this dereferences entity directly, so a null entity throws
        // NullPointerException.
        return entity.getUId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
