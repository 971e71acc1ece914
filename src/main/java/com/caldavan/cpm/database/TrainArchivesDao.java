/*
 * Translates TrainArchives objects to and from rows of the TRAIN_ARCHIVES table for greenDAO's
 * AbstractDao, which owns the statements, cursors and caching. On writes, AbstractDao hands a
 * prepared statement to one of the two bindValues overloads. They bind the 28 fields in column
 * order and leave null fields unbound. On reads, readEntity either builds a new object or refills
 * an existing one from a cursor row starting at a given offset, and readKey pulls out just the
 * key. The key is localId (column _id): updateKeyAfterInsert stores the row id SQLite assigned,
 * and getKey and hasKey report that key back to AbstractDao.
 */
package com.caldavan.cpm.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;

import com.caldavan.cpm.database.entity.TrainArchives;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.Query;

/**
 * Maps TrainArchives to the TRAIN_ARCHIVES table. Three numberings must stay in step: the
 * Properties ordinal, the 1-based bind index in bindValues, and the cursor offset in readEntity. For
 * example, LensDegree has ordinal 12, is bound at index 13 and is read from offset + 12.
 */
public class TrainArchivesDao extends AbstractDao<TrainArchives, Long> {

    /**
     * Name of the table whose columns are listed in Properties below.
     */
    public static final String TABLENAME = "TRAIN_ARCHIVES";

    // Properties of entity TrainArchives.

    public static class Properties {
        /**
         * LocalId is the only property with true as the fourth argument, and it maps to _id, the
         * column that updateKeyAfterInsert and getKey treat as the key.
         */
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "_id");
        /**
         * LocalFlag is the only column that is bound and read without a null branch, because the
         * field is a primitive boolean stored as 1 or 0.
         */
        public final static Property LocalFlag = new Property(1, boolean.class, "localFlag", false, "LOCAL_FLAG");
        public final static Property CreateBy = new Property(2, String.class, "createBy", false, "CREATE_BY");
        public final static Property CheckUser = new Property(3, String.class, "checkUser", false, "CHECK_USER");
        public final static Property UpdateBy = new Property(4, String.class, "updateBy", false, "UPDATE_BY");
        /**
         * These timestamp columns are plain Strings, bound and read as text; this DAO neither
         * parses nor checks their format.
         */
        public final static Property CreateTime = new Property(5, String.class, "createTime", false, "CREATE_TIME");
        public final static Property UpdateTime = new Property(6, String.class, "updateTime", false, "UPDATE_TIME");
        /**
         * ArchivesId, Id, QueueId and ChildId all pass false as the fourth argument, so Id (column
         * ID) is an ordinary column and not the table key; the key is LocalId.
         */
        public final static Property ArchivesId = new Property(7, Long.class, "archivesId", false, "ARCHIVES_ID");
        public final static Property Id = new Property(8, Long.class, "id", false, "ID");
        public final static Property QueueId = new Property(9, Long.class, "queueId", false, "QUEUE_ID");
        public final static Property ChildId = new Property(10, Long.class, "childId", false, "CHILD_ID");
        public final static Property Reticle = new Property(11, String.class, "reticle", false, "RETICLE");
        /**
         * The Float columns (this one and ordinals 18 to 22) are bound with bindDouble and read
         * with getFloat. Widening a float to double is exact, so 0.1f is stored as
         * 0.10000000149011612 and reads back as 0.1f.
         */
        public final static Property LensDegree = new Property(12, Float.class, "lensDegree", false, "LENS_DEGREE");
        public final static Property DeviceId = new Property(13, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property MacId = new Property(14, String.class, "macId", false, "MAC_ID");
        /**
         * Unlike LocalFlag, this is a boxed Boolean with three states: null stays NULL, true is
         * stored as 1 and false as 0, and on reading any nonzero value becomes true.
         */
        public final static Property Deleted = new Property(15, Boolean.class, "deleted", false, "DELETED");
        /**
         * Type and Status are Integer fields; bindLong widens them on write and getInt reads them
         * back.
         */
        public final static Property Type = new Property(16, Integer.class, "type", false, "TYPE");
        public final static Property Inspect = new Property(17, String.class, "inspect", false, "INSPECT");
        public final static Property AdjustingAbility = new Property(18, Float.class, "adjustingAbility", false, "ADJUSTING_ABILITY");
        public final static Property AdjustingDuration = new Property(19, Float.class, "adjustingDuration", false, "ADJUSTING_DURATION");
        public final static Property ShrinkDuration = new Property(20, Float.class, "shrinkDuration", false, "SHRINK_DURATION");
        public final static Property RelaxDuration = new Property(21, Float.class, "relaxDuration", false, "RELAX_DURATION");
        public final static Property SrRate = new Property(22, Float.class, "srRate", false, "SR_RATE");
        public final static Property ShrinkTime = new Property(23, String.class, "shrinkTime", false, "SHRINK_TIME");
        public final static Property RelaxTime = new Property(24, String.class, "relaxTime", false, "RELAX_TIME");
        public final static Property CheckTime = new Property(25, String.class, "checkTime", false, "CHECK_TIME");
        public final static Property Status = new Property(26, Integer.class, "status", false, "STATUS");
        /**
         * Ordinal 27 is the highest, so each row has 28 columns: bind indices 1 to 28 and cursor
         * offsets offset to offset + 27.
         */
        public final static Property Record = new Property(27, String.class, "record", false, "RECORD");
    }

