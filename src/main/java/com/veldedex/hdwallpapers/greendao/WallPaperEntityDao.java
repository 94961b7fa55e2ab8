/*
 * greenDAO mapping between WallPaperEntity and the WALL_PAPER_ENTITY table. The ordinals in
 * Properties, the column order in createTable, the statement bind positions (ordinal + 1) and the
 * cursor offsets (offset + ordinal) must all agree; changing a column means changing all four
 * together. The "index" column is the row key. A unique index on ID_STR means an insertOrReplace
 * with an idStr that already exists replaces the old row instead of adding a second one.
 */
package com.veldedex.hdwallpapers.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WALL_PAPER_ENTITY".
*/
public class WallPaperEntityDao extends AbstractDao<WallPaperEntity, Long> {

    public static final String TABLENAME = "WALL_PAPER_ENTITY";

    /**
     * Properties of entity WallPaperEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The column name is written as lowercase "index"; since INDEX is an SQL keyword,
         * createTable wraps it in double quotes.
         */
        public final static Property Index = new Property(0, Long.class, "index", true, "index");
        public final static Property IdStr = new Property(1, String.class, "idStr", false, "ID_STR");
        public final static Property Wp = new Property(2, String.class, "wp", false, "WP");
        public final static Property Atime = new Property(3, int.class, "atime", false, "ATIME");
        public final static Property Thumb = new Property(4, String.class, "thumb", false, "THUMB");
        public final static Property Img = new Property(5, String.class, "img", false, "IMG");
        public final static Property Preview = new Property(6, String.class, "preview", false, "PREVIEW");
        public final static Property IsAdFlag = new Property(7, boolean.class, "isAdFlag", false, "IS_AD_FLAG");
    }


    public WallPaperEntityDao(DaoConfig config) {
        super(config);
    }
    
    public WallPaperEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is used for both the table and the unique index, so a repeat call with
        // ifNotExists = true skips both.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WALL_PAPER_ENTITY\" (" + //
                "\"index\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: index
                "\"ID_STR\" TEXT," + // 1: idStr
                "\"WP\" TEXT," + // 2: wp
                "\"ATIME\" INTEGER NOT NULL ," + // 3: atime
                "\"THUMB\" TEXT," + // 4: thumb
                "\"IMG\" TEXT," + // 5: img
                "\"PREVIEW\" TEXT," + // 6: preview
                "\"IS_AD_FLAG\" INTEGER NOT NULL );"); // 7: isAdFlag
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_WALL_PAPER_ENTITY_ID_STR ON \"WALL_PAPER_ENTITY\"" +
                " (\"ID_STR\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WALL_PAPER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WallPaperEntity entity) {
        // Statements are reused, so clearing the bindings first makes any field left unbound below
        // go in as NULL instead of as the previous entity's value.
        stmt.clearBindings();
 
        Long index = entity.getIndex();
        // A null index is left unbound and becomes NULL. SQLite then assigns a new rowid, which is
        // how a fresh entity gets its key.
        if (index != null) {
            stmt.bindLong(1, index);
        }
 
        String idStr = entity.getIdStr();
        if (idStr != null) {
            stmt.bindString(2, idStr);
        }
 
        String wp = entity.getWp();
        if (wp != null) {
            stmt.bindString(3, wp);
        }
        // atime and isAdFlag are always bound because their columns are NOT NULL. isAdFlag is
        // stored as 1 or 0.
        stmt.bindLong(4, entity.getAtime());
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(5, thumb);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(6, img);
        }
 
        String preview = entity.getPreview();
        if (preview != null) {
            stmt.bindString(7, preview);
        }
        stmt.bindLong(8, entity.getIsAdFlag() ? 1L: 0L);
    }

    /**
     * Same binding as the overload above, but for a raw Android SQLiteStatement; the two must be
     * kept identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WallPaperEntity entity) {
        stmt.clearBindings();
 
        Long index = entity.getIndex();
        if (index != null) {
            stmt.bindLong(1, index);
        }
 
        String idStr = entity.getIdStr();
        if (idStr != null) {
            stmt.bindString(2, idStr);
        }
 
        String wp = entity.getWp();
        if (wp != null) {
            stmt.bindString(3, wp);
        }
        stmt.bindLong(4, entity.getAtime());
 
        String thumb = entity.getThumb();
        if (thumb != null) {
            stmt.bindString(5, thumb);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(6, img);
        }
 
        String preview = entity.getPreview();
        if (preview != null) {
            stmt.bindString(7, preview);
        }
        stmt.bindLong(8, entity.getIsAdFlag() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column of the entity's columns in the cursor; offset lets
        // the entity start partway through a wider row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public WallPaperEntity readEntity(Cursor cursor, int offset) {
        WallPaperEntity entity = new WallPaperEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // index
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // idStr
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // wp
            cursor.getInt(offset + 3), // atime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // thumb
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // img
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // preview
            cursor.getShort(offset + 7) != 0 // isAdFlag
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, WallPaperEntity entity, int offset) {
        // Refills an existing object in place. Every field is overwritten, including index.
        entity.setIndex(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdStr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWp(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAtime(cursor.getInt(offset + 3));
        entity.setThumb(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPreview(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsAdFlag(cursor.getShort(offset + 7) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(WallPaperEntity entity, long rowId) {
        // Copies the row id from the insert into the entity. For example, the first insert into an
        // empty table gets row id 1, so index becomes 1, and later updates or deletes of this
        // object use that key.
        entity.setIndex(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(WallPaperEntity entity) {
        if(entity != null) {
            return entity.getIndex();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(WallPaperEntity entity) {
        // Entities that have not been inserted yet have a null index and therefore no key.
        return entity.getIndex() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true enables update calls, which BaseDao.updateObject depends on.
        return true;
    }
    
}
