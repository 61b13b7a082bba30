/*
 * Catalogues each supported device kind as an enum constant whose eight-character name is also the
 * prefix that starts a device UUID. Each constant carries a tag, a DeviceSeries, list, share, add,
 * bind and scene resource ids, a link type, a stream list and a needGetSteamInfo flag. The
 * constructor splits the constant's own name into version, brand, device and model parts, and
 * getUUIDA maps a UUID string back to its constant by looking up its first eight characters.
 * Constants that support timers override getDeviceSetTimerDetailItems and getSteamIdValueStr.
 * getDeviceSetTimerItems calls getSteamIdValueStr on every stream of each timer rule and pairs the
 * text with the time and weekdays parsed from the rule's expression. Static and instance
 * predicates then classify constants by identity, for example as switches, gateways or passive
 * switches.
 */
package com.brirebex.smarthome.device.uuida;

import android.text.TextUtils;

import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;
import com.brirebex.smarthome.base.model.ISteamInfo;
import com.brirebex.smarthome.base.util.ListBuilder;
import com.brirebex.smarthome.device.control.StreamValue;
import com.brirebex.smarthome.device.control.TimeRuleItem;
import com.brirebex.smarthome.device.control.TimerSchedule;
import com.brirebex.smarthome.device.stream.CurtainCommand;
import com.brirebex.smarthome.device.stream.CurtainControl;
import com.brirebex.smarthome.device.stream.EnvironmentSensor;
import com.brirebex.smarthome.device.stream.GasStream;
import com.brirebex.smarthome.device.stream.GatewayResetCommand;
import com.brirebex.smarthome.device.stream.InfraredStream;
import com.brirebex.smarthome.device.stream.MusicControl;
import com.brirebex.smarthome.device.stream.UsbPlugSeat;
import com.brirebex.smarthome.device.stream.SocketControl;
import com.brirebex.smarthome.device.stream.MultiSensor;
import com.brirebex.smarthome.device.stream.DoorSensor;
import com.brirebex.smarthome.device.stream.DoorLock;
import com.brirebex.smarthome.device.stream.AlarmStateStream;
import com.brirebex.smarthome.device.stream.PresenceStateStream;
import com.brirebex.smarthome.device.stream.ClimateStream;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 设备UUID生成规则,设备ID<br/>
 * 长度8个字符<br>
 * <p>
 * 商标:TAR<br/>
 * 设备:W1<br/>
 * 型号:A1<br/>
 *
 * <br/><br/>
 * <p>
 * 用法：<br/>
 * 1、isUnknownUUIDA()进行格式匹配<br/>
 * 2、getUUIDA()转换为枚举{@link UUIDA}对象<br/>
 */
public enum UUIDA {

    /**
     * Plug seat on link type 1 with a single UsbPlugSeat stream. ATARZ1A1 reuses both of its timer
     * overrides, so any change here changes that constant too. Arguments for every constant come
     * in this order: tag, series, list layout, colour drawable, simple drawable, bind icon, scene
     * icon, needGetSteamInfo, sourceLinkType, streams.
     */
    ATARW1A1("slot",
            DeviceSeries.Switch_Slot_System, //开关插座系统
            R.layout.device_item_slot,
            R.drawable.device_share_slot,
            R.drawable.main_adddevice_slot,
            R.drawable.bind_device_slot_large,
            R.drawable.scene_device_slot,
            true,
            1,
            new ListBuilder<ISteamInfo>()
                    .add(UsbPlugSeat.PLUGSEAT1)
                    .getItems()) {

        // Only the first StreamValue is built with the extra true argument. TimerSchedule always
        // comes last.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimeRuleItem item) {
            return new ListBuilder<>()
                    .add(new StreamValue(item, UsbPlugSeat.PLUGSEAT1, true))
                    .add(new TimerSchedule(item))
                    .getItems();
        }

