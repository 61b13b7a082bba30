/*
 * Mutable record of one contact's ID, idProtery, status, device type, subtype and defence state;
 * setters return this so updates can be chained, and init overwrites all six fields at once.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.model;

/**
 * yoosee用户的实体类，用于存储好友的信息
 */
public class YooseeFriendBean {

    private String contactId;//这个显示的是设备id
    private int idProtery;
    private int status;
    private int devType;
    private int subType;
    private int defenceState;

    /**
     * Needs all six values; with no no-argument constructor, init is the way to refill an existing
     * instance.
     */
    public YooseeFriendBean(String contactId, int idProtery, int status, int devType, int subType, int defenceState) {
        this.contactId = contactId;
        this.idProtery = idProtery;
        this.status = status;
        this.devType = devType;
        this.subType = subType;
        this.defenceState = defenceState;
    }

    /**
     * Assigns every field exactly as the constructor does, so an existing instance can be reused
     * for another contact instead of allocating a new one.
     */
    public void init(String contactId, int idProtery, int status, int devType, int subType, int defenceState) {
        this.contactId = contactId;
        this.idProtery = idProtery;
        this.status = status;
        this.devType = devType;
        this.subType = subType;
        this.defenceState = defenceState;
    }

    public String getContactId() {
        return contactId;
    }

    /**
     * Each setter returns this, so calls chain: bean.setStatus(1).setDefenceState(0) updates two
     * fields in one expression.
     */
    public YooseeFriendBean setContactId(String contactId) {
        this.contactId = contactId;
        return this;
    }

    public int getIdProtery() {
        return idProtery;
    }

    public YooseeFriendBean setIdProtery(int idProtery) {
        this.idProtery = idProtery;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public YooseeFriendBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getDevType() {
        return devType;
    }

    public YooseeFriendBean setDevType(int devType) {
        this.devType = devType;
        return this;
    }

    public int getSubType() {
        return subType;
    }

    public YooseeFriendBean setSubType(int subType) {
        this.subType = subType;
        return this;
    }

    public int getDefenceState() {
        return defenceState;
    }

    public YooseeFriendBean setDefenceState(int defenceState) {
        this.defenceState = defenceState;
        return this;
    }

    /**
     * Includes every field, contactId in quotes and the five ints bare.
     */
    @Override
    public String toString() {
        return "YooseeFriendBean{" +
                "contactId='" + contactId + '\'' +
                ", idProtery=" + idProtery +
                ", status=" + status +
                ", devType=" + devType +
                ", subType=" + subType +
                ", defenceState=" + defenceState +
                '}';
    }
}
