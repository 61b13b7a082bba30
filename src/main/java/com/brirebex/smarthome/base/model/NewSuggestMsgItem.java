/*
 * Holds one feedback message and its reply: the sender's phone and email, category, version,
 * content and creation date, plus the reply text, uid, reply date and a read flag. The constructor
 * takes every field in declaration order, and toString prints them all.
 */
package com.brirebex.smarthome.base.model;

import java.util.Date;

/**
 * 反馈消息
 */
public class NewSuggestMsgItem {

    public int id;
    public String phone;
    public String email ;
    public String category ;
    public String version ;
    public String content;
    public Date createDate;
    public String reply ;
    public int uid ;
    public Date reply_date ;
    public int state; //	是否已读 0未读 1已读

    /**
     * The Date arguments are stored as the same references, not copies, so later changes to them
     * show through.
     */
    public NewSuggestMsgItem(int id, String phone, String email, String category, String version, String content, Date createDate, String reply, int uid, Date reply_date, int state) {
        this.id = id;
        this.phone = phone;
        this.email = email;
        this.category = category;
        this.version = version;
        this.content = content;
        this.createDate = createDate;
        this.reply = reply;
        this.uid = uid;
        this.reply_date = reply_date;
        this.state = state;
    }

    @Override
    public String toString() {
        // Dates print through Date.toString, so their text follows the default time zone.
        return "NewSuggestMsgItem{" +
                "id=" + id +
                ", phone='" + phone + '\'' +
                ", email='" + email + '\'' +
                ", category='" + category + '\'' +
                ", version='" + version + '\'' +
                ", content='" + content + '\'' +
                ", createDate=" + createDate +
                ", reply='" + reply + '\'' +
                ", uid=" + uid +
                ", reply_date=" + reply_date +
                ", state=" + state +
                '}';
    }
}
