/*
 * Holds one record of measurement values, with separate od- and os-prefixed groups, plus the ids
 * that link it to other records, as a plain mutable data holder whose only logic is a toString
 * dump. Every field is public and also has a getter and setter, so callers may use either path and
 * both read and write the same storage. All values except localFlag are boxed, so null stands for
 * a value that was never set.
 */
package com.caldavan.cpm.database.entity;

import app.util.text.StringUtils;

public class VisionBean {
    /**
     * Kept apart from id and never reconciled with it here, so either one can be null while the
     * other is set.
     */
    public Long localId;

    /**
     * The only primitive field: it defaults to false rather than null, so an unset record cannot
     * be told apart from one explicitly set to false.
     */
    public boolean localFlag;
    public Long id;
    public Long archivesId;
    public Long childId;
    public Long queueId;
    public String dealMode;
    public Integer eyePosition;
    public Integer odAx;
    public Float odCc;
    public Float odDc;
    public Float odDs;
    public Float odOa;
    public Float odSc;
    public Float odSe;
    public Integer osAx;
    public Float osCc;
    public Float osDc;
    public Float osDs;
    public Float osOa;
    public Float osSc;
    public Float osSe;
    public Integer pd;
    public Integer recheckCycle;
    public String remark;
    public Integer trainMode;

    /**
     * Leaves every boxed field null and localFlag false, for callers that fill the record through
     * the setters or the public fields.
     */
    public VisionBean() { }

    /**
     * Takes all 26 fields positionally in declaration order; twelve of them are Float, so swapping
     * two of those arguments still compiles and silently stores values in the wrong fields. Check
     * the order against the field list when calling it.
     */
    public VisionBean(Long localId, boolean localFlag, Long id, Long archivesId, Long childId, Long queueId, String dealMode, Integer eyePosition, Integer odAx, Float odCc, Float odDc, Float odDs, Float odOa, Float odSc, Float odSe, Integer osAx, Float osCc, Float osDc, Float osDs, Float osOa, Float osSc, Float osSe, Integer pd, Integer recheckCycle, String remark, Integer trainMode) {
        this.localId = localId;
        this.localFlag = localFlag;
        this.id = id;
        this.archivesId = archivesId;
        this.childId = childId;
        this.queueId = queueId;
        this.dealMode = dealMode;
        this.eyePosition = eyePosition;
        this.odAx = odAx;
        this.odCc = odCc;
        this.odDc = odDc;
        this.odDs = odDs;
        this.odOa = odOa;
        this.odSc = odSc;
        this.odSe = odSe;
        this.osAx = osAx;
        this.osCc = osCc;
        this.osDc = osDc;
        this.osDs = osDs;
        this.osOa = osOa;
        this.osSc = osSc;
        this.osSe = osSe;
        this.pd = pd;
        this.recheckCycle = recheckCycle;
        this.remark = remark;
        this.trainMode = trainMode;
    }

    public Long getArchivesId() {
        return archivesId;
    }

    public Long getChildId() {
        return childId;
    }

    public String getDealMode() {
        return dealMode;
    }

    public Integer getEyePosition() {
        return eyePosition;
    }

    public Long getId() {
        return id;
    }

    /**
     * Reads the same field as isLocalFlag below; both accessor names exist, so a change to one
     * must be made to the other or they will disagree.
     */
    public boolean getLocalFlag() {
        return localFlag;
    }

    public Long getLocalId() {
        return localId;
    }

    public Integer getOdAx() {
        return odAx;
    }

    public Float getOdCc() {
        return odCc;
    }

    public Float getOdDc() {
        return odDc;
    }

    public Float getOdDs() {
        return odDs;
    }

    public Float getOdOa() {
        return odOa;
    }

    public Float getOdSc() {
        return odSc;
    }

    public Float getOdSe() {
        return odSe;
    }

    public Integer getOsAx() {
        return osAx;
    }

    public Float getOsCc() {
        return osCc;
    }

    public Float getOsDc() {
        return osDc;
    }

    public Float getOsDs() {
        return osDs;
    }

    public Float getOsOa() {
        return osOa;
    }

