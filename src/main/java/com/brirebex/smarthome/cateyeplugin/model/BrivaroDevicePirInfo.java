/*
 * Holds a device's alarm settings as public ints and two strings, and round-trips them through a
 * Parcel. The eight fields are written and read in one fixed order: capture count, format, from,
 * ringtone, sensitivity, sense time, to, volume. No value is range-checked, so whatever is
 * reported or stored passes through unchanged.
 */
package com.brirebex.smarthome.cateyeplugin.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The alarm (PIR) parameters of a device, as the device reports them. from names the device.
 * Parcelable so the settings screens can pass it on; the field order in writeToParcel and the
 * Parcel constructor is the wire format.
 */
public class BrivaroDevicePirInfo implements Parcelable {

    /**
     * Required by Parcelable; it builds each instance through the Parcel constructor below.
     */
    public static final Creator<BrivaroDevicePirInfo> CREATOR = new Creator<BrivaroDevicePirInfo>() {
        @Override
        public BrivaroDevicePirInfo createFromParcel(Parcel source) {
            return new BrivaroDevicePirInfo(source);
        }

        @Override
        public BrivaroDevicePirInfo[] newArray(int size) {
            return new BrivaroDevicePirInfo[size];
        }
    };

    public int captureNum;
    public int format;
    public String from;
    public int ringtone;
    public int sensitivity;
    public int senseTime;
    public String to;
    public int volume;

    /**
     * Arguments follow the field order, not the toString labels; sensitivity and senseTime print
     * as sense_sensitivity and sense_time.
     */
    public BrivaroDevicePirInfo(int captureNum, int format, String from, int ringtone, int sensitivity,
                                int senseTime, String to, int volume) {
        this.captureNum = captureNum;
        this.format = format;
        this.from = from;
        this.ringtone = ringtone;
        this.sensitivity = sensitivity;
        this.senseTime = senseTime;
        this.to = to;
        this.volume = volume;
    }

    /**
     * Each read must mirror a write at the same position in writeToParcel. Strings sit in the
     * third and seventh slots, so swapping an int read with a string read misaligns everything
     * after it.
     */
    protected BrivaroDevicePirInfo(Parcel in) {
        this.captureNum = in.readInt();
        this.format = in.readInt();
        this.from = in.readString();
        this.ringtone = in.readInt();
        this.sensitivity = in.readInt();
        this.senseTime = in.readInt();
        this.to = in.readString();
        this.volume = in.readInt();
    }

    @Override
    public String toString() {
        return "BrivaroDevicePirInfo{" +
                "capture_num=" + captureNum +
                ", format=" + format +
                ", from='" + from + '\'' +
                ", ringtone=" + ringtone +
                ", sense_sensitivity=" + sensitivity +
                ", sense_time=" + senseTime +
                ", to='" + to + '\'' +
                ", volume=" + volume +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.captureNum);
        dest.writeInt(this.format);
        dest.writeString(this.from);
        dest.writeInt(this.ringtone);
        dest.writeInt(this.sensitivity);
        dest.writeInt(this.senseTime);
        dest.writeString(this.to);
        dest.writeInt(this.volume);
    }
}
