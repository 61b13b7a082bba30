/*
 * Holds one camera's name, login, address, UID and type, moves between Android components as a
 * Parcelable, and derives a device UUID from the UID and type. Identity is the UID plus the
 * effective password: equals compares those two, and hashCode uses the UID alone, so equal models
 * always hash alike. The public account and password getters fall back to the shared defaults when
 * the stored value is null or empty.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.brirebex.smarthome.device.uuida.UUIDA;

public class CameraModel implements Parcelable {


    public String devName = "";//摄像头名字
    private String viewAccount;//可视化用户名
    private String viewPwd;//可视化密码
    private String devUid = ""; //UID
    private String ip;  //iP 地址
    /**
     * Defaults to 1001, one of the three types getUUID maps; any other value makes getUUID return
     * null.
     */
    private int devType = 1001;
    public static final String DEF_VIEWPWD = "admin";
    public static final String DEF_VIEWACCOUNT = "admin";

    public CameraModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other shifts every later field.
     */
    protected CameraModel(Parcel in) {
        devName = in.readString();
        viewAccount = in.readString();
        viewPwd = in.readString();
        devUid = in.readString();
        ip = in.readString();
        devType = in.readInt();
    }

    public static final Creator<CameraModel> CREATOR = new Creator<CameraModel>() {
        @Override
        public CameraModel createFromParcel(Parcel in) {
            return new CameraModel(in);
        }

        @Override
        public CameraModel[] newArray(int size) {
            return new CameraModel[size];
        }
    };

    public int getDevType() {
        return devType;
    }

    public void setDevType(int devType) {
        this.devType = devType;
    }

    private String getViewAccount() {
        return viewAccount;
    }

    /**
     * Null and empty both count as unset through TextUtils.isEmpty, so an empty string also yields
     * DEF_VIEWACCOUNT.
     */
    public String getViewAccountWithDef() {
        return TextUtils.isEmpty(viewAccount) ?
                DEF_VIEWACCOUNT : viewAccount;
    }


    public void setViewAccount(String viewAccount) {
        this.viewAccount = viewAccount;
    }

    private String getViewPwd() {
        return viewPwd;
    }

    public String getViewPwdWithDef() {
        return TextUtils.isEmpty(viewPwd) ?
                DEF_VIEWPWD : viewPwd;
    }

    public void setViewPwd(String viewPwd) {
        this.viewPwd = viewPwd;
    }

    /**
     * Leaves devName at its empty default, ip null and devType at 1001.
     */
    public CameraModel(String devUid, String viewAccount, String viewPwd) {

        this.devUid = devUid;
        this.viewAccount = viewAccount;
        this.viewPwd = viewPwd;

    }

    public String getDevUid() {
        return devUid;
    }

    public void setDevUid(String devUid) {
        this.devUid = devUid;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    @Override
    public int hashCode() {
        // Only devUid feeds the hash, which stays consistent with equals because equal models
        // share a devUid; a null or empty UID gives 0 + 31 = 31.
        int hashCode = 0;
        hashCode = (devUid != null) ? devUid.hashCode() : 0;
        hashCode += 31;
        return hashCode;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o instanceof CameraModel) {
            CameraModel temp = (CameraModel) o;
            // The password side compares effective values, so a model with a null password equals
            // one whose password is DEF_VIEWPWD; name, account, ip and type are ignored.
            result = TextUtils.equals(temp.getDevUid(), this.getDevUid())
                    && TextUtils.equals(temp.getViewPwdWithDef(), this.getViewPwdWithDef());
        }
        return result;
    }

    @Override
    public String toString() {
        return "CameraModel{" +
                "devName='" + devName + '\'' +
                ", viewAccount='" + viewAccount + '\'' +
                ", viewPwd='" + viewPwd + '\'' +
                ", devUid='" + devUid + '\'' +
                ", ip='" + ip + '\'' +
                ", devType=" + devType +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(devName);
        dest.writeString(viewAccount);
        dest.writeString(viewPwd);
        dest.writeString(devUid);
        dest.writeString(ip);
        dest.writeInt(devType);
    }

    /**
     * Returns null for a null or empty UID or a type outside 1001, 1002 and 1003; otherwise
     * prepends the matching UUIDA prefix, with 1002 mapping to ATARW4A4 and 1003 to ATARW4A2.
     */
    public String getUUID() {
        String uuid = null;
        if (TextUtils.isEmpty(devUid)) {
            return null;
        } else if (devType == 1001) {
            uuid = UUIDA.ATARW4A1.prefix + devUid;
        } else if (devType == 1003) {
            uuid = UUIDA.ATARW4A2.prefix + devUid;
        } else if (devType == 1002) {
            uuid = UUIDA.ATARW4A4.prefix + devUid;
        }
        return uuid;
    }
}
