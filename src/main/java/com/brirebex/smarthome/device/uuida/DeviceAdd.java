/*
 * Defines the add-device menu. Each constant is a top-level category that carries an ADD_ code
 * from DeviceUUIDAConstant, a name and an icon resource, and a list of DeviceSubAdd models. Each
 * DeviceSubAdd pairs a UUIDA device type with its own name and icon.
 * DeviceUUIDAConstant.getAddList chooses which categories appear and in what order. Every sub list
 * is built once, when the enum class initializes, and then stays attached to its constant.
 */
package com.brirebex.smarthome.device.uuida;

import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.base.util.ListBuilder;

import java.util.List;

import static com.brirebex.smarthome.device.uuida.DeviceUUIDAConstant.*;
import static com.brirebex.smarthome.device.uuida.UUIDA.*;

/**
 * The sub lists are not unique by device type. SWITCHES holds ATARZ4A1, ATARZ4A2 and ATARZ4A3
 * three times each, once per colour, and CONTROL_CENTER holds ATARWZA1 twice under different
 * names. A lookup by UUIDA alone therefore cannot tell these entries apart; only their name and
 * icon resource ids differ. QR_CODE is the only category with a null sub list. SCENE_SWITCHES,
 * CATEYE, MUSICPAD and VOICE_CONTROL_CENTER reuse the category name resource for their single sub
 * entry.
 */
public enum DeviceAdd {
    //二维码
    QR_CODE(ADD_QR_CODE, R.string.adddevice_qr_code, R.drawable.main_scan_qrcode, null),
    //槽子
    SLOT(ADD_SLOT, R.string.adddevice_slot, R.drawable.main_adddevice_slot,
            new ListBuilder<DeviceSubAdd>()
                    .add(new DeviceSubAdd(ATARW1A1, R.string.adddevice_slot_rsd_cz10w,
                            R.drawable.add_sub_device_slot))
                    .add(new DeviceSubAdd(ATARZ1A1, R.string.adddevice_slot_rsd_qtcz86,
                            R.drawable.add_sub_device_slot))
                    .getItems()
    ),
    //开关
    SWITCHES(ADD_SWITCHES, R.string.adddevice_switches, R.drawable.main_adddevice_switch,
            new ListBuilder<DeviceSubAdd>()
                    //黑
                    .add(new DeviceSubAdd(ATARZ4A1, R.string.adddevice_switches_1_black, R.drawable.add_sub_device_switchs_1_black))
                    .add(new DeviceSubAdd(ATARZ4A2, R.string.adddevice_switches_2_black, R.drawable.add_sub_device_switchs_2_black))
                    .add(new DeviceSubAdd(ATARZ4A3, R.string.adddevice_switches_3_black, R.drawable.add_sub_device_switchs_3_black))
                    //白
                    .add(new DeviceSubAdd(ATARZ4A1, R.string.adddevice_switches_1_white, R.drawable.add_sub_device_switchs_1_white))
                    .add(new DeviceSubAdd(ATARZ4A2, R.string.adddevice_switches_2_white, R.drawable.add_sub_device_switchs_2_white))
                    .add(new DeviceSubAdd(ATARZ4A3, R.string.adddevice_switches_3_white, R.drawable.add_sub_device_switchs_3_white))
                    //金
                    .add(new DeviceSubAdd(ATARZ4A1, R.string.adddevice_switches_1_gold, R.drawable.add_sub_device_switchs_1_gold))
                    .add(new DeviceSubAdd(ATARZ4A2, R.string.adddevice_switches_2_gold, R.drawable.add_sub_device_switchs_2_gold))
                    .add(new DeviceSubAdd(ATARZ4A3, R.string.adddevice_switches_3_gold, R.drawable.add_sub_device_switchs_3_gold))
                    //433开关
                    .add(new DeviceSubAdd(ATARS2A2, R.string.adddevice_switches_433_s2a2, R.drawable.add_sub_device_433_switch_2))
                    .add(new DeviceSubAdd(ATARS2A4, R.string.adddevice_switches_433_s2a4, R.drawable.add_sub_device_433_switch_4))
                    //433发射器
                    .add(new DeviceSubAdd(ATARS3A1, R.string.adddevice_switches_433_sender_s3a1, R.drawable.add_sub_device_433_sender_1))
                    //433接收器
                    .add(new DeviceSubAdd(UUIDA.ATARs1A1, R.string.adddevice_switches_433_receive_s1a1, R.drawable.add_sub_device_control_lamp_center))
                    .getItems()
    ),
    //场景开关
    SCENE_SWITCHES(ADD_SCENE_SWITCHES, R.string.adddevice_scene_switch, R.drawable.main_adddevice_scene_switch,
            new ListBuilder<DeviceSubAdd>()
                    .add(new DeviceSubAdd(ATARWQA4, R.string.adddevice_scene_switch, R.drawable.main_adddevice_scene_switch))
                    .getItems()
    ),

