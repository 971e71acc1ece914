/*
 * Represents one training record with the person's details and per-eye record text, and reaches
 * its TrainArchives results in two separate ways. getTrainArchivesList uses the session attached
 * through __setDaoSession and caches the list until resetTrainArchivesList clears it. The left,
 * right and double getters use DatabaseManager's current session and cache a map keyed by type
 * that no method here clears. delete, refresh and update forward to the TrainRecordDao taken from
 * the attached session and throw DaoException before attachment. Both lookups match on archivesId,
 * so changing it after a cache is filled leaves stale results.
 */
package com.caldavan.cpm.database.entity;

import app.database.DaoSession;
import app.database.DatabaseManager;

import com.caldavan.cpm.database.TrainArchivesDao;
import com.caldavan.cpm.database.TrainRecordDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.HashMap;
import java.util.List;

public class TrainRecord {
    public Long localId;

    public Long archivesId;

    public Long queueId;
    public Long childId;
    /**
     * localFlag and saveFlag are primitives, so they read false on a record made with the
     * no-argument constructor.
     */
    public boolean localFlag;
    public boolean saveFlag;

    public Long id;

    public String nickName;

    public String phone;

    public Integer gender;

    public String birthday;

    public Integer age;

    public String checkTime;

    public String createBy;
    public String checkUser;

    public String unitName;

    public String odRecord;//od检查记录

    public String osRecord;//os检查记录

    public String allRecord;//双眼检查记录

    /**
     * Lazily filled cache for getTrainArchivesList; null means not yet loaded or reset, and
     * toString reads this field directly, so printing never triggers a query.
     */
    public List<TrainArchives> trainArchivesList = null;

    /**
     * Maps type code as text ("0", "1", "2") to the matching archive and is built once by
     * getTrainArchives; it is a separate cache from trainArchivesList, and resetTrainArchivesList
     * leaves it untouched.
     */
    public HashMap<String,TrainArchives> trainArchives;

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCheckUser() { return checkUser;
    }

    /**
     * Gives an empty string for a missing checker, so the value can be shown or concatenated
     * without printing null.
     */
    public String getCheckUserStr() {
        return this.checkUser == null?"":checkUser;
    }

    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public Long getArchivesId() {
        return archivesId;
    }

    public void setArchivesId(Long archivesId) {
        this.archivesId = archivesId;
    }

    public Long getChildId() {
        return childId;
    }

    public void setChildId(Long childId) {
        this.childId = childId;
    }

    public boolean getLocalFlag() {
        return localFlag;
    }

    public void setLocalFlag(boolean localFlag) {
        this.localFlag = localFlag;
    }

    public boolean getSaveFlag() {
        return saveFlag;
    }

