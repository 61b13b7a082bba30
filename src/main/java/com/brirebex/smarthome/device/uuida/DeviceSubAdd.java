/*
 * Parcelable model of one add-device choice. It pairs a UUIDA device type with name and icon
 * resource ids so the choice can be passed between Android components.
 */
package com.brirebex.smarthome.device.uuida;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceSubAdd implements Parcelable {

    public int iconResId;

    public int nameResId;

    public UUIDA uuida;

    /**
     * Leaves both resource ids at 0, so this form carries only the device type.
     */
    public DeviceSubAdd(UUIDA uuida) {
        this.uuida = uuida;
    }

    public DeviceSubAdd(UUIDA uuida, int nameResId, int iconResId) {
        this.uuida = uuida;
        this.nameResId = nameResId;
        this.iconResId = iconResId;
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. A null or unrecognised
     * enum name makes valueOf throw; the exception is caught and uuida is set to null instead of
     * the read failing.
     */
    protected DeviceSubAdd(Parcel in) {
        String uuidaName = in.readString();
        try {
            uuida = UUIDA.valueOf(uuidaName);
        } catch (Exception e) {
            uuida = null;
        }
        nameResId = in.readInt();
        iconResId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the enum by name rather than ordinal, so reordering the UUIDA constants does not
        // change what is read back. A missing type is written as null.
        dest.writeString(uuida == null ? null : uuida.name());
        dest.writeInt(nameResId);
        dest.writeInt(iconResId);
    }

    public static final Creator<DeviceSubAdd> CREATOR = new Creator<DeviceSubAdd>() {
        @Override
        public DeviceSubAdd createFromParcel(Parcel in) {
            return new DeviceSubAdd(in);
        }

        @Override
        public DeviceSubAdd[] newArray(int size) {
            return new DeviceSubAdd[size];
        }
    };
}
