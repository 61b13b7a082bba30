/*
 * Holds one wifi scan result: parallel arrays of ids, signal levels and names, plus a count and
 * the index of the selected entry. setData replaces all five fields at once, and getSelectedName
 * reads the selected name only when the index and array length agree with count. The class is
 * Parcelable so a result can be put in a Bundle or Intent. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * modle for wifi detect result
 */

public class YooseeWifiModle implements Parcelable {
    /**
     * Valid only when it is below count; getSelectedName returns null otherwise.
     */
    public int selectedIndex; // index into names of the selected wifi
    /**
     * getSelectedName needs names.length to equal this value exactly.
     */
    public int count; // expected length of names
    public int ids[];
    public int signalLevels[];
    public String names[];

    public YooseeWifiModle() {
    }

    /**
     * Stores the given arrays by reference, so later changes by the caller show through here.
     */
    public void setData(int selectedIndex, int count, int[] ids, int[] signalLevels, String[] names) {
        this.selectedIndex = selectedIndex;
        this.count = count;
        this.ids = ids;
        this.signalLevels = signalLevels;
        this.names = names;
    }

    public String getSelectedName() {
        // For example, with count 3 and three names, index 1 gives names[1] while index 3 gives
        // null. Only the upper bound is checked.
        if (selectedIndex >= count
                || this.names == null || this.names.length != count)
            return null;
        else
            return names[selectedIndex];
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor.
        dest.writeInt(this.selectedIndex);
        dest.writeInt(this.count);
        // A null array is written so that createIntArray reads it back as null.
        dest.writeIntArray(this.ids);
        dest.writeIntArray(this.signalLevels);
        dest.writeStringArray(this.names);
    }

    protected YooseeWifiModle(Parcel in) {
        this.selectedIndex = in.readInt();
        this.count = in.readInt();
        // Reads fields back in the order writeToParcel wrote them.
        this.ids = in.createIntArray();
        this.signalLevels = in.createIntArray();
        this.names = in.createStringArray();
    }

    public static final Parcelable.Creator<YooseeWifiModle> CREATOR = new Parcelable.Creator<YooseeWifiModle>() {
        @Override
        public YooseeWifiModle createFromParcel(Parcel source) {
            // Used by Android when unparceling this type from a Bundle or Intent.
            return new YooseeWifiModle(source);
        }

        @Override
        public YooseeWifiModle[] newArray(int size) {
            return new YooseeWifiModle[size];
        }
    };
}
