/*
 * Maps FavoriteGoodsItem objects to rows of the FAVORITE_GOODS_ITEM SQLite table through
 * greenDAO's AbstractDao, with a Long key. createTable and dropTable manage the schema. bindValues
 * writes an entity's fields into a prepared statement, and readKey and readEntity turn a cursor
 * row back into a key or an entity. A single column order runs through all of them: Properties
 * ordinal n, CREATE TABLE column n, cursor offset n and bind index n+1 all name the same field, so
 * adding or reordering a column means changing every one. After an insert, updateKeyAfterInsert
 * stores the new row id on the entity.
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
 * DAO for table "FAVORITE_GOODS_ITEM".
 */
public class FavoriteGoodsItemDao extends AbstractDao<FavoriteGoodsItem, Long> {

    /**
     * createTable and dropTable hard-code the same quoted table name, so renaming the table means
     * changing all three places.
     */
    public static final String TABLENAME = "FAVORITE_GOODS_ITEM";

    /**
     * Properties of entity FavoriteGoodsItem.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal (0 to 14) equals the cursor offset that readEntity reads and is one less
         * than the bind index in bindValues. The true flag marks Id, stored as "_id", as the only
         * primary-key property.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GoodsId = new Property(1, String.class, "goodsId", false, "GOODS_ID");
        public final static Property GoodsMd5 = new Property(2, String.class, "GoodsMd5", false, "GOODS_MD5");
        public final static Property GoodsName = new Property(3, String.class, "GoodsName", false, "GOODS_NAME");
        public final static Property GoodsPic = new Property(4, String.class, "goodsPic", false, "GOODS_PIC");
        public final static Property GoodsPrice = new Property(5, float.class, "goodsPrice", false, "GOODS_PRICE");
        public final static Property GoodsMarketPrice = new Property(6, float.class, "goodsMarketPrice", false, "GOODS_MARKET_PRICE");
        public final static Property GoodsCouponMoney = new Property(7, float.class, "goodsCouponMoney", false, "GOODS_COUPON_MONEY");
        public final static Property GoodsCouponEndTime = new Property(8, String.class, "goodsCouponEndTime", false, "GOODS_COUPON_END_TIME");
        public final static Property GoodsSrc = new Property(9, String.class, "goodsSrc", false, "GOODS_SRC");
        public final static Property RecommendInfo = new Property(10, String.class, "recommendInfo", false, "RECOMMEND_INFO");
        public final static Property ShareMessage = new Property(11, String.class, "shareMessage", false, "SHARE_MESSAGE");
        public final static Property EstimateMoney = new Property(12, float.class, "estimateMoney", false, "ESTIMATE_MONEY");
        public final static Property Sales = new Property(13, int.class, "sales", false, "SALES");
        public final static Property TimeStamp = new Property(14, long.class, "timeStamp", false, "TIME_STAMP");
    }


    public FavoriteGoodsItemDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Does the same as the one-argument constructor but also hands the DaoSession to the base DAO.
     */
    public FavoriteGoodsItemDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false the prefix is empty, so running this against an existing table
        // makes the CREATE statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // GOODS_ID is NOT NULL UNIQUE, so a second row with the same goodsId is rejected by
        // SQLite. Float fields are stored as REAL, while sales and timeStamp are stored as
        // INTEGER.
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE_GOODS_ITEM\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GOODS_ID\" TEXT NOT NULL UNIQUE ," + // 1: goodsId
                "\"GOODS_MD5\" TEXT," + // 2: GoodsMd5
                "\"GOODS_NAME\" TEXT," + // 3: GoodsName
                "\"GOODS_PIC\" TEXT," + // 4: goodsPic
                "\"GOODS_PRICE\" REAL NOT NULL ," + // 5: goodsPrice
                "\"GOODS_MARKET_PRICE\" REAL NOT NULL ," + // 6: goodsMarketPrice
                "\"GOODS_COUPON_MONEY\" REAL NOT NULL ," + // 7: goodsCouponMoney
                "\"GOODS_COUPON_END_TIME\" TEXT," + // 8: goodsCouponEndTime
                "\"GOODS_SRC\" TEXT," + // 9: goodsSrc
                "\"RECOMMEND_INFO\" TEXT," + // 10: recommendInfo
                "\"SHARE_MESSAGE\" TEXT," + // 11: shareMessage
                "\"ESTIMATE_MONEY\" REAL NOT NULL ," + // 12: estimateMoney
                "\"SALES\" INTEGER NOT NULL ," + // 13: sales
                "\"TIME_STAMP\" INTEGER NOT NULL );"); // 14: timeStamp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE_GOODS_ITEM\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FavoriteGoodsItem entity) {
        // Null fields are skipped rather than bound. Without clearing, a reused statement would
        // keep the previous entity's value in those slots and write it into this row.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id leaves _id unbound, so SQLite assigns the AUTOINCREMENT value;
            // updateKeyAfterInsert then copies that value onto the entity.
            stmt.bindLong(1, id);
        }
        // goodsId is bound with no null check, so it must be set before insert or update; this
        // matches the NOT NULL column.
        stmt.bindString(2, entity.getGoodsId());
 
        String GoodsMd5 = entity.getGoodsMd5();
        if (GoodsMd5 != null) {
            stmt.bindString(3, GoodsMd5);
        }
 
        String GoodsName = entity.getGoodsName();
        if (GoodsName != null) {
            stmt.bindString(4, GoodsName);
        }
 
        String goodsPic = entity.getGoodsPic();
        if (goodsPic != null) {
            stmt.bindString(5, goodsPic);
        }
        // Floats are widened to double here and narrowed back by getFloat when read. For example,
        // 19.9f is stored as about 19.8999996 and reads back as 19.9f.
        stmt.bindDouble(6, entity.getGoodsPrice());
        stmt.bindDouble(7, entity.getGoodsMarketPrice());
        stmt.bindDouble(8, entity.getGoodsCouponMoney());
 
        String goodsCouponEndTime = entity.getGoodsCouponEndTime();
        if (goodsCouponEndTime != null) {
            stmt.bindString(9, goodsCouponEndTime);
        }
 
        String goodsSrc = entity.getGoodsSrc();
        if (goodsSrc != null) {
            stmt.bindString(10, goodsSrc);
        }
 
        String recommendInfo = entity.getRecommendInfo();
        if (recommendInfo != null) {
            stmt.bindString(11, recommendInfo);
        }
 
        String shareMessage = entity.getShareMessage();
        if (shareMessage != null) {
            stmt.bindString(12, shareMessage);
        }
        stmt.bindDouble(13, entity.getEstimateMoney());
        // sales is widened from int to long for binding, and readEntity narrows it back with
        // getInt.
        stmt.bindLong(14, entity.getSales());
        stmt.bindLong(15, entity.getTimeStamp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FavoriteGoodsItem entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getGoodsId());
 
        String GoodsMd5 = entity.getGoodsMd5();
        if (GoodsMd5 != null) {
            stmt.bindString(3, GoodsMd5);
        }
 
        String GoodsName = entity.getGoodsName();
        if (GoodsName != null) {
            stmt.bindString(4, GoodsName);
        }
 
        String goodsPic = entity.getGoodsPic();
        if (goodsPic != null) {
            stmt.bindString(5, goodsPic);
        }
        stmt.bindDouble(6, entity.getGoodsPrice());
        stmt.bindDouble(7, entity.getGoodsMarketPrice());
        stmt.bindDouble(8, entity.getGoodsCouponMoney());
 
        String goodsCouponEndTime = entity.getGoodsCouponEndTime();
        if (goodsCouponEndTime != null) {
            stmt.bindString(9, goodsCouponEndTime);
        }
 
        String goodsSrc = entity.getGoodsSrc();
        if (goodsSrc != null) {
            stmt.bindString(10, goodsSrc);
        }
 
        String recommendInfo = entity.getRecommendInfo();
        if (recommendInfo != null) {
            stmt.bindString(11, recommendInfo);
        }
 
        String shareMessage = entity.getShareMessage();
        if (shareMessage != null) {
            stmt.bindString(12, shareMessage);
        }
        stmt.bindDouble(13, entity.getEstimateMoney());
        stmt.bindLong(14, entity.getSales());
        stmt.bindLong(15, entity.getTimeStamp());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this entity's columns start partway into a wider cursor; with offset 3,
        // the key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FavoriteGoodsItem readEntity(Cursor cursor, int offset) {
        // Only the nullable text columns are checked with isNull. goodsId and the numeric columns
        // are read directly because the schema declares them NOT NULL.
        FavoriteGoodsItem entity = new FavoriteGoodsItem(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // goodsId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // GoodsMd5
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // GoodsName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // goodsPic
            cursor.getFloat(offset + 5), // goodsPrice
            cursor.getFloat(offset + 6), // goodsMarketPrice
            cursor.getFloat(offset + 7), // goodsCouponMoney
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // goodsCouponEndTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // goodsSrc
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // recommendInfo
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // shareMessage
            cursor.getFloat(offset + 12), // estimateMoney
            cursor.getInt(offset + 13), // sales
            cursor.getLong(offset + 14) // timeStamp
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FavoriteGoodsItem entity, int offset) {
        // Refills an existing instance in place, overwriting every field including id, in the same
        // offset order as the constructor-based overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGoodsId(cursor.getString(offset + 1));
        entity.setGoodsMd5(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGoodsName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGoodsPic(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGoodsPrice(cursor.getFloat(offset + 5));
        entity.setGoodsMarketPrice(cursor.getFloat(offset + 6));
        entity.setGoodsCouponMoney(cursor.getFloat(offset + 7));
        entity.setGoodsCouponEndTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGoodsSrc(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRecommendInfo(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setShareMessage(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setEstimateMoney(cursor.getFloat(offset + 12));
        entity.setSales(cursor.getInt(offset + 13));
        entity.setTimeStamp(cursor.getLong(offset + 14));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FavoriteGoodsItem entity, long rowId) {
        // The rowId returned by the insert becomes the entity's id and is also returned as its
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FavoriteGoodsItem entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FavoriteGoodsItem entity) {
        // Expects a non-null entity; a null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Always true; every column has a setter, which the in-place readEntity and
        // updateKeyAfterInsert both use to change an existing instance.
        return true;
    }
    
}
