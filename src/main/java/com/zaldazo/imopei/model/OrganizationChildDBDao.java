/*
 * Maps OrganizationChildDB entities to rows of the ORGANIZATION_CHILD_DB SQLite table through
 * greenDAO's AbstractDao. Properties, createTable, bindValues and readEntity all rely on the same
 * column order (id, uuid, puuid, pname, ename, tname, picturepath, sel). Statement slots are
 * one-based (1 to 8), while cursor columns are zero-based from an offset (offset+0 to offset+7),
 * so reordering a column means changing all four places together. The Long id is the key: it is
 * left NULL on insert so SQLite assigns it, then written back to the entity.
 */
package com.zaldazo.imopei.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table ORGANIZATION_CHILD_DB. */
public class OrganizationChildDBDao extends AbstractDao<OrganizationChildDB, Long> {

    /**
     * Holds the same name that createTable and dropTable write literally into their SQL, so
     * renaming the table means editing those strings too.
     */
    public static final String TABLENAME = "ORGANIZATION_CHILD_DB";

    /**
     * Properties of table ORGANIZATION_CHILD_DB. Can be used for QueryBuilder and for referencing column names.
     * 组织机构
     */
    public static class Properties {
        /**
         * The true flag marks the primary key, mapped to the "_id" column; ordinal 0 matches
         * cursor offset+0 and bind slot 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Uuid = new Property(1, String.class, "uuid", false, "UUID");
        public final static Property Puuid = new Property(2, String.class, "puuid", false, "PUUID");
        public final static Property Pname = new Property(3, String.class, "pname", false, "PNAME");
        public final static Property Ename = new Property(4, String.class, "ename", false, "ENAME");
        public final static Property Tname = new Property(5, String.class, "tname", false, "TNAME");
        public final static Property Picturepath = new Property(6, String.class, "picturepath", false, "PICTUREPATH");
        /**
         * Primitive boolean, so unlike the other columns it cannot be null and is stored as
         * INTEGER NOT NULL holding 1 or 0.
         */
        public final static Property Sel = new Property(7, boolean.class, "sel", false, "SEL");
    }


    public OrganizationChildDBDao(DaoConfig config) {
        super(config);
    }
    
    public OrganizationChildDBDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS, so calling it on a
        // database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id lets SQLite pick the key when slot 1 is left unbound, which
        // updateKeyAfterInsert then copies back into the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"ORGANIZATION_CHILD_DB\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"UUID\" TEXT," + // 1: uuid
                "\"PUUID\" TEXT," + // 2: puuid
                "\"PNAME\" TEXT," + // 3: pname
                "\"ENAME\" TEXT," + // 4: ename
                "\"TNAME\" TEXT," + // 5: tname
                "\"PICTUREPATH\" TEXT," + // 6: picturepath
                "\"SEL\" INTEGER NOT NULL );"); // 7: sel
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, dropTable(db, true) runs DROP TABLE IF EXISTS "ORGANIZATION_CHILD_DB",
        // while false makes a missing table an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORGANIZATION_CHILD_DB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OrganizationChildDB entity) {
        // Statements are reused across entities and null fields skip their bind call, so without
        // clearing, a slot would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, which on insert makes SQLite assign a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String puuid = entity.getPuuid();
        if (puuid != null) {
            stmt.bindString(3, puuid);
        }
 
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(4, pname);
        }
 
        String ename = entity.getEname();
        if (ename != null) {
            stmt.bindString(5, ename);
        }
 
        String tname = entity.getTname();
        if (tname != null) {
            stmt.bindString(6, tname);
        }
 
        String picturepath = entity.getPicturepath();
        if (picturepath != null) {
            stmt.bindString(7, picturepath);
        }
        // sel is bound on every call, true as 1 and false as 0, which satisfies the NOT NULL
        // column.
        stmt.bindLong(8, entity.getSel() ? 1L: 0L);
    }

    /**
     * Same slot layout as the DatabaseStatement overload, for the Android SQLiteStatement type;
     * the two must stay identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrganizationChildDB entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uuid = entity.getUuid();
        if (uuid != null) {
            stmt.bindString(2, uuid);
        }
 
        String puuid = entity.getPuuid();
        if (puuid != null) {
            stmt.bindString(3, puuid);
        }
 
        String pname = entity.getPname();
        if (pname != null) {
            stmt.bindString(4, pname);
        }
 
        String ename = entity.getEname();
        if (ename != null) {
            stmt.bindString(5, ename);
        }
 
        String tname = entity.getTname();
        if (tname != null) {
            stmt.bindString(6, tname);
        }
 
        String picturepath = entity.getPicturepath();
        if (picturepath != null) {
            stmt.bindString(7, picturepath);
        }
        stmt.bindLong(8, entity.getSel() ? 1L: 0L);
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to run updates on existing rows of this entity.
        return true;
    }
    
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, giving null when it is SQL NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public OrganizationChildDB readEntity(Cursor cursor, int offset) {
        // Builds a new entity from eight columns starting at offset, so the entity can sit
        // anywhere in a wider cursor; the argument order must match the constructor, and sel is
        // true for any nonzero stored value.
        OrganizationChildDB entity = new OrganizationChildDB( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // uuid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // puuid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pname
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // ename
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // tname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // picturepath
            cursor.getShort(offset + 7) != 0 // sel
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, OrganizationChildDB entity, int offset) {
        // Overwrites all eight fields of an existing instance instead of allocating one, using the
        // same offsets as the constructing overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUuid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPuuid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPicturepath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSel(cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(OrganizationChildDB entity, long rowId) {
        // rowId is the key SQLite assigned; storing it means the entity's getId() returns the new
        // key right after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(OrganizationChildDB entity) {
        // A null entity yields a null key here instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(OrganizationChildDB entity) {
        // True once an id is present, whether set by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

}
