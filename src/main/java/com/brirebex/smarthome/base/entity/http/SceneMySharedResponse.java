/*
 * Holds the scenes the current user has shared with others. Each SharedSceneBean describes one
 * share and lists its members, and each MembersBean can be passed between Android components
 * through a Parcel. The Parcel constructor must read fields in exactly the order writeToParcel
 * writes them, since a Parcel stores values by position, without names.
 */
package com.brirebex.smarthome.base.entity.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 我的场景共享
 */
public class SceneMySharedResponse extends BaseResponse {

    public List<SharedSceneBean> resultlist;

    public static class SharedSceneBean {

        /**
         * Only MembersBean implements Parcelable; SharedSceneBean itself cannot be written to a
         * Parcel, so only individual members can travel that way.
         */
        public List<MembersBean> members;
        public String id;
        public String sceneId;
        public int customerId;
        public int mainSubType;
        public String accessPermission;
        public String timebegin; //允许开始生效时间
        public String timeend; //允许结束生效时间
        public String datebegin; //允许开始生效日期
        public String dateend; //允许结束生效日期
        public int weekvalid; //有效星期日期（数字）
        public int msgreceive; //信息接收标志

        public int creater;
        public  String createtime;
        public int updater;
        public String updatetime;
        public String sceneName;
        public String customerName;
        public String phone;
        public String picurl;

    }

    /**
     * Parcelable account record of one share member; CREATOR rebuilds it through the protected
     * Parcel constructor.
     */
    public static class MembersBean implements Parcelable {

        public int id;
        public String loginname;
        public String password;
        public String realname;
        public String mobilephone;
        public String email;
        public String address;
        public String lastloginip;
        public String logincounts;
        public int createby;
        public String createdate;
        public String updatedate;
        public int updateby;
        public int delflag;
        public int loginpermit;
        public String lastlogindate;
        public String remarks;
        public String icon;

        @Override
        public int describeContents() {
            // Returns 0 because none of the written fields is a file descriptor or other special
            // object.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in a fixed sequence: id, the eight strings from loginname to logincounts,
            // createby, two date strings, updateby, delflag, loginpermit, then three strings. A
            // new field must be inserted at the same position in the Parcel constructor.
            dest.writeInt(this.id);
            dest.writeString(this.loginname);
            dest.writeString(this.password);
            dest.writeString(this.realname);
            dest.writeString(this.mobilephone);
            dest.writeString(this.email);
            dest.writeString(this.address);
            dest.writeString(this.lastloginip);
            dest.writeString(this.logincounts);
            dest.writeInt(this.createby);
            dest.writeString(this.createdate);
            dest.writeString(this.updatedate);
            dest.writeInt(this.updateby);
            dest.writeInt(this.delflag);
            dest.writeInt(this.loginpermit);
            dest.writeString(this.lastlogindate);
            dest.writeString(this.remarks);
            dest.writeString(this.icon);
        }

        /**
         * Leaves every field at its default, 0 for ints and null for strings.
         */
        public MembersBean() {
        }

        protected MembersBean(Parcel in) {
            // Mirrors writeToParcel step for step; a mismatch in order, or an int read where a
            // string was written, would shift every later value into the wrong field.
            this.id = in.readInt();
            this.loginname = in.readString();
            this.password = in.readString();
            this.realname = in.readString();
            this.mobilephone = in.readString();
            this.email = in.readString();
            this.address = in.readString();
            this.lastloginip = in.readString();
            this.logincounts = in.readString();
            this.createby = in.readInt();
            this.createdate = in.readString();
            this.updatedate = in.readString();
            this.updateby = in.readInt();
            this.delflag = in.readInt();
            this.loginpermit = in.readInt();
            this.lastlogindate = in.readString();
            this.remarks = in.readString();
            this.icon = in.readString();
        }

        /**
         * Lets Parcel-based APIs recreate MembersBean instances and arrays of them; newArray only
         * allocates, so every slot starts out null.
         */
        public static final Parcelable.Creator<MembersBean> CREATOR = new Parcelable.Creator<MembersBean>() {
            @Override
            public MembersBean createFromParcel(Parcel source) {
                return new MembersBean(source);
            }

            @Override
            public MembersBean[] newArray(int size) {
                return new MembersBean[size];
            }
        };
    }
}