    public Query<TrainArchives> trainArchivesListQuery;

    /**
     * Adds nothing to AbstractDao's setup; the config and session are passed through unchanged.
     */
    public TrainArchivesDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Fills a prepared insert or update statement from entity. Indices run from 1 to 28 in
     * Properties order, and a null field is skipped rather than bound, so its column gets NULL.
     */
    @Override
    public void bindValues(SQLiteStatement stmt, TrainArchives entity) {
        // Bindings survive between uses of a statement. Without this call, a field skipped below
        // because it is null would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        // A null localId stays unbound and so NULL, which lets SQLite choose the row id on insert.
        // updateKeyAfterInsert then writes that id back into the entity.
        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
        // localFlag is primitive, so index 2 is bound every time; true becomes 1 and false 0.
        stmt.bindLong(2, entity.getLocalFlag() ? 1L : 0L);

        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(3, createBy);
        }

        String checkUser = entity.getCheckUser();
        if (checkUser != null) {
            stmt.bindString(4, checkUser);
        }

        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(5, updateBy);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(7, updateTime);
        }

        // archivesId, id, queueId and childId are bound like localId, but none is the key, so a
        // null only leaves NULL in that column.
        Long archivesId = entity.getArchivesId();
        if (archivesId != null) {
            stmt.bindLong(8, archivesId);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(9, id);
        }

        Long queueId = entity.getQueueId();
        if (queueId != null) {
            stmt.bindLong(10, queueId);
        }

        Long childId = entity.getChildId();
        if (childId != null) {
            stmt.bindLong(11, childId);
        }

        String reticle = entity.getReticle();
        if (reticle != null) {
            stmt.bindString(12, reticle);
        }

        Float lensDegree = entity.getLensDegree();
        if (lensDegree != null) {
            // The float widens exactly to double, so bindDouble stores the same value that
            // getFloat later narrows back.
            stmt.bindDouble(13, lensDegree);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(14, deviceId);
        }

        String macId = entity.getMacId();
        if (macId != null) {
            stmt.bindString(15, macId);
        }

        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            // A null deleted stays unbound, so readEntity can restore null as well as true or
            // false.
            stmt.bindLong(16, deleted ? 1L : 0L);
        }

        Integer type = entity.getType();
        if (type != null) {
            // bindLong widens the int, so a type of 3 is stored as 3 and read back with getInt as
            // 3.
            stmt.bindLong(17, type);
        }

        String inspect = entity.getInspect();
        if (inspect != null) {
            stmt.bindString(18, inspect);
        }

        Float adjustingAbility = entity.getAdjustingAbility();
        if (adjustingAbility != null) {
            stmt.bindDouble(19, adjustingAbility);
        }

        Float adjustingDuration = entity.getAdjustingDuration();
        if (adjustingDuration != null) {
            stmt.bindDouble(20, adjustingDuration);
        }

        Float shrinkDuration = entity.getShrinkDuration();
        if (shrinkDuration != null) {
            stmt.bindDouble(21, shrinkDuration);
        }

        Float relaxDuration = entity.getRelaxDuration();
        if (relaxDuration != null) {
            stmt.bindDouble(22, relaxDuration);
        }

        Float srRate = entity.getSrRate();
        if (srRate != null) {
            stmt.bindDouble(23, srRate);
        }

        String shrinkTime = entity.getShrinkTime();
        if (shrinkTime != null) {
            stmt.bindString(24, shrinkTime);
        }

        String relaxTime = entity.getRelaxTime();
        if (relaxTime != null) {
            stmt.bindString(25, relaxTime);
        }

        String checkTime = entity.getCheckTime();
        if (checkTime != null) {
            stmt.bindString(26, checkTime);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(27, status);
        }

        String record = entity.getRecord();
        if (record != null) {
            // Index 28 is the last placeholder and matches ordinal 27 and cursor offset + 27.
            stmt.bindString(28, record);
        }
    }

    /**
     * Binds exactly as the SQLiteStatement overload does, but through greenDAO's DatabaseStatement
     * wrapper. AbstractDao may use either, so a change to one overload must be repeated in the
     * other, or the two write paths would store different columns.
     */
    @Override
    public void bindValues(DatabaseStatement stmt, TrainArchives entity) {
        // Cleared for the same reason as in the other overload: the null fields below leave their
        // index unbound.
        stmt.clearBindings();

        Long localId = entity.getLocalId();
        if (localId != null) {
            stmt.bindLong(1, localId);
        }
        stmt.bindLong(2, entity.getLocalFlag() ? 1L : 0L);

        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(3, createBy);
        }

        String checkUser = entity.getCheckUser();
        if (checkUser != null) {
            stmt.bindString(4, checkUser);
        }

        String updateBy = entity.getUpdateBy();
        if (updateBy != null) {
            stmt.bindString(5, updateBy);
        }

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(6, createTime);
        }

        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(7, updateTime);
        }

        Long archivesId = entity.getArchivesId();
        if (archivesId != null) {
            stmt.bindLong(8, archivesId);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(9, id);
        }

        Long queueId = entity.getQueueId();
        if (queueId != null) {
            stmt.bindLong(10, queueId);
        }

        Long childId = entity.getChildId();
        if (childId != null) {
            stmt.bindLong(11, childId);
        }

        String reticle = entity.getReticle();
        if (reticle != null) {
            stmt.bindString(12, reticle);
        }

        Float lensDegree = entity.getLensDegree();
        if (lensDegree != null) {
            stmt.bindDouble(13, lensDegree);
        }

        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(14, deviceId);
        }

        String macId = entity.getMacId();
        if (macId != null) {
            stmt.bindString(15, macId);
        }

        Boolean deleted = entity.getDeleted();
        if (deleted != null) {
            stmt.bindLong(16, deleted ? 1L : 0L);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(17, type);
        }

        String inspect = entity.getInspect();
        if (inspect != null) {
            stmt.bindString(18, inspect);
        }

        Float adjustingAbility = entity.getAdjustingAbility();
        if (adjustingAbility != null) {
            stmt.bindDouble(19, adjustingAbility);
        }

        Float adjustingDuration = entity.getAdjustingDuration();
        if (adjustingDuration != null) {
            stmt.bindDouble(20, adjustingDuration);
        }

        Float shrinkDuration = entity.getShrinkDuration();
        if (shrinkDuration != null) {
            stmt.bindDouble(21, shrinkDuration);
        }

        Float relaxDuration = entity.getRelaxDuration();
        if (relaxDuration != null) {
            stmt.bindDouble(22, relaxDuration);
        }

        Float srRate = entity.getSrRate();
        if (srRate != null) {
            stmt.bindDouble(23, srRate);
        }

        String shrinkTime = entity.getShrinkTime();
        if (shrinkTime != null) {
            stmt.bindString(24, shrinkTime);
        }

        String relaxTime = entity.getRelaxTime();
        if (relaxTime != null) {
            stmt.bindString(25, relaxTime);
        }

        String checkTime = entity.getCheckTime();
        if (checkTime != null) {
            stmt.bindString(26, checkTime);
        }

        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(27, status);
        }

        String record = entity.getRecord();
        if (record != null) {
            stmt.bindString(28, record);
        }
    }

    /**
     * Reads only the _id column at offset + 0; a NULL there gives null, not 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TrainArchives readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity from the row starting at offset, passing values in the
        // constructor's argument order, which must match the column order. Each nullable column is
        // checked with isNull first, so NULL becomes null instead of whatever the getter returns
        // for it. The offset lets the entity's columns start partway into a wider row.
        TrainArchives entity = new TrainArchives( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // localId
                cursor.getShort(offset + 1) != 0, // localFlag
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // createBy
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // checkUser
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // updateBy
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createTime
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // updateTime
                cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // archivesId
                cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // id
                cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // queueId
                cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // childId
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // reticle
                cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12), // lensDegree
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // deviceId
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // macId
                cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0, // deleted
                cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16), // type
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // inspect
                cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18), // adjustingAbility
                cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19), // adjustingDuration
                cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20), // shrinkDuration
                cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21), // relaxDuration
                cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22), // srRate
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // shrinkTime
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // relaxTime
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // checkTime
                cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26), // status
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27) // record
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TrainArchives entity, int offset) {
        // Overwrites every field of an existing entity in place from the row at offset, using the
        // same column mapping as readEntity(Cursor, int).
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // As in readEntity(Cursor, int), there is no isNull check; any nonzero value reads as true.
        entity.setLocalFlag(cursor.getShort(offset + 1) != 0);
        entity.setCreateBy(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCheckUser(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateBy(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreateTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setArchivesId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        // id is set like any other field; the entity's key is localId, set first above.
        entity.setId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setQueueId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setChildId(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setReticle(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLensDegree(cursor.isNull(offset + 12) ? null : cursor.getFloat(offset + 12));
        entity.setDeviceId(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setMacId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // deleted does get an isNull check, so unlike localFlag it can come back as null.
        entity.setDeleted(cursor.isNull(offset + 15) ? null : cursor.getShort(offset + 15) != 0);
        entity.setType(cursor.isNull(offset + 16) ? null : cursor.getInt(offset + 16));
        entity.setInspect(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAdjustingAbility(cursor.isNull(offset + 18) ? null : cursor.getFloat(offset + 18));
        entity.setAdjustingDuration(cursor.isNull(offset + 19) ? null : cursor.getFloat(offset + 19));
        entity.setShrinkDuration(cursor.isNull(offset + 20) ? null : cursor.getFloat(offset + 20));
        entity.setRelaxDuration(cursor.isNull(offset + 21) ? null : cursor.getFloat(offset + 21));
        entity.setSrRate(cursor.isNull(offset + 22) ? null : cursor.getFloat(offset + 22));
        entity.setShrinkTime(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setRelaxTime(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCheckTime(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setStatus(cursor.isNull(offset + 26) ? null : cursor.getInt(offset + 26));
        // All 28 fields are written here, including nulls, so a reused entity keeps nothing from
        // the row it held before.
        entity.setRecord(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
    }

    /**
     * Receives the row id of the newly inserted row and stores it in localId, changing the entity
     * in place. The boxed rowId returned is the key that AbstractDao then uses for this entity,
     * matching what getKey will report.
     */
    @Override
    public Long updateKeyAfterInsert(TrainArchives entity, long rowId) {
        entity.setLocalId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TrainArchives entity) {
        // A null entity yields null rather than failing.
        if (entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrainArchives entity) {
        // Unlike getKey, this has no null check, so a null entity throws NullPointerException. A
        // localId of 0 still counts as a key; only null means none.
        return entity.getLocalId() != null;
    }

    @Override
    public boolean isEntityUpdateable() {
        // Returns true unconditionally, so AbstractDao treats TrainArchives entities as updateable
        // after they are stored.
        return true;
    }
}