    public Float getOsSc() {
        return osSc;
    }

    public Float getOsSe() {
        return osSe;
    }

    public Integer getPd() {
        return pd;
    }

    public boolean isLocalFlag() {
        return localFlag;
    }

    public Long getQueueId() {
        return queueId;
    }

    public Integer getRecheckCycle() {
        return recheckCycle;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getTrainMode() {
        return trainMode;
    }

    public void setArchivesId(Long archivesId) {
        this.archivesId = archivesId;
    }

    public void setChildId(Long childId) {
        this.childId = childId;
    }

    public void setDealMode(String dealMode) {
        this.dealMode = dealMode;
    }

    public void setEyePosition(Integer eyePosition) {
        this.eyePosition = eyePosition;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocalFlag(boolean localFlag) {
        this.localFlag = localFlag;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public void setOdAx(Integer odAx) {
        this.odAx = odAx;
    }

    public void setOdCc(Float odCc) {
        this.odCc = odCc;
    }

    public void setOdDc(Float odDc) {
        this.odDc = odDc;
    }

    public void setOdDs(Float odDs) {
        this.odDs = odDs;
    }

    public void setOdOa(Float odOa) {
        this.odOa = odOa;
    }

    public void setOdSc(Float odSc) {
        this.odSc = odSc;
    }

    public void setOdSe(Float odSe) {
        this.odSe = odSe;
    }

    public void setOsAx(Integer osAx) {
        this.osAx = osAx;
    }

    public void setOsCc(Float osCc) {
        this.osCc = osCc;
    }

    public void setOsDc(Float osDc) {
        this.osDc = osDc;
    }

    public void setOsDs(Float osDs) {
        this.osDs = osDs;
    }

    public void setOsOa(Float osOa) {
        this.osOa = osOa;
    }

    public void setOsSc(Float osSc) {
        this.osSc = osSc;
    }

    public void setOsSe(Float osSe) {
        this.osSe = osSe;
    }

    public void setPd(Integer pd) {
        this.pd = pd;
    }

    public void setQueueId(Long queueId) {
        this.queueId = queueId;
    }

    public void setRecheckCycle(Integer recheckCycle) {
        this.recheckCycle = recheckCycle;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTrainMode(Integer trainMode) {
        this.trainMode = trainMode;
    }

    @Override
    public String toString() {
        // Builds a single-line dump in declaration order; a null boxed value prints as the word
        // null, so an unset odCc gives ", odCc=null" and a set one such as 1.5 gives ", odCc=1.5".
        StringBuilder builder = StringUtils.newBuilder("VisionBean{");
        builder.append("localId=").append(localId);
        builder.append(", localFlag=").append(localFlag);
        builder.append(", id=").append(id);
        builder.append(", archivesId=").append(archivesId);
        builder.append(", childId=").append(childId);
        builder.append(", queueId=").append(queueId);
        // Only the two String fields are wrapped in single quotes, and a null dealMode still
        // prints as dealMode='null', so the quotes alone do not show that a value was set.
        builder.append(", dealMode='").append(dealMode).append('\'');
        builder.append(", eyePosition=").append(eyePosition);
        builder.append(", odAx=").append(odAx);
        builder.append(", odCc=").append(odCc);
        builder.append(", odDc=").append(odDc);
        builder.append(", odDs=").append(odDs);
        builder.append(", odOa=").append(odOa);
        builder.append(", odSc=").append(odSc);
        builder.append(", odSe=").append(odSe);
        builder.append(", osAx=").append(osAx);
        builder.append(", osCc=").append(osCc);
        builder.append(", osDc=").append(osDc);
        builder.append(", osDs=").append(osDs);
        builder.append(", osOa=").append(osOa);
        builder.append(", osSc=").append(osSc);
        builder.append(", osSe=").append(osSe);
        builder.append(", pd=").append(pd);
        builder.append(", recheckCycle=").append(recheckCycle);
        builder.append(", remark='").append(remark).append('\'');
        builder.append(", trainMode=").append(trainMode);
        builder.append('}');
        return builder.toString();
    }
}
