/*
 * Maps BrandSearchHistoryItem to its SQLite table for greenDAO. createTable and dropTable manage
 * the schema, the two bindValues write an entity into an insert or update statement, and readKey
 * and readEntity rebuild it from a cursor row. The column order is fixed as id, keyword,
 * timeStamp, matching Properties and the SQL. Statements bind these at positions 1 to 3, and
 * cursors read them at offset+0 to offset+2. A row inserted with a null id gets its key back
 * through updateKeyAfterInsert.
 */
package com.mitara.ztq.android.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BRAND_SEARCH_HISTORY_ITEM".
 */
public class BrandSearchHistoryItemDao extends AbstractDao<BrandSearchHistoryItem, Long> {

    public static final String TABLENAME = "BRAND_SEARCH_HISTORY_ITEM";

    /**
     * Properties of entity BrandSearchHistoryItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag tie this to the _id column; the ordinals must match
         * the bind and read positions below.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Keyword = new Property(1, String.class, "keyword", false, "KEYWORD");
        public final static Property TimeStamp = new Property(2, long.class, "timeStamp", false, "TIME_STAMP");
    }


    public BrandSearchHistoryItemDao(DaoConfig config) {
        super(config);
    }
    
    public BrandSearchHistoryItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing on an existing table; with false, it
        // fails there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"BRAND_SEARCH_HISTORY_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"KEYWORD\" TEXT," + // 1: keyword
                "\"TIME_STAMP\" INTEGER NOT NULL );"); // 2: timeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BRAND_SEARCH_HISTORY_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BrandSearchHistoryItem entity) {
        // Clearing first matters because the statement is reused: a null id or keyword is not
        // bound, so it stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so the AUTOINCREMENT column picks the next key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
        // timeStamp is a primitive and is always bound, which suits the NOT NULL column.
        stmt.bindLong(3, entity.getTimeStamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BrandSearchHistoryItem entity) {
        // Same bindings as above, for the platform SQLiteStatement type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(2, keyword);
        }
        stmt.bindLong(3, entity.getTimeStamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the row start past other columns; the key sits at offset+0, so offset 3
        // reads column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BrandSearchHistoryItem readEntity(Cursor cursor, int offset) {
        // The null checks on id and keyword keep a SQL NULL as a Java null; timeStamp needs no
        // check since its column is NOT NULL.
        BrandSearchHistoryItem entity = new BrandSearchHistoryItem( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // keyword
            cursor.getLong(offset + 2) // timeStamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BrandSearchHistoryItem entity, int offset) {
        // Refills an existing entity in place, using the same column positions as the constructor
        // form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKeyword(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTimeStamp(cursor.getLong(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BrandSearchHistoryItem entity, long rowId) {
        // Writes the new row id back into the entity, so a later update or delete finds its row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BrandSearchHistoryItem entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BrandSearchHistoryItem entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update(), for example to store a newer timeStamp for a keyword already saved.
        return true;
    }
    
}
