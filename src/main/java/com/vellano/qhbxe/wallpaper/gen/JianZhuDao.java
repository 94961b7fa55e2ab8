/*
 * Maps JianZhu objects to rows of the JIAN_ZHU table and back for greenDAO, using the same three
 * columns as the other wallpaper tables: id, icon and lock. The bindValues overloads fill insert
 * and update statements. The readEntity and readKey methods decode cursor columns from a given
 * offset. updateKeyAfterInsert writes the new row id back into the entity, and DaoMaster calls the
 * static methods to create and drop the table.
 */
package com.vellano.qhbxe.wallpaper.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.vellano.qhbxe.wallpaper.news.entity.JianZhu;

/**
 * DAO for table "JIAN_ZHU".
*/
public class JianZhuDao extends AbstractDao<JianZhu, Long> {

    /**
     * Column positions 0..2 here must match the bind indexes 1..3 and the cursor offsets below.
     */
    public static final String TABLENAME = "JIAN_ZHU";

    /**
     * Properties of entity JianZhu.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal, Java type, field name, primary-key flag and column name; only id is the key,
         * and it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Icon = new Property(1, String.class, "icon", false, "ICON");
        /**
         * boolean.class means a primitive flag that always has a value, in line with the NOT NULL
         * column.
         */
        public final static Property Lock = new Property(2, boolean.class, "lock", false, "LOCK");
    }


    public JianZhuDao(DaoConfig config) {
        super(config);
    }
    
    public JianZhuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Example: ifNotExists false yields CREATE TABLE "JIAN_ZHU" (...), which fails if the
        // table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"JIAN_ZHU\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ICON\" TEXT," + // 1: icon
                "\"LOCK\" INTEGER NOT NULL );"); // 2: lock
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Example: ifExists true yields DROP TABLE IF EXISTS "JIAN_ZHU".
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JIAN_ZHU\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JianZhu entity) {
        // Clearing first matters because the statement is reused: a null icon would otherwise keep
        // the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(2, icon);
        }
        // The flag is stored as 1 for true and 0 for false.
        stmt.bindLong(3, entity.getLock() ? 1L: 0L);
    }

    /**
     * Mirrors the DatabaseStatement overload for a raw SQLiteStatement; keep both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JianZhu entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(2, icon);
        }
        stmt.bindLong(3, entity.getLock() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of this entity's block; a NULL column gives a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public JianZhu readEntity(Cursor cursor, int offset) {
        // Example with offset 3: columns 3, 4 and 5 hold id, icon and lock, so a row holding 8,
        // "x" and 0 there yields id 8L, icon "x" and lock false.
        JianZhu entity = new JianZhu( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // icon
            cursor.getShort(offset + 2) != 0 // lock
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, JianZhu entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIcon(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Any non-zero stored value counts as locked.
        entity.setLock(cursor.getShort(offset + 2) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(JianZhu entity, long rowId) {
        // Example: when SQLite assigns row id 4 on insert, the entity's id becomes 4, so the same
        // object can be updated or deleted later.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(JianZhu entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(JianZhu entity) {
        // The entity must not be null here; true only when an id is already set.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
