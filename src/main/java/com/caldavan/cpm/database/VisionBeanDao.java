/*
 * Maps VisionBean objects to and from rows of the VISION_BEAN table through the greenDAO
 * AbstractDao base class, keyed by the Long localId stored in the "_id" column. The Properties
 * ordinals fix the column order, and every other method relies on it: writes bind field n to
 * statement slot n + 1, and reads take field n from cursor column offset + n. Two bindValues
 * overloads fill insert and update statements for the two statement types the base class can use.
 * The readEntity pair and readKey rebuild objects or keys from query results. getKey, hasKey and
 * updateKeyAfterInsert let the base class see whether an entity already has a row and record the
 * row id SQLite assigns on insert.
 */
package com.caldavan.cpm.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;

import com.caldavan.cpm.database.entity.VisionBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "VISION_BEAN".
*/
public class VisionBeanDao extends AbstractDao<VisionBean, Long> {

    /**
     * Table name shared by the DAO and anything that builds SQL against this entity by hand.
     */
    public static final String TABLENAME = "VISION_BEAN";

    /**
     * Properties of entity VisionBean.<br/>
     * Maps each field to its column name.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which doubles as the cursor column index
         * relative to offset and, plus one, as the statement bind slot; localId is the only
         * property flagged as primary key and lives in "_id". Reordering these entries without
         * changing every bind and read below would shift values into the wrong fields.
         */
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "_id");
        /**
         * localFlag is a primitive boolean, so unlike the boxed fields it is never null; it is
         * written as 1 or 0 and read back as non-zero means true.
         */
        public final static Property LocalFlag = new Property(1, boolean.class, "localFlag", false, "LOCAL_FLAG");
        public final static Property Id = new Property(2, Long.class, "id", false, "ID");
        public final static Property ArchivesId = new Property(3, Long.class, "archivesId", false, "ARCHIVES_ID");
        public final static Property ChildId = new Property(4, Long.class, "childId", false, "CHILD_ID");
        public final static Property QueueId = new Property(5, Long.class, "queueId", false, "QUEUE_ID");
        /**
         * dealMode and remark (ordinal 24) are the only text columns; all other non-key fields are
         * integer or floating numbers.
         */
        public final static Property DealMode = new Property(6, String.class, "dealMode", false, "DEAL_MODE");
        public final static Property EyePosition = new Property(7, Integer.class, "eyePosition", false, "EYE_POSITION");
        public final static Property OdAx = new Property(8, Integer.class, "odAx", false, "OD_AX");
        /**
         * The od* and os* Float columns come in two parallel groups of six, ordinals 9 to 14 and
         * 16 to 21, each group preceded by its Integer ax column at ordinals 8 and 15.
         */
        public final static Property OdCc = new Property(9, Float.class, "odCc", false, "OD_CC");
        public final static Property OdDc = new Property(10, Float.class, "odDc", false, "OD_DC");
        public final static Property OdDs = new Property(11, Float.class, "odDs", false, "OD_DS");
        public final static Property OdOa = new Property(12, Float.class, "odOa", false, "OD_OA");
        public final static Property OdSc = new Property(13, Float.class, "odSc", false, "OD_SC");
        public final static Property OdSe = new Property(14, Float.class, "odSe", false, "OD_SE");
        public final static Property OsAx = new Property(15, Integer.class, "osAx", false, "OS_AX");
        public final static Property OsCc = new Property(16, Float.class, "osCc", false, "OS_CC");
        public final static Property OsDc = new Property(17, Float.class, "osDc", false, "OS_DC");
        public final static Property OsDs = new Property(18, Float.class, "osDs", false, "OS_DS");
        public final static Property OsOa = new Property(19, Float.class, "osOa", false, "OS_OA");
        public final static Property OsSc = new Property(20, Float.class, "osSc", false, "OS_SC");
        public final static Property OsSe = new Property(21, Float.class, "osSe", false, "OS_SE");
        public final static Property Pd = new Property(22, Integer.class, "pd", false, "PD");
        public final static Property RecheckCycle = new Property(23, Integer.class, "recheckCycle", false, "RECHECK_CYCLE");
        public final static Property Remark = new Property(24, String.class, "remark", false, "REMARK");
        public final static Property TrainMode = new Property(25, Integer.class, "trainMode", false, "TRAIN_MODE");
    }


    /**
     * The DaoConfig and DaoSession are passed straight to AbstractDao.
     */
    public VisionBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Fills a prepared insert or update statement from one entity, binding each non-null field to
     * slot ordinal + 1; for example eyePosition has ordinal 7 and is bound to slot 8. The
     * statement column order must match the Properties ordinals for this to line up.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, VisionBean entity) {
        // Statements are reused across entities, so old bindings are cleared first; without this a
        // field that is null now would keep the previous entity's value instead of being written
        // as NULL.
        stmt.clearBindings();

        Long localId = entity.getLocalId();
        // A null localId leaves slot 1 unbound, so the key is written as NULL and the row id
        // assigned by the insert is later copied back by updateKeyAfterInsert.
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
        // The boolean is stored as an integer: true becomes 1 and false becomes 0, always bound
        // because the primitive has no null case.
        stmt.bindLong(2, entity.getLocalFlag() ? 1L: 0L);

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
 
        Long archivesId = entity.getArchivesId();
        if (archivesId != null) {
            stmt.bindLong(4, archivesId);
        }
 
        Long childId = entity.getChildId();
        if (childId != null) {
            stmt.bindLong(5, childId);
        }
 
        Long queueId = entity.getQueueId();
        if (queueId != null) {
            stmt.bindLong(6, queueId);
        }
 
        String dealMode = entity.getDealMode();
        if (dealMode != null) {
            stmt.bindString(7, dealMode);
        }
 
        Integer eyePosition = entity.getEyePosition();
        if (eyePosition != null) {
            // Integer values are widened to long for bindLong; a null Integer is skipped rather
            // than unboxed, which would throw.
            stmt.bindLong(8, eyePosition);
        }
 
        Integer odAx = entity.getOdAx();
        if (odAx != null) {
            stmt.bindLong(9, odAx);
        }
 
        Float odCc = entity.getOdCc();
        if (odCc != null) {
            // Float values are widened to double for storage, so a float such as 0.1f is stored as
            // the double nearest that float (about 0.10000000149), not as exactly 0.1; readEntity
            // narrows it back with getFloat.
            stmt.bindDouble(10, odCc);
        }
 
        Float odDc = entity.getOdDc();
        if (odDc != null) {
            stmt.bindDouble(11, odDc);
        }
 
        Float odDs = entity.getOdDs();
        if (odDs != null) {
            stmt.bindDouble(12, odDs);
        }
 
        Float odOa = entity.getOdOa();
        if (odOa != null) {
            stmt.bindDouble(13, odOa);
        }
 
        Float odSc = entity.getOdSc();
        if (odSc != null) {
            stmt.bindDouble(14, odSc);
        }
 
        Float odSe = entity.getOdSe();
        if (odSe != null) {
            stmt.bindDouble(15, odSe);
        }
 
        Integer osAx = entity.getOsAx();
        if (osAx != null) {
            stmt.bindLong(16, osAx);
        }
 
        Float osCc = entity.getOsCc();
        if (osCc != null) {
            stmt.bindDouble(17, osCc);
        }
 
        Float osDc = entity.getOsDc();
        if (osDc != null) {
            stmt.bindDouble(18, osDc);
        }
 
        Float osDs = entity.getOsDs();
        if (osDs != null) {
            stmt.bindDouble(19, osDs);
        }
 
        Float osOa = entity.getOsOa();
        if (osOa != null) {
            stmt.bindDouble(20, osOa);
        }
 
        Float osSc = entity.getOsSc();
        if (osSc != null) {
            stmt.bindDouble(21, osSc);
        }
 
        Float osSe = entity.getOsSe();
        if (osSe != null) {
            stmt.bindDouble(22, osSe);
        }
 
        Integer pd = entity.getPd();
        if (pd != null) {
            stmt.bindLong(23, pd);
        }
 
        Integer recheckCycle = entity.getRecheckCycle();
        if (recheckCycle != null) {
            stmt.bindLong(24, recheckCycle);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            // Strings are bound as-is; an empty string is stored as an empty value, distinct from
            // the NULL written when remark is null.
            stmt.bindString(25, remark);
        }
 
        Integer trainMode = entity.getTrainMode();
        if (trainMode != null) {
            // trainMode is the last field, ordinal 25 in slot 26, so a statement with fewer than
            // 26 columns would fail here.
            stmt.bindLong(26, trainMode);
        }
    }

    /**
     * Same slot-by-slot mapping as the DatabaseStatement overload, for raw Android SQLiteStatement
     * objects; the two bodies must be kept identical or rows written through one path would differ
     * from rows written through the other.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, VisionBean entity) {
        // Clearing matters here for the same reason: the statement may still carry values from the
        // last entity bound to it.
        stmt.clearBindings();

        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
        stmt.bindLong(2, entity.getLocalFlag() ? 1L: 0L);

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(3, id);
        }
 
        Long archivesId = entity.getArchivesId();
        if (archivesId != null) {
            stmt.bindLong(4, archivesId);
        }
 
        Long childId = entity.getChildId();
        if (childId != null) {
            stmt.bindLong(5, childId);
        }
 
        Long queueId = entity.getQueueId();
        if (queueId != null) {
            stmt.bindLong(6, queueId);
        }
 
        String dealMode = entity.getDealMode();
        if (dealMode != null) {
            stmt.bindString(7, dealMode);
        }
 
        Integer eyePosition = entity.getEyePosition();
        if (eyePosition != null) {
            stmt.bindLong(8, eyePosition);
        }
 
        Integer odAx = entity.getOdAx();
        if (odAx != null) {
            stmt.bindLong(9, odAx);
        }
 
        Float odCc = entity.getOdCc();
        if (odCc != null) {
            stmt.bindDouble(10, odCc);
        }
 
        Float odDc = entity.getOdDc();
        if (odDc != null) {
            stmt.bindDouble(11, odDc);
        }
 
        Float odDs = entity.getOdDs();
        if (odDs != null) {
            stmt.bindDouble(12, odDs);
        }
 
        Float odOa = entity.getOdOa();
        if (odOa != null) {
            stmt.bindDouble(13, odOa);
        }
 
        Float odSc = entity.getOdSc();
        if (odSc != null) {
            stmt.bindDouble(14, odSc);
        }
 
        Float odSe = entity.getOdSe();
        if (odSe != null) {
            stmt.bindDouble(15, odSe);
        }
 
        Integer osAx = entity.getOsAx();
        if (osAx != null) {
            stmt.bindLong(16, osAx);
        }
 
        Float osCc = entity.getOsCc();
        if (osCc != null) {
            stmt.bindDouble(17, osCc);
        }
 
        Float osDc = entity.getOsDc();
        if (osDc != null) {
            stmt.bindDouble(18, osDc);
        }
 
        Float osDs = entity.getOsDs();
        if (osDs != null) {
            stmt.bindDouble(19, osDs);
        }
 
        Float osOa = entity.getOsOa();
        if (osOa != null) {
            stmt.bindDouble(20, osOa);
        }
 
        Float osSc = entity.getOsSc();
        if (osSc != null) {
            stmt.bindDouble(21, osSc);
        }
 
        Float osSe = entity.getOsSe();
        if (osSe != null) {
            stmt.bindDouble(22, osSe);
        }
 
        Integer pd = entity.getPd();
        if (pd != null) {
            stmt.bindLong(23, pd);
        }
 
        Integer recheckCycle = entity.getRecheckCycle();
        if (recheckCycle != null) {
            stmt.bindLong(24, recheckCycle);
        }
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(25, remark);
        }
 
        Integer trainMode = entity.getTrainMode();
        if (trainMode != null) {
            stmt.bindLong(26, trainMode);
        }
    }

    /**
     * Returns the primary key for the base class's identity tracking; a null entity yields a null
     * key instead of throwing, and an entity not yet inserted also yields null.
     */
    @Override
    public Long getKey(VisionBean entity) {
        if(entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public VisionBean readEntity(Cursor cursor, int offset) {
        // Builds a new VisionBean from the row at the cursor's current position, reading field n
        // from column offset + n; offset is non-zero when these columns follow others in a joined
        // query. The constructor arguments must stay in Properties order, and each nullable column
        // is checked with isNull first so SQL NULL becomes a Java null rather than 0 or 0.0.
        VisionBean entity = new VisionBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
            cursor.getShort(offset + 1) != 0, // localFlag
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // id
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // archivesId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // childId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // queueId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dealMode
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // eyePosition
            cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // odAx
            cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9), // odCc
            cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10), // odDc
            cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11), // odDs
            cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // odOa
            cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13), // odSc
            cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14), // odSe
            cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15), // osAx
            cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16), // osCc
            cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17), // osDc
            cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18), // osDs
            cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19), // osOa
            cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20), // osSc
            cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21), // osSe
            cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22), // pd
            cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23), // recheckCycle
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // remark
            cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25) // trainMode
        );
        // The new entity is returned without any key caching; that is left to the base class.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the current row, using the same column
     * offsets as the constructing readEntity, so both must change together.
     */
    @Override
    public void readEntity(Cursor cursor, VisionBean entity, int offset) {
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // A localFlag column holding any non-zero value, not only 1, reads as true.
        entity.setLocalFlag(cursor.getShort(offset + 1) != 0);
        entity.setId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setArchivesId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setChildId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setQueueId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setDealMode(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEyePosition(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setOdAx(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setOdCc(cursor.isNull(offset + 9) ? null : cursor.getFloat(offset + 9));
        entity.setOdDc(cursor.isNull(offset + 10) ? null : cursor.getFloat(offset + 10));
        entity.setOdDs(cursor.isNull(offset + 11) ? null : cursor.getFloat(offset + 11));
        entity.setOdOa(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setOdSc(cursor.isNull(offset + 13) ? null : cursor.getFloat(offset + 13));
        entity.setOdSe(cursor.isNull(offset + 14) ? null : cursor.getFloat(offset + 14));
        entity.setOsAx(cursor.isNull(offset + 15) ? null : cursor.getInt(offset + 15));
        entity.setOsCc(cursor.isNull(offset + 16) ? null : cursor.getFloat(offset + 16));
        entity.setOsDc(cursor.isNull(offset + 17) ? null : cursor.getFloat(offset + 17));
        entity.setOsDs(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
        entity.setOsOa(cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19));
        entity.setOsSc(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
        entity.setOsSe(cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21));
        entity.setPd(cursor.isNull(offset + 22) ? null : cursor.getInt(offset + 22));
        entity.setRecheckCycle(cursor.isNull(offset + 23) ? null : cursor.getInt(offset + 23));
        entity.setRemark(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        // Every field, including localId, is set here, so after this call the object reflects the
        // row exactly and keeps no earlier values.
        entity.setTrainMode(cursor.isNull(offset + 25) ? null : cursor.getInt(offset + 25));
     }
    
    /**
     * After an insert SQLite returns the new row id; storing it in localId makes hasKey true for
     * this object, so later saves update the row instead of inserting a duplicate.
     */
    @Override
    public Long updateKeyAfterInsert(VisionBean entity, long rowId) {
        entity.setLocalId(rowId);
        return rowId;
    }
    
    /**
     * Reads just the key column, at the first position of this entity's column block, without
     * building an entity; a NULL key returns null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * True once localId is set, either by the caller or by updateKeyAfterInsert; unlike getKey
     * this does not check for a null entity and would throw on one.
     */
    @Override
    public boolean hasKey(VisionBean entity) {
        return entity.getLocalId() != null;
    }

    /**
     * Returning true lets the base class run update and refresh operations on existing rows of
     * this table.
     */
    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

}
