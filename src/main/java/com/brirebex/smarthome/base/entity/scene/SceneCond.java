/*
 * Models one scene condition that compares a device stream against value by an operation code,
 * with an enable flag, and makes it Parcelable so it can be passed inside Android Parcels. Gson
 * maps the camel-case fields to lower-case JSON keys. writeToParcel and the Parcel constructor
 * must keep the same field order, and CREATOR rebuilds instances through that constructor.
 */
package com.brirebex.smarthome.base.entity.scene;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SceneCond implements Parcelable {
    /**
     * 用户添加条件编辑时, 给条件赋一个ID
     * 保存到服务器后服务器会自动赋予一个新的真实ID
     */
    public static final String CondAddPrefix = "addSceneCondId";


    /**
     * 未知操作
     */
    public static final int OPERATION_UNKNOW = 0;
    /**
     * 小于
     */
    public static final int OPERATION_SMALLTHAN = 1;
    /**
     * 等于
     */
    public static final int OPERATION_EQUAL = 2;

    /**
     * 大于
     */
    public static final int OPERATION_LARGETHAN = 3;


    /**
     * 有效
     */
    public static final int ENABLE = 0;
    /**
     * 无效
     */
    public static final int DISENABLE = 1;

    /**
     * Either a server ID or, for a condition added in the editor, a CondAddPrefix ID that
     * NewScene.clearWillAddCondIds blanks before saving.
     */
    public String id;

    @SerializedName("sceneid")
    public String sceneId;

    @SerializedName("deviceid")
    public String deviceId;//设备id

    @SerializedName("streamid")
    public String streamId;

    public String value;//比较值

    /**
     * 比较操作：1：小于；2：等于；3：大于
     */
    public int operation;
    public int enable;// 0: 有效；1：无效

    @SerializedName("devicetype")
    public String deviceType;
    public  int creater;

    public SceneCond() {
    }

    /**
     * Maps the three comparison codes to their Chinese labels; OPERATION_UNKNOW or any other
     * number gives an empty string.
     */
    public static String getOperationName(int operation) {
        String result = "";
        if (operation == OPERATION_SMALLTHAN)
            result = "小于";
        else if (operation == OPERATION_EQUAL)
            result = "等于";
        else if (operation == OPERATION_LARGETHAN)
            result = "大于";
        return result;
    }


    @Override
    public String toString() {
        return "SceneCond{" +
                "id='" + id + '\'' +
                ", sceneId='" + sceneId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", streamId='" + streamId + '\'' +
                ", value='" + value + '\'' +
                ", operation=" + operation +
                ", enable=" + enable +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine fields in declaration order with strings and ints interleaved; a new field must
     * go at the same position here and in SceneCond(Parcel), or every later read lands on the
     * wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.sceneId);
        dest.writeString(this.deviceId);
        dest.writeString(this.streamId);
        dest.writeString(this.value);
        dest.writeInt(this.operation);
        dest.writeInt(this.enable);
        dest.writeString(this.deviceType);
        dest.writeInt(this.creater);
    }


    /**
     * Reads back in exactly the order writeToParcel wrote.
     */
    protected SceneCond(Parcel in) {
        this.id = in.readString();
        this.sceneId = in.readString();
        this.deviceId = in.readString();
        this.streamId = in.readString();
        this.value = in.readString();
        this.operation = in.readInt();
        this.enable = in.readInt();
        this.deviceType = in.readString();
        this.creater = in.readInt();
    }

    /**
     * Required by Parcelable so Android can rebuild single instances and arrays of this type.
     */
    public static final Creator<SceneCond> CREATOR = new Creator<SceneCond>() {
        @Override
        public SceneCond createFromParcel(Parcel source) {
            return new SceneCond(source);
        }

        @Override
        public SceneCond[] newArray(int size) {
            return new SceneCond[size];
        }
    };
}
