/*
 * Carries a device's status and settings report (battery, storage, Wi-Fi, alarm and light
 * switches, versions, serial number, ringtone) and passes it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must handle the fifteen fields in the same
 * order and with the same types, so adding a field means changing both. Switch fields stored as
 * ints count as on only when they equal 1. toDisplayString turns the fields into a multi-line
 * summary with Chinese labels.
 */
package com.brirebex.smarthome.cateyeplugin.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class BrivaroDeviceDetail implements Parcelable {

    /**
     * The Android framework uses CREATOR to rebuild instances from a Parcel; it hands the Parcel
     * to the protected constructor.
     */
    public static final Creator<BrivaroDeviceDetail> CREATOR = new Creator<BrivaroDeviceDetail>() {
        @Override
        public BrivaroDeviceDetail createFromParcel(Parcel source) {
            return new BrivaroDeviceDetail(source);
        }

        @Override
        public BrivaroDeviceDetail[] newArray(int size) {
            return new BrivaroDeviceDetail[size];
        }
    };

    public String from;
    public String to;
    public int batteryLevel;
    public int batteryStatus;
    /**
     * toDisplayString labels both storage sizes as megabytes and wifiLevel as a value from 0 to 4.
     */
    public int storageTotalSize;
    public int storageFreeSize;
    public String wifiConfig;
    public int wifiLevel;
    /**
     * alarmEnable and dbLightEnable act as switches: only the value 1 means enabled, and any other
     * number, including 0 or 2, reads as off.
     */
    public int alarmEnable;
    public int dbLightEnable;
    public String hwVersion;
    public String swVersion;
    public String sn;
    /**
     * doorbellRing holds a ringtone code as a string, and doorbellRingName is the name used for
     * codes other than "0", "1" and "2".
     */
    public String doorbellRing;
    public String doorbellRingName;




    public BrivaroDeviceDetail() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; any mismatch would shift every later value
     * into the wrong field.
     */
    protected BrivaroDeviceDetail(Parcel in) {
        this.from = in.readString();
        this.to = in.readString();
        this.batteryLevel = in.readInt();
        this.batteryStatus = in.readInt();
        this.storageTotalSize = in.readInt();
        this.storageFreeSize = in.readInt();
        this.wifiConfig = in.readString();
        this.wifiLevel = in.readInt();
        this.alarmEnable = in.readInt();
        this.dbLightEnable = in.readInt();
        this.hwVersion = in.readString();
        this.swVersion = in.readString();
        this.sn = in.readString();
        this.doorbellRing = in.readString();
        this.doorbellRingName = in.readString();
    }

    public BrivaroDeviceDetail(String from, String to, int batteryLevel, int batteryStatus, int storageTotalSize, int storageFreeSize, String wifiConfig, int wifiLevel, int alarmEnable, int dbLightEnable, String hwVersion, String swVersion, String sn, String doorbellRing, String doorbellRingName) {
        this.from = from;
        this.to = to;
        this.batteryLevel = batteryLevel;
        this.batteryStatus = batteryStatus;
        this.storageTotalSize = storageTotalSize;
        this.storageFreeSize = storageFreeSize;
        this.wifiConfig = wifiConfig;
        this.wifiLevel = wifiLevel;
        this.alarmEnable = alarmEnable;
        this.dbLightEnable = dbLightEnable;
        this.hwVersion = hwVersion;
        this.swVersion = swVersion;
        this.sn = sn;
        this.doorbellRing = doorbellRing;
        this.doorbellRingName = doorbellRingName;
    }


    @Override
    public String toString() {
        return "BrivaroDeviceDetail{" +
                "from='" + from + '\'' +
                ", to='" + to + '\'' +
                ", battery_level=" + batteryLevel +
                ", battery_status=" + batteryStatus +
                ", storage_total_size=" + storageTotalSize +
                ", storage_free_size=" + storageFreeSize +
                ", wifi_config='" + wifiConfig + '\'' +
                ", wifi_level=" + wifiLevel +
                ", alarm_enable=" + alarmEnable +
                ", db_light_enable=" + dbLightEnable +
                ", hw_version='" + hwVersion + '\'' +
                ", sw_version='" + swVersion + '\'' +
                ", sn='" + sn + '\'' +
                ", doorbell_ring='" + doorbellRing + '\'' +
                ", doorbell_ring_name='" + doorbellRingName + '\'' +
                '}';
    }

    public boolean isAlarmEnabled() {
        return alarmEnable == 1;
    }

    public boolean isDbLightEnabled() {
        return dbLightEnable == 1;
    }

    /**
     * A switch on a String throws NullPointerException when doorbellRing is null. Codes "0" to "2"
     * map to fixed preset names. Code "3" and every other value return doorbellRingName, or the
     * custom-ringtone label when that name is null or empty. For example, "5" with name "Chime"
     * returns "Chime".
     */
    public String getDoorbellRingSound() {
        switch (doorbellRing) {
            case "0":
                return "铃声一";
            case "1":
                return "铃声二";
            case "2":
                return "铃声三";
            case "3":
                return TextUtils.isEmpty(doorbellRingName) ? "自定义铃声" : doorbellRingName;
            default:
                return TextUtils.isEmpty(doorbellRingName) ? "自定义铃声" : doorbellRingName;
        }
    }

    /**
     * The serial line prints the deviceSn argument, not the sn field. The SDK line is added only
     * when sdkVersion is non-empty. Every line ends with a newline, so the result does too. Null
     * string fields print as "null".
     */
    public String toDisplayString(String deviceSn, String sdkVersion) {
        StringBuilder sb = new StringBuilder();
        sb.append("电量：").append(batteryLevel).append("%\n");
        sb.append("电池状态：").append(batteryStatus).append("\n");
        sb.append("总存储空间(MB)：").append(storageTotalSize).append("\n");
        sb.append("剩余存储空间(MB)：").append(storageFreeSize).append("\n");
        sb.append("当前连接的网络 SSID：").append(wifiConfig).append("\n");
        sb.append("信号强度(0~4)：").append(wifiLevel).append("\n");
        sb.append("报警开启状态：").append(isAlarmEnabled() ? "开启" : "关闭").append("\n");
        sb.append("门铃灯开启状态：").append(isDbLightEnabled() ? "开启" : "关闭").append("\n");
        sb.append("硬件版本号：").append(hwVersion).append("\n");
        sb.append("软件版本号：").append(swVersion).append("\n");
        sb.append("SN 号：").append(deviceSn).append("\n");
        sb.append("门铃铃声：").append(getDoorbellRingSound()).append("\n");
        if (!TextUtils.isEmpty(sdkVersion)) {
            sb.append("sdk版本：").append(sdkVersion).append("\n");
        }
        return sb.toString();
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the wire format the Parcel constructor reads back; the flags argument is
     * ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.from);
        dest.writeString(this.to);
        dest.writeInt(this.batteryLevel);
        dest.writeInt(this.batteryStatus);
        dest.writeInt(this.storageTotalSize);
        dest.writeInt(this.storageFreeSize);
        dest.writeString(this.wifiConfig);
        dest.writeInt(this.wifiLevel);
        dest.writeInt(this.alarmEnable);
        dest.writeInt(this.dbLightEnable);
        dest.writeString(this.hwVersion);
        dest.writeString(this.swVersion);
        dest.writeString(this.sn);
        dest.writeString(this.doorbellRing);
        dest.writeString(this.doorbellRingName);
    }
}