    public void setSaveFlag(boolean saveFlag) {
        this.saveFlag = saveFlag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getOdRecord() {
        return odRecord;
    }

    public void setOdRecord(String odRecord) {
        this.odRecord = odRecord;
    }

    public String getOsRecord() {
        return osRecord;
    }

    public void setOsRecord(String osRecord) {
        this.osRecord = osRecord;
    }

    public String getAllRecord() {
        return allRecord;
    }

    public void setAllRecord(String allRecord) {
        this.allRecord = allRecord;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<TrainArchives> getTrainArchivesList() {
        // Only the first call after construction or reset queries; later calls return the cached
        // list even if rows have changed.
        if (trainArchivesList == null) {
            final DaoSession daoSession = this.daoSession;
            // A detached entity cannot resolve the relation; __setDaoSession must have been called
            // with a non-null session first.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            TrainArchivesDao targetDao = daoSession.getTrainArchivesDao();
            // the query is built once per DAO and then bound to this record's archivesId
            synchronized (targetDao) {
                // Locking on the DAO stops two threads from each building the shared query; the
                // eq(null) value only reserves parameter 0.
                if (targetDao.trainArchivesListQuery == null) {
                    QueryBuilder<TrainArchives> queryBuilder = targetDao.queryBuilder();
                    queryBuilder.where(TrainArchivesDao.Properties.ArchivesId.eq(null));
                    targetDao.trainArchivesListQuery = queryBuilder.build();
                }
            }
            // forCurrentThread yields a query instance for this thread, so setting parameter 0
            // here does not change the query other threads use.
            Query<TrainArchives> query = targetDao.trainArchivesListQuery.forCurrentThread();
            query.setParameter(0, archivesId);
            List<TrainArchives> trainArchivesListNew = query.list();
            // If another thread stored a list in the meantime, that list is kept and this result
            // is discarded, so all callers see the same instance.
            synchronized (this) {
                if(trainArchivesList == null) {
                    trainArchivesList = trainArchivesListNew;
                }
            }
        }
        return trainArchivesList;
    }

    /**
     * Keys follow the TrainArchives type codes, "1" for left, "0" for right and "2" for both eyes;
     * each getter returns null when no archive of that type exists.
     */
    public TrainArchives getLeftArchives(){
        return getTrainArchives(Integer.toString(1));
    }
    public TrainArchives getRightArchives(){
        return getTrainArchives(Integer.toString(0));
    }
    public TrainArchives getDoubleArchives(){
        return getTrainArchives(Integer.toString(2));
    }

    private TrainArchives getTrainArchives(String type) {
        // The map is built on the first call for any type and then reused by all three getters.
        if(this.trainArchives == null){
            this.trainArchives = new HashMap<>();
            Long archivesId = this.getArchivesId();
            // Uses the global session rather than this.daoSession, so it works on a detached
            // record. If that session is null, the map stays empty and, being non-null, is never
            // rebuilt, so every later call returns null.
            List<TrainArchives> trainArchivesList = DatabaseManager.getInstance().getSession()==null?null:
                    DatabaseManager.getInstance().getSession().getTrainArchivesDao().queryBuilder().where(TrainArchivesDao.Properties.ArchivesId.eq(archivesId)).orderAsc(TrainArchivesDao.Properties.Type).list();

            if (trainArchivesList != null) {
                // Rows come sorted by type only; when several rows share a type, the one put last
                // replaces the earlier ones, and rows with a null type are skipped.
                for (int i = 0; i <trainArchivesList.size() ; i++) {
                    if(trainArchivesList.get(i).getType() != null){
                        this.trainArchives.put(trainArchivesList.get(i).getType().toString(),trainArchivesList.get(i));
                    }
                }
            }
        }

        return this.trainArchives==null ? null : this.trainArchives.get(type);
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetTrainArchivesList() {
        // Only trainArchivesList is cleared; the per-type map from getTrainArchives keeps its
        // entries.
        trainArchivesList = null;
    }

    /**
     * Both fields are transient, so a serialized copy loses them and must be attached again before
     * delete, refresh, update or getTrainArchivesList can work.
     */
    public transient TrainRecordDao myDao;
    public transient DaoSession daoSession;

    /** Attaches this entity to a session, giving it access to its DAO and relations. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity by clearing both fields.
        myDao = daoSession != null ? daoSession.getTrainRecordDao() : null;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    @Override
    public String toString() {
        // Lists every field, including the attached session and DAO; the relation caches show as
        // null until they are loaded.
        return "TrainRecord{localId=" + localId +
                ", archivesId=" + archivesId +
                ", queueId=" + queueId +
                ", childId=" + childId +
                ", localFlag=" + localFlag +
                ", saveFlag=" + saveFlag +
                ", id=" + id +
                ", nickName='" + nickName + '\'' +
                ", phone='" + phone + '\'' +
                ", gender=" + gender +
                ", birthday='" + birthday + '\'' +
                ", age=" + age +
                ", checkTime='" + checkTime + '\'' +
                ", createBy='" + createBy + '\'' +
                ", checkUser='" + checkUser + '\'' +
                ", unitName='" + unitName + '\'' +
                ", odRecord='" + odRecord + '\'' +
                ", osRecord='" + osRecord + '\'' +
                ", allRecord='" + allRecord + '\'' +
                ", trainArchivesList=" + trainArchivesList +
                ", trainArchives=" + trainArchives +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                '}';
    }

    /**
     * Sets the stored columns only; the relation caches and session fields stay null until
     * __setDaoSession or the getters fill them.
     */
    public TrainRecord(Long localId, Long archivesId, Long queueId,
            Long childId, boolean localFlag, boolean saveFlag, Long id,
            String nickName, String phone, Integer gender, String birthday,
            Integer age, String checkTime, String createBy, String checkUser,
            String unitName, String odRecord, String osRecord, String allRecord) {
        this.localId = localId;
        this.archivesId = archivesId;
        this.queueId = queueId;
        this.childId = childId;
        this.localFlag = localFlag;
        this.saveFlag = saveFlag;
        this.id = id;
        this.nickName = nickName;
        this.phone = phone;
        this.gender = gender;
        this.birthday = birthday;
        this.age = age;
        this.checkTime = checkTime;
        this.createBy = createBy;
        this.checkUser = checkUser;
        this.unitName = unitName;
        this.odRecord = odRecord;
        this.osRecord = osRecord;
        this.allRecord = allRecord;
    }

    /**
     * Leaves the entity detached; call __setDaoSession before using the relation list or the DAO
     * shortcuts.
     */
    public TrainRecord() {
    }

    public Long getQueueId() {
        return queueId;
    }

    public void setQueueId(Long queueId) {
        this.queueId = queueId;
    }

}