    //传感器
    SENSOR(ADD_SENSOR, R.string.adddevice_sensor, R.drawable.main_adddevice_sensor_temp_humi,
            new ListBuilder<DeviceSubAdd>()
                    //温湿度
                    .add(new DeviceSubAdd(ATARZ8A1, R.string.adddevice_sensor_temp_hum, R.drawable.add_sub_device_fbee_temp))
                    //门磁
                    .add(new DeviceSubAdd(ATARZ7A1, R.string.adddevice_sensor_door_magnetic, R.drawable.add_sub_device_fbee_door))
                    //急救按钮
                    .add(new DeviceSubAdd(ATARZ9A1, R.string.adddevice_sensor_emergency_btn, R.drawable.add_sub_device_alarm))
                    //红外人体
                    .add(new DeviceSubAdd(ATARZ6A1, R.string.adddevice_sensor_infrared_human, R.drawable.add_sub_device_fbee_human))
                    //可燃气体
                    .add(new DeviceSubAdd(ATARW8A1, R.string.adddevice_sensor_gas_lel, R.drawable.add_sub_device_gas_lel_sersor))
                    //PM2.5
                    .add(new DeviceSubAdd(ATARW9A1, R.string.adddevice_sensor_pm, R.drawable.add_sub_device_pm_sersor))
                    .getItems()
    ),
    //红外控制
    INFRARED(ADD_INFRARED, R.string.adddevice_infrared, R.drawable.main_adddevice_infrared,
            new ListBuilder<DeviceSubAdd>()
                    .add(new DeviceSubAdd(ATARW2A1, R.string.adddevice_infrared_rsd_hwb001w, R.drawable.add_sub_device_infrared))
                    .getItems()
    ),
    //智能门锁
    DOORLOCK(ADD_DOORLOCK, R.string.adddevice_doorlock, R.drawable.main_adddevice_doorlock,
            new ListBuilder<DeviceSubAdd>()
                    .add(new DeviceSubAdd(ATARZaA1, R.string.adddevice_doorlock_rsd_ms09, R.drawable.add_sub_device_doorlock))
                    .getItems()
    ),

    //窗帘
    CURTAIN(ADD_CURTAIN, R.string.adddevice_curtain, R.drawable.main_adddevice_curtain,
            new ListBuilder<DeviceSubAdd>()
                    .add(new DeviceSubAdd(ATARW5A1, R.string.adddevice_curtain_rsd_cl001w, R.drawable.add_sub_device_curtain))
                    .add(new DeviceSubAdd(ATARZ5A1, R.string.adddevice_curtain_rsd_dj82, R.drawable.add_sub_device_curtain))
                    .getItems()
    ),
    //推拉窗
    SLIDINGWINDOW(ADD_SLIDINGWINDOW, R.string.adddevice_slidingwindow, R.drawable.main_adddevice_slidingwindow,
            new ListBuilder<DeviceSubAdd>()
                    .add(new DeviceSubAdd(ATARW6A1, R.string.adddevice_slidingwindow_rsd_tc002w, R.drawable.add_sub_device_pushwindow))
                    .add(new DeviceSubAdd(ATARZbA1, R.string.adddevice_slidingwindow_rsd_tc001b, R.drawable.add_sub_device_pushwindow))
                    .getItems()
    ),
    //卷帘控制
    ROLLERSHUTTERS(ADD_ROLLER_SHUTTERS, R.string.adddevice_roller_shutters, R.drawable.main_adddevice_roller_shutters,
            new ListBuilder<DeviceSubAdd>()
                    .add(new DeviceSubAdd(UUIDA.ATARZcA1, R.string.adddevice_roller_shutters_rsd_cl002, R.drawable.add_sub_device_roller_shutters))
                    .getItems()
    ),

