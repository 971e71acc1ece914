/*
 * greenDAO data access for TrainRecord rows. The key is localId, stored in the _id column. An
 * insert can leave it null, and the SQLite row id that comes back is then copied into the entity.
 * Rows read through this class are attached to the session given to the constructor. Writing and
 * reading are mirror images over the same column list.
 */
package com.caldavan.cpm.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.database.DaoSession;

import com.caldavan.cpm.database.entity.TrainRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TRAIN_RECORD", the 19 columns that SchemaOpenHelper creates. As in its siblings,
 * the Properties ordinal, the 1-based bind index in bindValues and the cursor offset in
 * readEntity must stay in step.
 */
public class TrainRecordDao extends AbstractDao<TrainRecord, Long> {

    public static final String TABLENAME = "TRAIN_RECORD";

    /**
     * Properties of entity TrainRecord.<br/>
     * Maps each field to its column name.
     */
    public static class Properties {
        /**
         * Only this property is marked as the primary key (fourth argument true). The Id property
         * at ordinal 6 is an ordinary column named ID and has no part in the key.
         */
        public final static Property LocalId = new Property(0, Long.class, "localId", true, "_id");
        public final static Property ArchivesId = new Property(1, Long.class, "archivesId", false, "ARCHIVES_ID");
        public final static Property QueueId = new Property(2, Long.class, "queueId", false, "QUEUE_ID");
        public final static Property ChildId = new Property(3, Long.class, "childId", false, "CHILD_ID");
        /**
         * The two flags are primitive booleans, so they are never null and are stored as 0 or 1.
         */
        public final static Property LocalFlag = new Property(4, boolean.class, "localFlag", false, "LOCAL_FLAG");
        public final static Property SaveFlag = new Property(5, boolean.class, "saveFlag", false, "SAVE_FLAG");
        public final static Property Id = new Property(6, Long.class, "id", false, "ID");
        public final static Property NickName = new Property(7, String.class, "nickName", false, "NICK_NAME");
        public final static Property Phone = new Property(8, String.class, "phone", false, "PHONE");
        public final static Property Gender = new Property(9, Integer.class, "gender", false, "GENDER");
        public final static Property Birthday = new Property(10, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Age = new Property(11, Integer.class, "age", false, "AGE");
        public final static Property CheckTime = new Property(12, String.class, "checkTime", false, "CHECK_TIME");
        public final static Property CreateBy = new Property(13, String.class, "createBy", false, "CREATE_BY");
        public final static Property CheckUser = new Property(14, String.class, "checkUser", false, "CHECK_USER");
        public final static Property UnitName = new Property(15, String.class, "unitName", false, "UNIT_NAME");
        public final static Property OdRecord = new Property(16, String.class, "odRecord", false, "OD_RECORD");
        public final static Property OsRecord = new Property(17, String.class, "osRecord", false, "OS_RECORD");
        public final static Property AllRecord = new Property(18, String.class, "allRecord", false, "ALL_RECORD");
    }

    /**
     * Kept only to hand to each entity in attachEntity.
     */
    private final DaoSession daoSession;

    public TrainRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Binds all 19 columns in Properties order; null fields are left unbound, so NULL after
     * clearBindings.
     */
    @Override
    protected void bindValues(DatabaseStatement stmt, TrainRecord entity) {
        // Clearing first matters because a statement can be reused. Without it, a null field would
        // keep the value bound for the previous entity.
        stmt.clearBindings();

        Long localId = entity.getLocalId();
        if (localId != null) {
            // The bind index is the property ordinal plus one; for example, Phone at ordinal 8
            // binds at index 9. A null localId leaves _id as NULL on insert, and
            // updateKeyAfterInsert then takes the new row id.
            stmt.bindLong(1, localId);
        }

        Long archivesId = entity.getArchivesId();
        if (archivesId != null) {
            stmt.bindLong(2, archivesId);
        }

        Long queueId = entity.getQueueId();
        if (queueId != null) {
            stmt.bindLong(3, queueId);
        }

        Long childId = entity.getChildId();
        if (childId != null) {
            stmt.bindLong(4, childId);
        }
        // The flags are bound unconditionally as 1 for true and 0 for false, the only columns with
        // no null branch.
        stmt.bindLong(5, entity.getLocalFlag() ? 1L : 0L);
        stmt.bindLong(6, entity.getSaveFlag() ? 1L : 0L);

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(7, id);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(8, nickName);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(9, phone);
        }

        Integer gender = entity.getGender();
        if (gender != null) {
            // The Integer is unboxed and widened to long for binding. readEntity turns it back
            // with getInt.
            stmt.bindLong(10, gender);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(11, birthday);
        }

        Integer age = entity.getAge();
        if (age != null) {
            stmt.bindLong(12, age);
        }

        String checkTime = entity.getCheckTime();
        if (checkTime != null) {
            stmt.bindString(13, checkTime);
        }

        String createBy = entity.getCreateBy();
        if (createBy != null) {
            stmt.bindString(14, createBy);
        }

        String checkUser = entity.getCheckUser();
        if (checkUser != null) {
            stmt.bindString(15, checkUser);
        }

        String unitName = entity.getUnitName();
        if (unitName != null) {
            stmt.bindString(16, unitName);
        }

        String odRecord = entity.getOdRecord();
        if (odRecord != null) {
            stmt.bindString(17, odRecord);
        }

        String osRecord = entity.getOsRecord();
        if (osRecord != null) {
            stmt.bindString(18, osRecord);
        }

        String allRecord = entity.getAllRecord();
        if (allRecord != null) {
            stmt.bindString(19, allRecord);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for a raw SQLiteStatement.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, TrainRecord entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Records read through this DAO are attached to the session, so their archives relation and
     * update/delete/refresh work.
     */
    @Override
    protected final void attachEntity(TrainRecord entity) {
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row read, matching ordinal 0. A NULL there gives a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a TrainRecord from the 19 columns starting at offset.
     */
    @Override
    public TrainRecord readEntity(Cursor cursor, int offset) {
        // The three-argument overload does all the column work. This form only supplies a fresh
        // entity.
        TrainRecord entity = new TrainRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TrainRecord entity, int offset) {
        // Each column is read at offset plus its ordinal, the same order bindValues writes in. A
        // nonzero offset is used when these columns sit after others in a joined row.
        entity.setLocalId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArchivesId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setQueueId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setChildId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        // Unlike the other columns there is no isNull check, so the flag is read as a number and
        // anything nonzero means true.
        entity.setLocalFlag(cursor.getShort(offset + 4) != 0);
        entity.setSaveFlag(cursor.getShort(offset + 5) != 0);
        entity.setId(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setNickName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhone(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGender(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setBirthday(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAge(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setCheckTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setCreateBy(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCheckUser(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setUnitName(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setOdRecord(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOsRecord(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAllRecord(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    }

    @Override
    protected final Long updateKeyAfterInsert(TrainRecord entity, long rowId) {
        // Example: an entity with null localId is inserted, SQLite returns row id 42, and both
        // localId and the returned key become 42.
        entity.setLocalId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TrainRecord entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getLocalId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TrainRecord entity) {
        // This expects a non-null entity. It returns false for a record not yet inserted, whose
        // localId is still null.
        return entity.getLocalId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
