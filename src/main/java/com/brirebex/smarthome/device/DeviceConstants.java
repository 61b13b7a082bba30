/*
 * Collects frequently used device data streams in one class, each constant referring to a value
 * declared in the stream package. Top-level fields cover gateway maintenance, switch keys and
 * voice messages, and the nested classes regroup values by device type, so SocketControl.POWER1
 * and the top-level POWER1 refer to the same value. The nested classes share names with the stream
 * types, so those types must be written fully qualified.
 */
package com.brirebex.smarthome.device;

import com.brirebex.smarthome.device.stream.GatewayResetCommand;

/**
 * 常用的设备数据流, 按设备归类
 */
public final class DeviceConstants {

    /**
     * Private, so the class only holds constants and is never instantiated.
     */
    private DeviceConstants() {
    }

    //网关维护：重启、复位数据、重启zll
    public static final GatewayResetCommand REBOOT1 = GatewayResetCommand.REBOOT1;
    public static final GatewayResetCommand RESETDATA1 = GatewayResetCommand.RESETDATA1;
    public static final GatewayResetCommand REBOOTZLL1 = GatewayResetCommand.REBOOTZLL1;

    //四路开关的按键
    public static final com.brirebex.smarthome.device.stream.SocketControl POWER1 = com.brirebex.smarthome.device.stream.SocketControl.POWER1;
    public static final com.brirebex.smarthome.device.stream.SocketControl POWER2 = com.brirebex.smarthome.device.stream.SocketControl.POWER2;
    public static final com.brirebex.smarthome.device.stream.SocketControl POWER3 = com.brirebex.smarthome.device.stream.SocketControl.POWER3;
    public static final com.brirebex.smarthome.device.stream.SocketControl POWER4 = com.brirebex.smarthome.device.stream.SocketControl.POWER4;

    //语音留言
    public static final com.brirebex.smarthome.device.stream.MultiSensor SPEAKTEXT = com.brirebex.smarthome.device.stream.MultiSensor.SPEAKTEXT;
    public static final com.brirebex.smarthome.device.stream.MultiSensor SPEAKVOICE = com.brirebex.smarthome.device.stream.MultiSensor.SPEAKVOICE;

    /**
     * 语音控制中心的传感器
     */
    public static final class MultiSensor {
        /**
         * The split is uneven: SPEAKTEXT and SPEAKVOICE exist only at top level, while these five
         * sensor streams exist only in this nested class.
         */
        public static final com.brirebex.smarthome.device.stream.MultiSensor AIRQUALITY1 = com.brirebex.smarthome.device.stream.MultiSensor.AIRQUALITY1;
        public static final com.brirebex.smarthome.device.stream.MultiSensor LIGHT1 = com.brirebex.smarthome.device.stream.MultiSensor.LIGHT1;
        public static final com.brirebex.smarthome.device.stream.MultiSensor STATE1 = com.brirebex.smarthome.device.stream.MultiSensor.STATE1;
        public static final com.brirebex.smarthome.device.stream.MultiSensor TEMPERATURE = com.brirebex.smarthome.device.stream.MultiSensor.TEMPERATURE;
        public static final com.brirebex.smarthome.device.stream.MultiSensor HUMIDITY = com.brirebex.smarthome.device.stream.MultiSensor.HUMIDITY;
    }

    /**
     * 开关
     */
    public static final class SocketControl {
        /**
         * Only the first two switch keys are regrouped here; POWER3 and POWER4 exist only at top
         * level.
         */
        public static final com.brirebex.smarthome.device.stream.SocketControl POWER1 = com.brirebex.smarthome.device.stream.SocketControl.POWER1;
        public static final com.brirebex.smarthome.device.stream.SocketControl POWER2 = com.brirebex.smarthome.device.stream.SocketControl.POWER2;
    }

    /**
     * 门锁
     */
    public static final class DoorLock {
        /**
         * The only door lock stream exposed here.
         */
        public static final com.brirebex.smarthome.device.stream.DoorLock OPERATE1 = com.brirebex.smarthome.device.stream.DoorLock.OPERATE1;
    }
}