    //猫眼
    CATEYE(ADD_CATEYE, R.string.adddevice_cateye, R.drawable.main_adddevice_cateye,
            new ListBuilder<DeviceSubAdd>()
                    .add(new DeviceSubAdd(ATARW3A1, R.string.adddevice_cateye, R.drawable.add_sub_device_cateye))
                    .getItems()
    ),
    //摄像头
    CAMERA(ADD_CAMERA, R.string.adddevice_camera, R.drawable.main_adddevice_camera,
            new ListBuilder<DeviceSubAdd>()
                    .add(new DeviceSubAdd(ATARW4A1, R.string.adddevice_camera_iotc_rsd_sxj296, R.drawable.add_sub_device_camera))
                    .add(new DeviceSubAdd(ATARW4A2, R.string.adddevice_camera_ys_c2, R.drawable.add_sub_device_camera_c2))
                    .add(new DeviceSubAdd(ATARW4A3, R.string.adddevice_camera_ys_c6, R.drawable.add_sub_device_camera_c6))
                    .add(new DeviceSubAdd(ATARW4A4, R.string.adddevice_camera_yoosee, R.drawable.add_sub_device_camera))
                    .getItems()
    ),
    //控制中心
    CONTROL_CENTER(ADD_CONTROL_CENTER, R.string.adddevice_control_center, R.drawable.main_adddevice_control_center_spring_tree,
            new ListBuilder<DeviceSubAdd>()
                    //中控
                    .add(new DeviceSubAdd(ATARWZA1, R.string.adddevice_control_center_zigbee_rsd_hj6s, R.drawable.add_sub_device_control_center))
                    .add(new DeviceSubAdd(ATARWZA1, R.string.adddevice_control_center_zigbee_rsd_wg87h1, R.drawable.add_sub_device_control_center))
                    //433控制中心
                    .add(new DeviceSubAdd(UUIDA.ATARWSA1, R.string.adddevice_control_center_433_rsd_wg433, R.drawable.add_sub_device_433_control_center))
                    .getItems()
    ),
    //音乐集
    MUSICPAD(ADD_MUSICPAD, R.string.adddevice_musicpad, R.drawable.main_adddevice_musicpad,
            new ListBuilder<DeviceSubAdd>()
                    .add(new DeviceSubAdd(ATARWAA1, R.string.adddevice_musicpad, R.drawable.add_sub_device_musicpad))
                    .getItems()
    ),
    //语音控制中心
    VOICE_CONTROL_CENTER(ADD_VOICE_CONTROL_CENTER, R.string.adddevice_voice_control_center, R.drawable.main_adddevice_voice_control_center,
            new ListBuilder<DeviceSubAdd>()
                    .add(new DeviceSubAdd(ATARWBA1, R.string.adddevice_voice_control_center, R.drawable.add_sub_device_musicpad))
                    .getItems()
    ),;

    /**
     * Category code from the ADD_ constants in DeviceUUIDAConstant. The values come in groups (0
     * to 4, 11 to 12, 21 to 23, 31 to 32, 41 to 43), so they are not the same as ordinal(). For
     * example, SENSOR has ordinal 4 and code 4, but INFRARED has ordinal 5 and code 11.
     */
    public int viewType;

    /**
     * String resource id for the category name.
     */
    public int nameResId;

    /**
     * Drawable resource id for the category icon; the sub entries carry their own icons.
     */
    public int iconResId;

    /**
     * Concrete models offered under this category. It is null for QR_CODE, so it must be checked
     * before iterating. Because the enum has one instance per constant, every reader gets the same
     * list instance.
     */
    public List<DeviceSubAdd> subAdd;

    /**
     * Stores the four values as given, with no copying and no null checks. An enum constructor
     * runs once per constant during class initialization.
     */
    DeviceAdd(int viewType, int nameResId, int iconResId, List<DeviceSubAdd> subAdd) {
        this.viewType = viewType;
        this.nameResId = nameResId;
        this.iconResId = iconResId;
        this.subAdd = subAdd;
    }
}
