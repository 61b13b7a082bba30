/*
 * Holds the integer codes for add-menu categories and for device link types. It also builds the
 * ordered category and series lists from the DeviceAdd and DeviceSeries enums.
 */
package com.brirebex.smarthome.device.uuida;

import com.brirebex.smarthome.base.util.ListBuilder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * The ADD_ codes fill DeviceAdd.viewType. The SOURCE_LINKTYPE_ codes are compared with
 * UUIDA.sourceLinkType in DeviceUUIDInfo, so their values must stay in step with both uses.
 */
public class DeviceUUIDAConstant {

    //二维码
    public static final int ADD_QR_CODE = 0;
    //槽子
    public static final int ADD_SLOT = 1;
    //开关
    public static final int ADD_SWITCHES = 2;
    //场景开关
    public static final int ADD_SCENE_SWITCHES = 3;
    //传感器
    public static final int ADD_SENSOR = 4;
    //红外控制
    public static final int ADD_INFRARED = 11;
    //智能门锁
    public static final int ADD_DOORLOCK = 12;
    //窗帘
    public static final int ADD_CURTAIN = 21;
    //推拉窗
    public static final int ADD_SLIDINGWINDOW = 22;
    //卷帘
    public static final int ADD_ROLLER_SHUTTERS = 23;
    //猫眼
    public static final int ADD_CATEYE = 31;
    //摄像头
    public static final int ADD_CAMERA = 32;
    //控制中心
    public static final int ADD_CONTROL_CENTER = 41;
    //音乐集
    public static final int ADD_MUSICPAD = 42;
    //语音控制中心
    public static final int ADD_VOICE_CONTROL_CENTER = 43;

    //链路类型：1=WIFI；2=第三方链路；3=扩展链路；
    //4=zigbee，5=433
    public static final int SOURCE_LINKTYPE_WIFI = 1;
    /**
     * Third-party link devices. DeviceUUIDInfo builds a specific info class for some of them and
     * BaseUUIDAInfo for the rest.
     */
    public static final int SOURCE_LINKTYPE_THIRD = 2;
    /**
     * Extended link devices; DeviceUUIDInfo creates no info object for this type.
     */
    public static final int SOURCE_LINKTYPE_EXT = 3;
    //zigbee设备
    public static final int SOURCE_LINKTYPE_ZIGBEE = 4;
    //433设备
    public static final int SOURCE_LINKTYPE_433 = 5;

    /**
     * 链路类型
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceLinkType {
    }

    /**
     * Builds the list through a new ListBuilder on each call. QR_CODE is left out, and the order
     * does not follow the codes: ROLLERSHUTTERS (23) comes before INFRARED (11) and DOORLOCK (12).
     */
    public static List<DeviceAdd> getAddList() {
        return new ListBuilder<DeviceAdd>()
                .add(DeviceAdd.SLOT)
                .add(DeviceAdd.SWITCHES)
                .add(DeviceAdd.SCENE_SWITCHES)
                .add(DeviceAdd.SENSOR)
                .add(DeviceAdd.CURTAIN)
                .add(DeviceAdd.SLIDINGWINDOW)
                .add(DeviceAdd.ROLLERSHUTTERS)
                .add(DeviceAdd.INFRARED)
                .add(DeviceAdd.DOORLOCK)
                .add(DeviceAdd.CATEYE)
                .add(DeviceAdd.CAMERA)
                .add(DeviceAdd.CONTROL_CENTER)
                .add(DeviceAdd.MUSICPAD)
                .add(DeviceAdd.VOICE_CONTROL_CENTER)
                .getItems()
                ;
    }

    /**
     * Returns all ten series, each once, in display order rather than declaration order.
     */
    public static List<DeviceSeries> getDeviceSeriesList() {
        return new ListBuilder<DeviceSeries>()
                .add(DeviceSeries.Control_Center)
                .add(DeviceSeries.Environment_Monitor_System)
                .add(DeviceSeries.Door_System)
                .add(DeviceSeries.Switch_Slot_System)
                .add(DeviceSeries.Curtain_System)
                .add(DeviceSeries.Lighting_System)
                .add(DeviceSeries.Safe_Protect_System)
                .add(DeviceSeries.Household_Control_System)
                .add(DeviceSeries.Cloud_Manager_System)
                .add(DeviceSeries.Video_Music_System)
                .getItems();
    }
}
