/*
 * Models one device and its optional live state, and moves both between screens as a Parcel. The
 * outer object writes its four own fields and then the nested Online object, which writes its five
 * fields in the same order its constructor reads them. isOnline joins the two, so a device with no
 * Online entry counts as offline. All fields are public and mutable.
 */
package com.brirebex.smarthome.cateyeplugin.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A cat eye of the account. deviceId is its bid, the id every request names; bdyName is its
 * name, which the app's device uuid carries after the type prefix. online stays null until an
 * "onlines" entry with the same bid is attached. Parcelable so the screens can pass it on; the
 * field order in writeToParcel and the Parcel constructor is the wire format.
 */
public class BrivaroDevice implements Parcelable {

    /**
     * Parcelable requires this public static CREATOR. createFromParcel delegates to the Parcel
     * constructor, so it reads fields in the order writeToParcel wrote them.
     */
    public static final Creator<BrivaroDevice> CREATOR = new Creator<BrivaroDevice>() {
        @Override
        public BrivaroDevice createFromParcel(Parcel source) {
            return new BrivaroDevice(source);
        }

        @Override
        public BrivaroDevice[] newArray(int size) {
            return new BrivaroDevice[size];
        }
    };

    public String deviceId;
    public String bdyName;
    public String nickName;
    public int role;
    public Online online;

    /**
     * Leaves online null, so isOnline reports false until an entry is assigned.
     */
    public BrivaroDevice(String bid, String name, String nick, int role) {
        this.deviceId = bid;
        this.bdyName = name;
        this.nickName = nick;
        this.role = role;
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, the role int, then the
     * Online parcelable. Adding or moving a field on one side without the other shifts every later
     * read.
     */
    protected BrivaroDevice(Parcel in) {
        this.deviceId = in.readString();
        this.bdyName = in.readString();
        this.nickName = in.readString();
        this.role = in.readInt();
        // Online's own class loader is passed so the nested type can be found when unparcelling. A
        // null online written by writeParcelable comes back as null.
        this.online = in.readParcelable(Online.class.getClassLoader());
    }

    /**
     * Online only with an attached online entry whose status is 1.
     */
    public boolean isOnline() {
        // For example, an entry with status 0 gives false, and so does no entry at all.
        return online != null && online.status == 1;
    }

    @Override
    public String toString() {
        return "BrivaroDevice{" +
                "bid='" + deviceId + '\'' +
                ", name='" + bdyName + '\'' +
                ", nick='" + nickName + '\'' +
                ", role=" + role +
                ", online=" + online +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.deviceId);
        dest.writeString(this.bdyName);
        dest.writeString(this.nickName);
        dest.writeInt(this.role);
        // writeParcelable records the Online class name before its fields and accepts null, so a
        // device without an entry still parcels.
        dest.writeParcelable(this.online, flags);
    }

    /**
     * The live state of a device, from the "onlines" array.
     */
    public static class Online implements Parcelable {

        /**
         * Same CREATOR contract as the outer class; readParcelable needs it to rebuild the nested
         * entry.
         */
        public static final Creator<Online> CREATOR = new Creator<Online>() {
            @Override
            public Online createFromParcel(Parcel source) {
                return new Online(source);
            }

            @Override
            public Online[] newArray(int size) {
                return new Online[size];
            }
        };

        public String bid;
        public String uid;
        public int remoteUpgrade;
        public int status;
        public String nid;

        /**
         * The entry's bid is what ties it to a BrivaroDevice's deviceId, and nothing here checks
         * that the two match.
         */
        public Online(String bid, String uid, int remote_upgrade, int status, String nid) {
            this.bid = bid;
            this.uid = uid;
            this.remoteUpgrade = remote_upgrade;
            this.status = status;
            this.nid = nid;
        }

        /**
         * Reads bid, uid, remoteUpgrade, status and nid in that order, matching writeToParcel.
         */
        protected Online(Parcel in) {
            this.bid = in.readString();
            this.uid = in.readString();
            this.remoteUpgrade = in.readInt();
            this.status = in.readInt();
            this.nid = in.readString();
        }

        @Override
        public String toString() {
            return "Online{" +
                    "bid='" + bid + '\'' +
                    ", uid='" + uid + '\'' +
                    ", remoteupg=" + remoteUpgrade +
                    ", status=" + status +
                    ", nid='" + nid + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bid);
            dest.writeString(this.uid);
            dest.writeInt(this.remoteUpgrade);
            dest.writeInt(this.status);
            dest.writeString(this.nid);
        }
    }
}
