/*
 * Holds one training examination result for one eye or both, as public fields with getters and
 * setters, plus display and threshold helpers built on those fields. The Str getters turn nullable
 * measurements into text with two decimals, or a placeholder when the value is missing. The
 * is...BigThan and isSrRateOutRang checks compare measurements against limits. They catch the
 * exception thrown when a null is unboxed, so a missing value gives a fixed answer instead of an
 * error. TrainRecord looks up instances by archivesId and keys them by type, so those two fields
 * tie a result to its parent record.
 */
package com.caldavan.cpm.database.entity;

import app.util.Logger;

public class TrainArchives {
    /**
     * localId and localFlag sit beside the separate id field; localFlag is a primitive, so it
     * reads false when the no-argument constructor is used.
     */
    public Long localId;
    public boolean localFlag;

    public String createBy;
    public String checkUser;
    public String updateBy;
    public String createTime;
    public String updateTime;

    /**
     * archivesId is the column TrainRecord queries on to collect the results that belong to one
     * record.
     */
    public Long archivesId;

    public Long id;

    public Long queueId;

    public Long childId;
    public String reticle;
    public Float lensDegree;
    public String deviceId;
    public String macId;
    public Boolean deleted;// 是否删除
    /**
     * TrainRecord uses type.toString() as its map key, so 0, 1 and 2 become "0", "1" and "2"; an
     * archive with a null type is left out of that map.
     */
    public Integer type;//类型0右1左2双眼
    public String inspect;//检查记录
    public Float adjustingAbility;//调节幅度
    public Float adjustingDuration;//调节时间
    public Float shrinkDuration;//集合强度
    public Float relaxDuration;//散开强度
    public Float srRate;//sr比率

    public String shrinkTime;//集合时间
    public String relaxTime;//散开时间
    public String checkTime;//检查时间

    public String getReticle() {
        return reticle;
    }

    public void setReticle(String reticle) {
        this.reticle = reticle;
    }

    public Float getLensDegree() {
        return lensDegree;
    }