        // Gives text only for a stream whose id equals PLUGSEAT1's stream id and returns null for
        // any other, which getDeviceSetTimerItems skips. The raw value is turned into a label by
        // the stream's codeToLabel callback.
        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            String deviceSetTimerText = null;
            if (UsbPlugSeat.PLUGSEAT1.streamid().equals(stream.stream_id)) {
                String opreate = UsbPlugSeat.PLUGSEAT1.commandType.codeToLabel.call(stream.value);
                // For a stream name N and label L the text is "N/L ". The trailing space lets
                // getDeviceSetTimerItems concatenate the texts of several streams.
                deviceSetTimerText = UsbPlugSeat.PLUGSEAT1.streamname() + "/" + opreate + " ";
            }
            return deviceSetTimerText;
        }
    },

    /**
     * Infrared device with three InfraredStream streams. It keeps the base methods, so
     * getSteamIdValueStr always returns null and getDeviceSetTimerItems always returns null for
     * it.
     */
    ATARW2A1("infrared",
            DeviceSeries.Household_Control_System, // 家居控制系统
            R.layout.device_item_infrared,
            R.drawable.device_share_infrared,
            R.drawable.main_adddevice_infrared,
            R.drawable.bind_device_infrared_large,
            R.drawable.scene_device_infrared,
            false,
            1,
            new ListBuilder<ISteamInfo>()
                    .add(InfraredStream.LEARN1)
                    .add(InfraredStream.LEARNDATA1)
                    .add(InfraredStream.SENDCONTROL1)
                    .getItems()),

    /**
     * Passes -1 in place of a bind icon id and null for streams, so code that reads steams or
     * bindIconResId from this constant meets both values.
     */
    ATARW3A1("cateye",
            DeviceSeries.Safe_Protect_System, //安防监控系统
            R.layout.device_item_cateye,
            R.drawable.device_share_cateye,
            R.drawable.main_adddevice_cateye,
            -1,
            R.drawable.scene_device_cateye,
            false,
            2,
            null),

    /**
     * Four constants share the tag "camera", the same layout, series and link type 2, and differ
     * only in icon resources. The tag alone therefore does not pick out one constant.
     */
    ATARW4A1("camera",
            DeviceSeries.Safe_Protect_System, //安防监控系统
            R.layout.device_item_camera,
            R.drawable.device_share_camera,
            R.drawable.main_adddevice_camera,
            R.drawable.bind_device_camera_large,
            R.drawable.scene_device_camera,
            false,
            2,
            null),

    ATARW4A2("camera",
            DeviceSeries.Safe_Protect_System, //安防监控系统
            R.layout.device_item_camera,
            R.drawable.device_share_camera_c2,
            R.drawable.main_adddevice_camera_c2,
            R.drawable.bind_device_camera_large_c2,
            R.drawable.scene_device_camera_c2,
            false,
            2,
            null),

    ATARW4A3("camera",
            DeviceSeries.Safe_Protect_System, //安防监控系统
            R.layout.device_item_camera,
            R.drawable.device_share_camera_c6,
            R.drawable.main_adddevice_camera_c6,
            R.drawable.bind_device_camera_large_c6,
            R.drawable.scene_device_camera_c6,
            false,
            2,
            null),


    ATARW4A4("camera",
            DeviceSeries.Safe_Protect_System, //安防监控系统
            R.layout.device_item_camera,
            R.drawable.device_share_camera_ysee,
            R.drawable.main_adddevice_camera_ysee,
            R.drawable.bind_device_camera_large_ysee,
            R.drawable.scene_device_camera_ysee,
            false,
            2,
            null),


    /**
     * Curtain with percentage, work and reverse streams. Timers use only WORK1, and ATARZ5A1
     * delegates both timer methods here.
     */
    ATARW5A1("curtain",
            DeviceSeries.Curtain_System, //窗帘系统
            R.layout.device_item_curtain,
            R.drawable.device_share_curtain,
            R.drawable.main_adddevice_curtain,
            R.drawable.bind_device_curtain_large,
            R.drawable.scene_device_curtain,
            false,
            1,
            new ListBuilder<ISteamInfo>()
                    .add(CurtainCommand.PERCENTAGE1)
                    .add(CurtainCommand.WORK1)
                    .add(CurtainCommand.REVERSE1)
                    .getItems()) {

        // Builds one StreamValue for WORK1 followed by the TimerSchedule. The percentage and
        // reverse streams get no timer row.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimeRuleItem item) {
            return new ListBuilder<>()
                    .add(new StreamValue(item, CurtainCommand.WORK1, true))
                    .add(new TimerSchedule(item))
                    .getItems();
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            String deviceSetTimerText = null;
            if (CurtainCommand.WORK1.streamid().equals(stream.stream_id)) {
                // Unlike the CurtainControl constants, the label callback here is read from
                // WORK1's option field rather than from commandType.
                String opreate = CurtainCommand.WORK1.option.codeToLabel.call(stream.value);
                deviceSetTimerText = CurtainCommand.WORK1.streamname() + "/" + opreate + " ";
            }
            return deviceSetTimerText;
        }
    },

    /**
     * Uses CurtainControl streams rather than CurtainCommand ones. Its timer code matches ATARZbA1
     * and ATARZcA1 line for line but is written out separately in each.
     */
    ATARW6A1("slidingWindow",
            DeviceSeries.Curtain_System, //窗帘系统
            R.layout.device_item_slidingwindow,
            R.drawable.device_share_slidingwindow,
            R.drawable.main_adddevice_slidingwindow,
            R.drawable.bind_device_slidingwindow_large,
            R.drawable.scene_device_slidwindow,
            false,
            1,
            new ListBuilder<ISteamInfo>()
                    .add(CurtainControl.PERCENTAGE1)
                    .add(CurtainControl.WORK1)
                    .add(CurtainControl.REVERSE1)
                    .getItems()) {
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimeRuleItem item) {
            return new ListBuilder<>()
                    .add(new StreamValue(item, CurtainControl.WORK1, true))
                    .add(new TimerSchedule(item))
                    .getItems();
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            String deviceSetTimerText = null;
            // Only WORK1 produces text. A PERCENTAGE1 or REVERSE1 stream in the same rule returns
            // null and adds nothing to the row.
            if (CurtainControl.WORK1.streamid().equals(stream.stream_id)) {
                String opreate = CurtainControl.WORK1.commandType.codeToLabel.call(stream.value);
                deviceSetTimerText = CurtainControl.WORK1.streamname() + "/" + opreate + " ";
            }
            return deviceSetTimerText;
        }
    },

    /**
     * Gas sensor with state and concentration streams. It has no timer overrides, so its
     * getDeviceSetTimerItems result is always null.
     */
    ATARW8A1("gasLELSensor",
            DeviceSeries.Environment_Monitor_System,
            R.layout.device_item_sensor_gas_lel,
            R.drawable.device_share_gas_lel_sersor,
            R.drawable.main_adddevice_gas_lel_sersor,
            R.drawable.bind_device_gas_lel_sersor_large,
            R.drawable.scene_device_gas_lel_sersor,
            true,
            1,
            new ListBuilder<ISteamInfo>()
                    .add(GasStream.STATE1)
                    .add(GasStream.CONCENTRATION1)
                    .getItems()),

    /**
     * Lists five EnvironmentSensor streams in the order temperature, humidity, PM1, PM2.5, PM10.
     */
    ATARW9A1("PMSensor",
            DeviceSeries.Environment_Monitor_System,//环境监控系统
            R.layout.device_item_sensor_pm,
            R.drawable.device_share_pm_sersor,
            R.drawable.main_adddevice_device_pm_sersor,
            R.drawable.bind_device_pm_sersor_large,
            R.drawable.scene_device_pm_sersor,
            true,
            1,
            new ListBuilder<ISteamInfo>()
                    .add(EnvironmentSensor.TEMPERATURE)
                    .add(EnvironmentSensor.HUMIDITY)
                    .add(EnvironmentSensor.PM1)
                    .add(EnvironmentSensor.PM25)
                    .add(EnvironmentSensor.PM10)
                    .getItems()),

    /**
     * Voice control panel on link type 1 with six MultiSensor streams. needGetSteamInfo is false.
     */
    ATARWBA1("voiceControlPanel",
            DeviceSeries.Cloud_Manager_System,//云管家系统
            R.layout.device_item_voice_control_center,
            R.drawable.device_share_voice_control_center,
            R.drawable.main_adddevice_voice_control_center,
            R.drawable.bind_device_voice_control_center_large,
            R.drawable.scene_device_voice_control_center,
            false,
            1,
            new ListBuilder<ISteamInfo>()
                    .add(MultiSensor.AIRQUALITY1)
                    .add(MultiSensor.LIGHT1)
                    .add(MultiSensor.STATE1)
                    .add(MultiSensor.TEMPERATURE)
                    .add(MultiSensor.HUMIDITY)
                    .add(MultiSensor.SPEAKTEXT)
                    .getItems()),

    /**
     * Has null streams and uses device_scene_switch as both its colour drawable and its scene
     * icon. It is not one of the constants isSwitch accepts.
     */
    ATARWQA4("sceneSwitch",
            DeviceSeries.Switch_Slot_System, //开关插座系统
            R.layout.device_item_scene_switch,
            R.drawable.device_scene_switch,
            R.drawable.main_adddevice_scene_switch,
            R.drawable.bind_device_scene_switch_large,
            R.drawable.device_scene_switch,
            false,
            1,
            null),

    /**
     * Zigbee slot on link type 4, listing SocketControl.PLUGSEAT1 as its only stream.
     */
    ATARZ1A1("zigbeeSlot",
            DeviceSeries.Switch_Slot_System, //开关插座系统
            R.layout.device_item_slot,
            R.drawable.device_share_slot,
            R.drawable.main_adddevice_slot,
            R.drawable.bind_device_slot_large,
            R.drawable.scene_device_slot,
            true,
            4,
            new ListBuilder<ISteamInfo>()
                    .add(SocketControl.PLUGSEAT1)
                    .getItems()) {

        // Delegates to ATARW1A1, so this constant's timer rows and stream texts are exactly those
        // of ATARW1A1 and change whenever that constant changes.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimeRuleItem item) {
            return ATARW1A1.getDeviceSetTimerDetailItems(item);
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            return ATARW1A1.getSteamIdValueStr(stream);
        }
    },

    /**
     * Single-gang zigbee switch. isSwitch accepts it, but with one stream isMultiSwitch returns
     * false.
     */
    ATARZ4A1("zigbeeSwitche1",
            DeviceSeries.Switch_Slot_System, //开关插座系统
            R.layout.device_item_switches_1,
            R.drawable.device_share_switches_1,
            R.drawable.main_adddevice_switches_1,
            R.drawable.bind_device_switches_large,
            R.drawable.scene_device_switch1,
            true,
            4,
            new ListBuilder<ISteamInfo>()
                    .add(SocketControl.POWER1)
                    .getItems()) {

        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimeRuleItem item) {
            return new ListBuilder<>()
                    .add(new StreamValue(item, SocketControl.POWER1, true))
                    .add(new TimerSchedule(item))
                    .getItems();
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            String deviceSetTimerText = null;
            if (SocketControl.POWER1.streamid().equals(stream.stream_id)) {
                String opreate = SocketControl.POWER1.commandType.codeToLabel.call(stream.value);
                deviceSetTimerText = SocketControl.POWER1.streamname() + "/" + opreate + " ";
            }
            return deviceSetTimerText;
        }
    },

    /**
     * Two-gang zigbee switch. Both POWER1 and POWER2 get timer rows, and with two streams
     * isMultiSwitch returns true.
     */
    ATARZ4A2("zigbeeSwitche2",
            DeviceSeries.Switch_Slot_System, //开关插座系统
            R.layout.device_item_switches_2,
            R.drawable.device_share_switches_2,
            R.drawable.main_adddevice_switches_2,
            R.drawable.bind_device_switches_large,
            R.drawable.scene_device_switch2,
            true,
            4,
            new ListBuilder<ISteamInfo>()
                    .add(SocketControl.POWER1)
                    .add(SocketControl.POWER2)
                    .getItems()) {

        // Rows follow gang order: POWER1, then POWER2, then the schedule.
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimeRuleItem item) {
            return new ListBuilder<>()
                    .add(new StreamValue(item, SocketControl.POWER1, true))
                    .add(new StreamValue(item, SocketControl.POWER2))
                    .add(new TimerSchedule(item))
                    .getItems();
        }

        // The else-if chain gives each stream at most one text, with POWER1's id tested first. A
        // rule that carries both gangs gets one text per stream, and getDeviceSetTimerItems joins
        // them.
        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            String deviceSetTimerText = null;
            if (SocketControl.POWER1.streamid().equals(stream.stream_id)) {
                String opreate = SocketControl.POWER1.commandType.codeToLabel.call(stream.value);
                deviceSetTimerText = SocketControl.POWER1.streamname() + "/" + opreate + " ";
            } else if (SocketControl.POWER2.streamid().equals(stream.stream_id)) {
                String opreate = SocketControl.POWER2.commandType.codeToLabel.call(stream.value);
                deviceSetTimerText = SocketControl.POWER2.streamname() + "/" + opreate + " ";
            }
            return deviceSetTimerText;
        }
    },

    /**
     * Three-gang version. isMultiSwitch returns true for it.
     */
    ATARZ4A3("zigbeeSwitche3",
            DeviceSeries.Switch_Slot_System, //开关插座系统
            R.layout.device_item_switches_3,
            R.drawable.device_share_switches_3,
            R.drawable.main_adddevice_switches_3,
            R.drawable.bind_device_switches_large,
            R.drawable.scene_device_switch3,
            true,
            4,
            new ListBuilder<ISteamInfo>()
                    .add(SocketControl.POWER1)
                    .add(SocketControl.POWER2)
                    .add(SocketControl.POWER3)
                    .getItems()) {

        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimeRuleItem item) {
            return new ListBuilder<>()
                    .add(new StreamValue(item, SocketControl.POWER1, true))
                    .add(new StreamValue(item, SocketControl.POWER2))
                    .add(new StreamValue(item, SocketControl.POWER3))
                    .add(new TimerSchedule(item))
                    .getItems();
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            String deviceSetTimerText = null;
            if (SocketControl.POWER1.streamid().equals(stream.stream_id)) {
                String opreate = SocketControl.POWER1.commandType.codeToLabel.call(stream.value);
                deviceSetTimerText = SocketControl.POWER1.streamname() + "/" + opreate + " ";
            } else if (SocketControl.POWER2.streamid().equals(stream.stream_id)) {
                String opreate = SocketControl.POWER2.commandType.codeToLabel.call(stream.value);
                deviceSetTimerText = SocketControl.POWER2.streamname() + "/" + opreate + " ";
            } else if (SocketControl.POWER3.streamid().equals(stream.stream_id)) {
                String opreate = SocketControl.POWER3.commandType.codeToLabel.call(stream.value);
                deviceSetTimerText = SocketControl.POWER3.streamname() + "/" + opreate + " ";
            }
            return deviceSetTimerText;
        }
    },

    /**
     * Zigbee curtain that passes -1 for the bind icon. It shares ATARW5A1's CurtainCommand streams
     * and its timer logic.
     */
    ATARZ5A1("zigbeeCurtain",
            DeviceSeries.Curtain_System, //窗帘系统
            R.layout.device_item_curtain,
            R.drawable.device_share_curtain,
            R.drawable.main_adddevice_curtain,
            -1,
            R.drawable.scene_device_curtain,
            false,
            4,
            new ListBuilder<ISteamInfo>()
                    .add(CurtainCommand.PERCENTAGE1)
                    .add(CurtainCommand.WORK1)
                    .add(CurtainCommand.REVERSE1)
                    .getItems()) {

        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimeRuleItem item) {
            return ATARW5A1.getDeviceSetTimerDetailItems(item);
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            return ATARW5A1.getSteamIdValueStr(stream);
        }
    },

    /**
     * Same streams, resources and timer code as ATARW6A1, but on link type 4.
     */
    ATARZbA1("zigbeeSlidingWindow",
            DeviceSeries.Curtain_System, //窗帘系统
            R.layout.device_item_slidingwindow,
            R.drawable.device_share_slidingwindow,
            R.drawable.main_adddevice_slidingwindow,
            R.drawable.bind_device_slidingwindow_large,
            R.drawable.scene_device_slidwindow,
            false,
            4,
            new ListBuilder<ISteamInfo>()
                    .add(CurtainControl.PERCENTAGE1)
                    .add(CurtainControl.WORK1)
                    .add(CurtainControl.REVERSE1)
                    .getItems()) {
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimeRuleItem item) {
            return new ListBuilder<>()
                    .add(new StreamValue(item, CurtainControl.WORK1, true))
                    .add(new TimerSchedule(item))
                    .getItems();
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            String deviceSetTimerText = null;
            if (CurtainControl.WORK1.streamid().equals(stream.stream_id)) {
                String opreate = CurtainControl.WORK1.commandType.codeToLabel.call(stream.value);
                deviceSetTimerText = CurtainControl.WORK1.streamname() + "/" + opreate + " ";
            }
            return deviceSetTimerText;
        }
    },

    /**
     * Roller shutters also drive CurtainControl streams, with their own layout and icons.
     */
    ATARZcA1("zigbeeRollerShutters",
            DeviceSeries.Curtain_System, //窗帘系统
            R.layout.device_item_roller_shutters,
            R.drawable.device_share_roller_shutters,
            R.drawable.main_adddevice_roller_shutters,
            R.drawable.bind_device_roller_shutters_large,
            R.drawable.scene_device_roller_shutters,
            false,
            4,
            new ListBuilder<ISteamInfo>()
                    .add(CurtainControl.PERCENTAGE1)
                    .add(CurtainControl.WORK1)
                    .add(CurtainControl.REVERSE1)
                    .getItems()) {

        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimeRuleItem item) {
            return new ListBuilder<>()
                    .add(new StreamValue(item, CurtainControl.WORK1, true))
                    .add(new TimerSchedule(item))
                    .getItems();
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            String deviceSetTimerText = null;
            if (CurtainControl.WORK1.streamid().equals(stream.stream_id)) {
                String opreate = CurtainControl.WORK1.commandType.codeToLabel.call(stream.value);
                deviceSetTimerText = CurtainControl.WORK1.streamname() + "/" + opreate + " ";
            }
            return deviceSetTimerText;
        }
    },

    /**
     * Zigbee presence sensor with a single PresenceStateStream stream. isHaveVoltage returns true
     * for it, as it does for the next three sensors and for ATARZaA1.
     */
    ATARZ6A1("zigbeeInfraredSensor",
            DeviceSeries.Environment_Monitor_System,//环境监控系统
            R.layout.device_item_sensor_human,
            R.drawable.device_share_sensor_human,
            R.drawable.device_main_sensor_human,
            -1,
            R.drawable.scene_device_zg_infrared,
            true,
            4,
            new ListBuilder<ISteamInfo>()
                    .add(PresenceStateStream.STATE1)
                    .getItems()),

    ATARZ7A1("zigbeeDoorMagnetic",
            DeviceSeries.Environment_Monitor_System,//环境监控系统
            R.layout.device_item_sensor_door,
            R.drawable.device_share_sensor_door,
            R.drawable.device_main_sensor_door,
            -1,
            R.drawable.scene_device_door_magnetic,
            true,
            4,
            new ListBuilder<ISteamInfo>()
                    .add(DoorSensor.STATE1)
                    .getItems()),

    /**
     * Lists HUMIDITY before TEMPERATURE, the reverse of the order ATARW9A1 uses.
     */
    ATARZ8A1("zigbeeTemperatureHumidity",
            DeviceSeries.Environment_Monitor_System,//环境监控系统
            R.layout.device_item_sensor_temp_humi,
            R.drawable.device_share_sensor_temp,
            R.drawable.main_adddevice_sensor_temp_humi,
            -1,
            R.drawable.scene_device_tem_humidity,
            true,
            4,
            new ListBuilder<ISteamInfo>()
                    .add(ClimateStream.HUMIDITY)
                    .add(ClimateStream.TEMPERATURE)
                    .getItems()),

    ATARZ9A1("zigbeeEmergencyPushBtn",
            DeviceSeries.Environment_Monitor_System,//环境监控系统
            R.layout.device_item_sensor_alarm,
            R.drawable.device_share_sensor_alarm,
            R.drawable.device_main_sensor_alarm,
            -1,
            R.drawable.scene_device_push_btn,
            true,
            4,
            new ListBuilder<ISteamInfo>()
                    .add(AlarmStateStream.STATE1)
                    .getItems()),

    /**
     * Zigbee gateway on link type 1 with a -1 scene icon and four GatewayResetCommand streams.
     */
    ATARWZA1("controlCenterZigbee",
            DeviceSeries.Control_Center,// 控制中心
            R.layout.device_item_control_center,
            R.drawable.device_share_control_center_spring,
            R.drawable.main_adddevice_control_center_spring_tree,
            R.drawable.bind_device_control_center,
            -1,
            false,
            1,
            new ListBuilder<ISteamInfo>()
                    .add(GatewayResetCommand.JOINNETWORK1)
                    .add(GatewayResetCommand.DELDEVICE1)
                    .add(GatewayResetCommand.REBOOT1)
                    .add(GatewayResetCommand.QUERYINFO1)
                    .getItems()) {
        // Together with ATARWSA1, the only constant for which isGate returns true.
        @Override
        public boolean isGate() {
            return true;
        }
    },

    /**
     * 433 gateway with null streams. It shares its simple drawable with ATARWZA1.
     */
    ATARWSA1("controlCenter433",
            DeviceSeries.Control_Center,// 控制中心
            R.layout.device_item_433_control_center,
            R.drawable.device_share_433_control_center_spring,
            R.drawable.main_adddevice_control_center_spring_tree,
            R.drawable.bind_device_433_control_center_large,
            -1,
            false,
            1,
            null) {
        @Override
        public boolean isGate() {
            return true;
        }
    },

    /**
     * Zigbee door lock with operate and state streams and no bind icon.
     */
    ATARZaA1("zigbeeDoorlock",
            DeviceSeries.Door_System, //门锁系统
            R.layout.device_item_doorlock,
            R.drawable.device_share_doorlock,
            R.drawable.main_adddevice_doorlock,
            -1,
            R.drawable.scene_device_door_lock,
            false,
            4,
            new ListBuilder<ISteamInfo>()
                    .add(DoorLock.OPERATE1)
                    .add(DoorLock.STATE1)
                    .getItems()),

    /**
     * Music pad on link type 2 with ten MusicControl streams and no timer overrides.
     */
    ATARWAA1("musicPad",
            DeviceSeries.Video_Music_System,//视听娱乐系统
            R.layout.device_item_musicpad,
            R.drawable.device_share_musicpad,
            R.drawable.main_adddevice_musicpad,
            -1,
            R.drawable.scene_device_musicpad,
            false,
            2,
            new ListBuilder<ISteamInfo>()
                    .add(MusicControl.START_MUSIC)
                    .add(MusicControl.PLAY_MUSIC)
                    .add(MusicControl.NEXT_MUSIC)
                    .add(MusicControl.PREVIOUS_MUSIC)
                    .add(MusicControl.PAUSE_MUSIC)
                    .add(MusicControl.EXIT_MUSIC)
                    .add(MusicControl.PLAY_MUSIC_TIME)
                    .add(MusicControl.CHANGE_MODE)
                    .add(MusicControl.CHANGE_VOICE)
                    .add(MusicControl.GET_SONG)
                    .getItems()),

    /**
     * Passes -1 for every layout and icon id and null for streams, so it carries only its tag,
     * series and link type.
     */
    ATARWCA1("mirrorSystem",
            DeviceSeries.Control_Center,// 控制中心
            -1,
            -1,
            -1,
            -1,
            -1,
            false,
            2,
            null),

    /**
     * 433 square one-gang switch on link type 5. It reuses ATARZ4A1's tag "zigbeeSwitche1", has no
     * timer overrides, and counts as a passive, passive-scene and touch switch.
     */
    ATARS2A1("zigbeeSwitche1",
            DeviceSeries.Switch_Slot_System, //开关插座系统
            R.layout.device_item_433_square_switches_1,
            R.drawable.device_share_433_square_switches_1,
            R.drawable.main_adddevice_433_square_switches_1,
            R.drawable.bind_device_433_square_switch1_large,
            R.drawable.scene_device_433_square_switch1,
            false,
            5,
            new ListBuilder<ISteamInfo>()
                    .add(SocketControl.POWER1)
                    .getItems()),

    /**
     * Shares its tag with ATARZ4A2. isSwitch does not list it, so isMultiSwitch returns false even
     * though it has two streams.
     */
    ATARS2A2("zigbeeSwitche2",
            DeviceSeries.Switch_Slot_System, //开关插座系统
            R.layout.device_item_433_square_switches_2,
            R.drawable.device_share_433_square_switches_2,
            R.drawable.main_adddevice_433_square_switches_2,
            R.drawable.bind_device_433_square_switch2_large,
            R.drawable.scene_device_433_square_switch2,
            false,
            5,
            new ListBuilder<ISteamInfo>()
                    .add(SocketControl.POWER1)
                    .add(SocketControl.POWER2)
                    .getItems()),

    /**
     * Uses circle icons, while the other ATARS2 constants use square ones.
     */
    ATARS2A3("zigbeeSwitche3",
            DeviceSeries.Switch_Slot_System, //开关插座系统
            R.layout.device_item_433_circle_switches_3,
            R.drawable.device_share_433_circle_switches_3,
            R.drawable.main_adddevice_433_circle_switches_3,
            R.drawable.bind_device_433_circle_switch3_large,
            R.drawable.scene_device_433_circle_switch3,
            false,
            5,
            new ListBuilder<ISteamInfo>()
                    .add(SocketControl.POWER1)
                    .add(SocketControl.POWER2)
                    .add(SocketControl.POWER3)
                    .getItems()),

    /**
     * Four-gang switch, and the only constant that lists POWER4.
     */
    ATARS2A4("433Switche4",
            DeviceSeries.Switch_Slot_System, //开关插座系统
            R.layout.device_item_433_square_switches_4,
            R.drawable.device_share_433_square_switches_4,
            R.drawable.main_adddevice_433_square_switches_4,
            R.drawable.bind_device_433_square_switch4_large,
            R.drawable.scene_device_433_square_switch4,
            false,
            5,
            new ListBuilder<ISteamInfo>()
                    .add(SocketControl.POWER1)
                    .add(SocketControl.POWER2)
                    .add(SocketControl.POWER3)
                    .add(SocketControl.POWER4)
                    .getItems()),

    /**
     * The only ATARS constant with timer overrides and needGetSteamInfo set to true. It is also
     * one of the five passive switches.
     */
    ATARS3A1("433Sender",
            DeviceSeries.Switch_Slot_System,
            R.layout.device_item_433_sender_1,
            R.drawable.device_share_433_sender_1,
            R.drawable.main_adddevice_433_sender_1,
            R.drawable.bind_device_433_sender_1_large,
            R.drawable.scene_device_433_sender_1,
            true,
            5,
            new ListBuilder<ISteamInfo>()
                    .add(SocketControl.POWER1)
                    .getItems()) {
        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimeRuleItem item) {
            return new ListBuilder<>()
                    .add(new StreamValue(item, SocketControl.POWER1, true))
                    .add(new TimerSchedule(item))
                    .getItems();
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            String deviceSetTimerText = null;
            if (SocketControl.POWER1.streamid().equals(stream.stream_id)) {
                String opreate = SocketControl.POWER1.commandType.codeToLabel.call(stream.value);
                deviceSetTimerText = SocketControl.POWER1.streamname() + "/" + opreate + " ";
            }
            return deviceSetTimerText;
        }
    },

    /**
     * Lighting_System receiver whose name has a lowercase s, so getUUIDA matches it only when the
     * UUID uses that exact case. It is on link type 5 but is not in the passive-switch lists.
     */
    ATARs1A1("433OneChannleReceiver",
            DeviceSeries.Lighting_System, //照明系统
            R.layout.device_item_channel_receiver_1,
            R.drawable.device_share_433_channel_receiver_1,
            R.drawable.main_adddevice_433_channel_receiver_1,
            R.drawable.bind_device_433_channel_receiver_1_large,
            R.drawable.scene_device_433_channel_receiver_1,
            true,
            5,
            new ListBuilder<ISteamInfo>()
                    .add(SocketControl.POWER1)
                    .getItems()) {

        @Override
        public List<Object> getDeviceSetTimerDetailItems(TimeRuleItem item) {
            return new ListBuilder<>()
                    .add(new StreamValue(item, SocketControl.POWER1, true))
                    .add(new TimerSchedule(item))
                    .getItems();
        }

        @Override
        public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
            String deviceSetTimerText = null;
            if (SocketControl.POWER1.streamid().equals(stream.stream_id)) {
                String opreate = SocketControl.POWER1.commandType.codeToLabel.call(stream.value);
                deviceSetTimerText = SocketControl.POWER1.streamname() + "/" + opreate + " ";
            }
            return deviceSetTimerText;
        }
    },;


    /**
     * UUID版本
     */
    public static final String UUIDA_VERSION = "A";

    /**
     * 商标长度
     */
    public static final int UUIDA_BRAND_LEN = 3;

    /**
     * 设备长度
     */
    public static final int UUIDA_DEVICE_LEN = 2;

    /**
     * 型号长度
     */
    public static final int UUIDA_MODEL_LEN = 2;

    /**
     * UUID前缀长度
     */
    public static final int UUIDA_PREFIX_LEN = 1 + UUIDA_BRAND_LEN + UUIDA_DEVICE_LEN + UUIDA_MODEL_LEN;

    /**
     * UUID长度
     */
    public static final int UUIDA_LEN = 24;


    /**
     * 将字符串转换为设备枚举
     *
     * @param uuid 设备UUID
     * @return 对应的枚举，无法匹配时为null
     */
    public static UUIDA getUUIDA(String uuid) {
        // Matching uses Enum.valueOf on the first eight characters, so it is case-sensitive and
        // ignores everything after the prefix. For example, a uuid that starts with "ATARZ4A2"
        // yields ATARZ4A2 whatever follows.
        UUIDA result = null;
        // A null or empty uuid, or one shorter than eight characters, returns null before
        // substring could throw.
        if (TextUtils.isEmpty(uuid) || uuid.length() < UUIDA_PREFIX_LEN) return result;
        try {
            // valueOf throws when no constant has that name, and the catch turns that into a null
            // result.
            result = valueOf(uuid.substring(0, UUIDA_PREFIX_LEN));
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * 是否为未知的UUID格式<br/>
     * 这里可以根据UUID的规则进行判定<br/>
     * <p/>
     * 如果要判定已知的，使用{@link #getUUIDA}
     *
     * @param uuid 设备UUID
     */
    public static boolean isUnknownUUIDA(String uuid) {
        // Checks format only. It returns true for any string of eight or more characters that
        // starts with "ATAR", known constants included, so getUUIDA is needed to tell known
        // prefixes apart.
        return !TextUtils.isEmpty(uuid) &&
                uuid.length() >= UUIDA_PREFIX_LEN &&
                uuid.startsWith("ATAR");
    }

    /**
     * UUID
     */
    public final String uuidVersion;
    /**
     * 标签
     */
    public final String tag;
    /**
     * 商标
     */
    public final String brand;
    /**
     * 设备
     */
    public final String device;
    /**
     * 型号
     */
    public final String model;
    /**
     * UUID前缀
     */
    public final String prefix;

    /**
     * 设备接入类型：<br>
     * 4-zigbee   5-433
     */
    public final int sourceLinkType;

    /**
     * 设备列表的演示布局(Resource ID)
     */
    public final int defListLayoutId;
    /**
     * 列表颜色图标
     */
    public final int colorDrawableResId;
    /**
     * 列表简单图标
     */
    public final int simpleDrawableResId;

    /**
     * 绑定时大图标
     */
    public final int bindIconResId;

    /**
     * 场景图标
     */
    public final int sceneIconResId;

    /**
     * 设备系列
     */
    public DeviceSeries deviceSeries;
    /**
     * 设备功能集合
     */
    public List<ISteamInfo> steams;
    /**
     * 是否需要获取steams信息
     */
    public boolean needGetSteamInfo;


    /**
     * Slices brand, device and model out of the constant's own name after the one-character
     * version. For ATARW1A1 that gives "TAR" from index 1 to 4, "W1" from 4 to 6 and "A1" from 6
     * to 8. A name shorter than eight characters makes substring throw while the enum class
     * initialises.
     */
    private UUIDA(String tag,
                  DeviceSeries deviceSeries,
                  int defListLayoutId,
                  int colorDrawableResId,
                  int simpleDrawableResId,
                  int bindIconResId,
                  int sceneIconResId,
                  boolean needGetSteamInfo,
                  int sourceLinkType,
                  List<ISteamInfo> steams) {
        this.uuidVersion = UUIDA_VERSION;
        this.tag = tag;
        // 商标、设备、型号取自枚举名
        this.brand = name().substring(uuidVersion.length(), uuidVersion.length() + UUIDA_BRAND_LEN);
        this.device = name().substring(uuidVersion.length() + UUIDA_BRAND_LEN, uuidVersion.length() + UUIDA_BRAND_LEN + UUIDA_DEVICE_LEN);
        this.model = name().substring(uuidVersion.length() + UUIDA_BRAND_LEN + UUIDA_DEVICE_LEN, uuidVersion.length() + UUIDA_BRAND_LEN + UUIDA_DEVICE_LEN + UUIDA_MODEL_LEN);
        // Rebuilds the eight-character prefix. It equals name() for every constant here, because
        // each name starts with UUIDA_VERSION "A".
        this.prefix = this.uuidVersion + this.brand + this.device + this.model;
        this.sourceLinkType = sourceLinkType;

        this.defListLayoutId = defListLayoutId;

        this.colorDrawableResId = colorDrawableResId;
        this.simpleDrawableResId = simpleDrawableResId;
        this.bindIconResId = bindIconResId;
        this.sceneIconResId = sceneIconResId;

        // Stores the list reference, which may be null. steams, deviceSeries and needGetSteamInfo
        // are public and non-final, so an assignment through one constant is seen by every user of
        // that constant.
        this.steams = steams;

        this.deviceSeries = deviceSeries;

        this.needGetSteamInfo = needGetSteamInfo;
    }

    /**
     * 设备定时器设置的子详情页集合
     * 只用来显示详情功能列表或二级菜单用
     */
    public List<Object> getDeviceSetTimerDetailItems(TimeRuleItem timeRuleItem) {
        // Base version returns null. Only the overriding constants supply timer detail rows, each
        // built as StreamValue items followed by a TimerSchedule.
        return null;
    }

    /**
     * 获取该类型设备一条数据的显示文案
     *
     * @param stream 设备的一条具体数据
     * @return 显示的文本
     */
    public String getSteamIdValueStr(DeviceTimeGetResponse.Stream stream) {
        // Base version returns null, so for constants without an override every stream yields no
        // text and getDeviceSetTimerItems returns null.
        return null;
    }

    /**
     * One display row built by getDeviceSetTimerItems. It holds the source rule, whether its state
     * is 1, the parsed hour and minute, and the formatted time, weekday and stream texts.
     */
    public static class DeviceSetTimerItemInfo {
        public TimeRuleItem info;
        public boolean isOpen;
        public int hourOfDay;
        public int minute;
        public String timeStr;
        public String weekStr;
        public String steamIdValueStr;

        public DeviceSetTimerItemInfo(TimeRuleItem info, boolean isOpen, int hourOfDay, int minute, String timeStr, String weekStr, String steamIdValueStr) {
            this.info = info;
            this.isOpen = isOpen;
            this.hourOfDay = hourOfDay;
            this.minute = minute;
            this.timeStr = timeStr;
            this.weekStr = weekStr;
            this.steamIdValueStr = steamIdValueStr;
        }

        @Override
        public String toString() {
            // Leaves out info, hourOfDay and minute, and prints isOpen under the label use.
            return "DeviceSetTimerItemInfo{" +
                    "timeStr='" + timeStr + '\'' +
                    ", weekStr='" + weekStr + '\'' +
                    ", steamIdValueStr='" + steamIdValueStr + '\'' +
                    ", use=" + isOpen +
                    '}';
        }
    }

    /**
     * {@link TimeRuleItem}集合转为定时器设置的子详情页文本信息
     * 只用来显示详情按定时器列表功能用
     */
    public List<DeviceSetTimerItemInfo> getDeviceSetTimerItems(List<? extends TimeRuleItem> timeRuleItems) {
        // Null or empty input returns null. So does input in which every rule is skipped, so the
        // caller never receives an empty list.
        if (timeRuleItems == null || timeRuleItems.isEmpty()) return null;
        List<DeviceSetTimerItemInfo> deviceSetTimerItems = new ArrayList<>();
        for (TimeRuleItem timeRuleItem : timeRuleItems) {
            DeviceSetTimerItemInfo item;
            // Null rules and rules without streams are dropped without a row. Each continue below
            // skips only the current rule.
            if (timeRuleItem == null) continue;
            List<DeviceTimeGetResponse.Stream> streams = timeRuleItem.streamList();
            if (streams == null || streams.isEmpty()) continue;
            String deviceSetTimerText = "";
            for (DeviceTimeGetResponse.Stream stream : streams) {
                if (stream == null) continue;
                // Joins the non-null text of every non-null stream in the rule. Each override ends its text
                // with a space, so two matched streams read "<name1>/<text1> <name2>/<text2> ".
                String steamIdValueStr = getSteamIdValueStr(stream);
                if (steamIdValueStr != null) deviceSetTimerText += steamIdValueStr;
            }
            // A rule in which none of the streams is recognised by this constant's
            // getSteamIdValueStr is dropped.
            if (TextUtils.isEmpty(deviceSetTimerText)) continue;
            // Only a state of exactly 1 counts as on. Any other value, 0 included, gives false.
            boolean use = 1 == timeRuleItem.state();
            String expression = timeRuleItem.expression();
            if (TextUtils.isEmpty(expression)) continue;
            //以空格分隔：第2项为分，第3项为时，第6项为星期
            String es[] = expression.split(" ");
            // Expressions with fewer than six space-separated fields are dropped.
            if (es.length < 6) continue;
            // Minute and hour must pass isDigitsOnly and the weekday field must be non-empty.
            // Otherwise the rule is dropped and no row is made.
            if (TextUtils.isDigitsOnly(es[1]) && TextUtils.isDigitsOnly(es[2]) && !TextUtils.isEmpty(es[5])) {
                int minute = Integer.parseInt(es[1]);
                int hourOfDay = Integer.parseInt(es[2]);
                // Zero-pads the hour, then the minute. Hour 7 and minute 5 give "07:05".
                String timeStr = String.format(Locale.getDefault(), "%02d:%02d", hourOfDay, minute);

                String weekStr = es[5];
                // Removes commas first, then maps the digits 1 to 7 to 一 through 日 one at a time,
                // so "1,3,5" becomes "135" and then "一三五". Characters outside 1 to 7, such as "*"
                // or "0", pass through unchanged.
                weekStr = weekStr.replace(",", "");
                weekStr = weekStr.replace("1", "一");
                weekStr = weekStr.replace("2", "二");
                weekStr = weekStr.replace("3", "三");
                weekStr = weekStr.replace("4", "四");
                weekStr = weekStr.replace("5", "五");
                weekStr = weekStr.replace("6", "六");
                weekStr = weekStr.replace("7", "日");
                if (TextUtils.isEmpty(weekStr)) continue;
                // With the prefix added, the example reads "周/一三五".
                weekStr = "周/" + weekStr;

                // Passes in the joined stream text unchanged, trailing space included.
                item = new DeviceSetTimerItemInfo(timeRuleItem, use, hourOfDay, minute, timeStr, weekStr, deviceSetTimerText);
                deviceSetTimerItems.add(item);
            }
        }
        return deviceSetTimerItems.isEmpty() ? null : deviceSetTimerItems;
    }


    /**
     * Null until the first isSwitch call fills it. It is static and package-private, so it is
     * shared by all callers.
     */
    static UUIDA[] switchers;

    /**
     * 是否为开关设备
     *
     * @param deviceUuid 设备类型
     */
    public static boolean isSwitch(UUIDA deviceUuid) {
        if (switchers == null) {
            switchers = new UUIDA[]{
                    ATARW1A1,
                    ATARZ4A1,
                    ATARZ4A2,
                    ATARZ4A3,
            };
        }
        // Compares by identity, so a null argument matches nothing and returns false. Only these
        // four constants count: the 433 switches and ATARZ1A1 do not.
        for (UUIDA p : switchers) {
            if (deviceUuid == p) return true;
        }
        return false;
    }

    /**
     * 是否为多路开关
     *
     * @param deviceUuid 设备类型
     */
    public static boolean isMultiSwitch(UUIDA deviceUuid) {
        // Of the four switches, only ATARZ4A2 and ATARZ4A3 qualify, with two and three streams. A
        // null argument returns false because isSwitch fails before steams is read.
        return isSwitch(deviceUuid) && deviceUuid.steams != null && deviceUuid.steams.size() >= 2;
    }

    //是否为网关
    public boolean isGate() {
        // Only ATARWZA1 and ATARWSA1 override this to return true.
        return false;
    }

    /**
     * 是否为无电的433开关
     */
    public boolean isPassiveSwitch() {
        // Accepts ATARS2A1 to ATARS2A4 and ATARS3A1, all on link type 5. isPassiveSceneSwitch and
        // isTouchSwitch test the same five constants in separate lists, so editing one list leaves
        // the others unchanged.
        return this == ATARS2A1 ||
                this == ATARS2A2 ||
                this == ATARS2A3 ||
                this == ATARS2A4 ||
                this == ATARS3A1
                ;
    }

    /**
     * 是否为无电的433开关,能发起场景
     */
    public boolean isPassiveSceneSwitch() {
        // Returns true for exactly the constants isPassiveSwitch accepts.
        return this == ATARS2A1 ||
                this == ATARS2A2 ||
                this == ATARS2A3 ||
                this == ATARS2A4 ||
                this == ATARS3A1
                ;
    }
    /**
     * 是否为触摸开关
     */
    public boolean isTouchSwitch() {
        // Returns true for the same five constants again.
        return this == ATARS2A1 ||
                this == ATARS2A2 ||
                this == ATARS2A3 ||
                this == ATARS2A4 ||
                this == ATARS3A1
                ;
    }

    /**
     * Returns true for the five zigbee constants ATARZ6A1, ATARZ7A1, ATARZ8A1, ATARZ9A1 and
     * ATARZaA1. All of them are on link type 4 and pass -1 as their bind icon.
     */
    public boolean isHaveVoltage() {
        return this == ATARZ6A1 ||
                this == ATARZ7A1 ||
                this == ATARZ8A1 ||
                this == ATARZ9A1 ||
                this == ATARZaA1;
    }

}