    public void setLensDegree(Float lensDegree) {
        this.lensDegree = lensDegree;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getInspect() {
        return inspect;
    }

    public void setInspect(String inspect) {
        this.inspect = inspect;
    }

    public Float getAdjustingAbility() {
        return adjustingAbility;
    }

    public void setAdjustingAbility(Float adjustingAbility) {
        this.adjustingAbility = adjustingAbility;
    }

    public Float getAdjustingDuration() {
        return adjustingDuration;
    }

    public void setAdjustingDuration(Float adjustingDuration) {
        this.adjustingDuration = adjustingDuration;
    }

    public Float getShrinkDuration() {
        return shrinkDuration;
    }

    public void setShrinkDuration(Float shrinkDuration) {
        this.shrinkDuration = shrinkDuration;
    }

    public Float getRelaxDuration() {
        return relaxDuration;
    }

    public void setRelaxDuration(Float relaxDuration) {
        this.relaxDuration = relaxDuration;
    }

    public Float getSrRate() {
        return srRate;
    }

    public void setSrRate(Float srRate) {
        this.srRate = srRate;
    }

    public String getShrinkTime() {
        return shrinkTime;
    }

    public void setShrinkTime(String shrinkTime) {
        this.shrinkTime = shrinkTime;
    }

    public String getRelaxTime() {
        return relaxTime;
    }

    public void setRelaxTime(String relaxTime) {
        this.relaxTime = relaxTime;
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

    public String getCheckUser() {
        return checkUser;
    }

    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String record;

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public boolean getLocalFlag() {
        return localFlag;
    }

    public void setLocalFlag(boolean localFlag) {
        this.localFlag = localFlag;
    }

    public Long getArchivesId() {
        return archivesId;
    }

    public void setArchivesId(Long archivesId) {
        this.archivesId = archivesId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getChildId() {
        return childId;
    }

    public void setChildId(Long childId) {
        this.childId = childId;
    }

    public String getRecord() {
        return record;
    }

    public void setRecord(String record) {
        this.record = record;
    }

    /**
     * Uses String.format with the default locale, so 0.5f gives "0.50" under an English locale and
     * the decimal separator follows the device locale; a null value returns the dash placeholder
     * instead of throwing.
     */
    public String getShrinkDurationStr() {
        if (shrinkDuration == null) {
            return "——";
        }else {
            return String.format("%.2f",shrinkDuration);
        }
    }

    /**
     * Same null and rounding rule as getShrinkDurationStr, applied to relaxDuration.
     */
    public String getRelaxDurationStr() {
        if (relaxDuration == null) {
            return "——";
        }else {
            return String.format("%.2f",relaxDuration);
        }
    }

    /**
     * Same null and rounding rule as getShrinkDurationStr, applied to srRate.
     */
    public String getSrRateStr() {
        if (srRate == null) {
            return "——";
        }else {
            return String.format("%.2f",srRate);
        }
    }

    /**
     * Assigns every column in parameter order, including status, whose field is declared further
     * down; callers pass arguments by position, so they must match this order exactly.
     */
    public TrainArchives(Long localId, boolean localFlag, String createBy,
            String checkUser, String updateBy, String createTime,
            String updateTime, Long archivesId, Long id, Long queueId,
            Long childId, String reticle, Float lensDegree, String deviceId,
            String macId, Boolean deleted, Integer type, String inspect,
            Float adjustingAbility, Float adjustingDuration,
            Float shrinkDuration, Float relaxDuration, Float srRate,
            String shrinkTime, String relaxTime, String checkTime,
            Integer status, String record) {
        this.localId = localId;
        this.localFlag = localFlag;
        this.createBy = createBy;
        this.checkUser = checkUser;
        this.updateBy = updateBy;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.archivesId = archivesId;
        this.id = id;
        this.queueId = queueId;
        this.childId = childId;
        this.reticle = reticle;
        this.lensDegree = lensDegree;
        this.deviceId = deviceId;
        this.macId = macId;
        this.deleted = deleted;
        this.type = type;
        this.inspect = inspect;
        this.adjustingAbility = adjustingAbility;
        this.adjustingDuration = adjustingDuration;
        this.shrinkDuration = shrinkDuration;
        this.relaxDuration = relaxDuration;
        this.srRate = srRate;
        this.shrinkTime = shrinkTime;
        this.relaxTime = relaxTime;
        this.checkTime = checkTime;
        this.status = status;
        this.record = record;
    }

    /**
     * Leaves all wrapper fields null and localFlag false; the Str getters and threshold checks
     * below handle those nulls without throwing.
     */
    public TrainArchives() {
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getQueueId() {
        return queueId;
    }

    public void setQueueId(Long queueId) {
        this.queueId = queueId;
    }

    public Integer status;

    /**
     * Uses a single hyphen for a missing inspection record, unlike the dash placeholder of the
     * numeric Str getters.
     */
    public String getInspectStr() {
        return inspect==null?"-":inspect;
    }

    /**
     * Returns true when adjustingAbility is at least min. If either value is null, unboxing throws
     * and the result stays at its initial true, so a missing measurement counts as passing here,
     * while the two checks below report false for it.
     */
    public boolean isAdjustingAbilityBigThan(Float min) {
        boolean isAdjustingAbilityBigThan = true;
        try {
            isAdjustingAbilityBigThan = adjustingAbility >= min ;
        }catch (Exception ex){
            // a missing value keeps the default result
        }
        return  isAdjustingAbilityBigThan ;
    }

    /**
     * A null shrinkDuration or min makes the comparison throw a NullPointerException, which is
     * caught and gives false; for example 3.0f against 2.5f gives true, and equal values also give
     * true.
     */
    public boolean isShrinkDurationBigThan(Float min) {
        boolean isShrinkDurationBigThan = false;
        try {
            isShrinkDurationBigThan = shrinkDuration >= min ;
        }catch (Exception ex){
            isShrinkDurationBigThan = false;
        }
        return  isShrinkDurationBigThan ;
    }

    /**
     * Mirrors isShrinkDurationBigThan for relaxDuration, including false on a null value.
     */
    public boolean isRelaxDurationBigThan(Float min) {
        boolean isRelaxDurationBigThan = false;
        try {
            isRelaxDurationBigThan = relaxDuration >= min ;
        }catch (Exception ex){
            isRelaxDurationBigThan = false;
        }
        return  isRelaxDurationBigThan ;
    }

    /**
     * Reports whether srRate lies outside the closed range 0.64 to 1.56; a null srRate throws
     * during unboxing before anything is logged and yields false, so a missing rate is never
     * flagged.
     */
    public boolean isSrRateOutRang() {
        boolean isSrRateOutRang = false;
        try {
            // The logged flag compares against double literals, so for a stored 0.64f, which
            // widens to slightly below 0.64, the log shows true while the returned value is false.
            Logger.log("srRate:"+srRate+":"+(srRate > 1.56 ||  srRate < 0.64));
            // Compared as floats, so a stored 0.64f or 1.56f stays inside.
            isSrRateOutRang = srRate > 1.56f || srRate < 0.64f ;
        }catch (Exception ex){
            isSrRateOutRang = false;
        }
        return  isSrRateOutRang ;
    }
}
