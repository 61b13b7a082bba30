/*
 * Wraps a device record from IDeviceInfo and derives a typed info object from its uuid. The uuid
 * is resolved to a UUIDA constant, and that constant's link type and identity decide which
 * BaseUUIDAInfo class is built. The getters read from whichever of deviceInfo and uuidaInfo is set
 * and return null when the part they need is missing. A device with an unknown uuid or an extended
 * link type still yields an object, with only deviceInfo and zoneText filled.
 */
package com.brirebex.smarthome.device.uuida;

import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.base.model.ISteamInfo;
import com.brirebex.smarthome.device.uuida.info.BaseUUIDAInfo;
import com.brirebex.smarthome.device.uuida.info.CameraUUIDAInfo;
import com.brirebex.smarthome.device.uuida.info.CateyeUUIDAInfo;
import com.brirebex.smarthome.device.uuida.info.MusicPadUUIDAInfo;
import com.brirebex.smarthome.device.uuida.info.S433UUIDAInfo;
import com.brirebex.smarthome.device.uuida.info.WifiUUIDAInfo;
import com.brirebex.smarthome.device.uuida.info.YsCameraUUIDAInfo;
import com.brirebex.smarthome.device.uuida.info.ZigbeeUUIDAInfo;

import java.util.List;

import static com.brirebex.smarthome.device.uuida.DeviceUUIDAConstant.SOURCE_LINKTYPE_433;
import static com.brirebex.smarthome.device.uuida.DeviceUUIDAConstant.SOURCE_LINKTYPE_EXT;
import static com.brirebex.smarthome.device.uuida.DeviceUUIDAConstant.SOURCE_LINKTYPE_THIRD;
import static com.brirebex.smarthome.device.uuida.DeviceUUIDAConstant.SOURCE_LINKTYPE_WIFI;
import static com.brirebex.smarthome.device.uuida.DeviceUUIDAConstant.SOURCE_LINKTYPE_ZIGBEE;
import static com.brirebex.smarthome.device.uuida.UUIDA.ATARW3A1;
import static com.brirebex.smarthome.device.uuida.UUIDA.ATARW4A1;
import static com.brirebex.smarthome.device.uuida.UUIDA.ATARW4A2;
import static com.brirebex.smarthome.device.uuida.UUIDA.ATARW4A3;
import static com.brirebex.smarthome.device.uuida.UUIDA.ATARW4A4;

public class DeviceUUIDInfo {

    /**
     * Source record; null when built with the no-argument constructor or with a null argument.
     */
    public IDeviceInfo deviceInfo;

    public BaseUUIDAInfo uuidaInfo;

    /**
     * Zone label copied once from the record's ext3 value at construction time.
     */
    public String zoneText;

    /**
     * Leaves every field null.
     */
    public DeviceUUIDInfo() {
    }

    public DeviceUUIDInfo(IDeviceInfo deviceInfo) {
        // A null record returns early and leaves all fields null, the same as the no-argument
        // constructor.
        if (deviceInfo == null) {
            return;
        }
        this.deviceInfo = deviceInfo;
        this.zoneText = deviceInfo.ext3();
        String uuid = deviceInfo.uuid();
        UUIDA deviceUuid = UUIDA.getUUIDA(uuid);
        // An unknown uuid returns here, so deviceInfo and zoneText are set but uuidaInfo stays
        // null.
        if (deviceUuid == null) {
            return;
        }
        //根据链路类型不同拼接成不同的对象
        switch (deviceUuid.sourceLinkType) {
            case SOURCE_LINKTYPE_WIFI: {
                uuidaInfo = new WifiUUIDAInfo(uuid);
                break;
            }
            case SOURCE_LINKTYPE_THIRD: {
                // For third-party links the exact type decides: ATARW3A1 builds CateyeUUIDAInfo,
                // ATARW4A1 and ATARW4A4 build CameraUUIDAInfo, ATARW4A2 and ATARW4A3 build
                // YsCameraUUIDAInfo, and ATARWAA1 builds MusicPadUUIDAInfo. Every other type,
                // ATARWBA1 included, gets BaseUUIDAInfo.
                if (deviceUuid == ATARW3A1) {
                    uuidaInfo = new CateyeUUIDAInfo(uuid);
                } else if (deviceUuid == ATARW4A1
                        || deviceUuid == ATARW4A4) {
                    uuidaInfo = new CameraUUIDAInfo(uuid);
                } else if (deviceUuid == ATARW4A2
                        || deviceUuid == ATARW4A3) {
                    uuidaInfo = new YsCameraUUIDAInfo(uuid);
                } else if (deviceUuid == UUIDA.ATARWAA1) {
                    uuidaInfo = new MusicPadUUIDAInfo(uuid);
                } else if (deviceUuid == UUIDA.ATARWBA1) {//语音控制中心
                    uuidaInfo = new BaseUUIDAInfo(uuid);
                } else {
                    uuidaInfo = new BaseUUIDAInfo(uuid);
                }
                break;
            }
            case SOURCE_LINKTYPE_EXT: {
                // Extended links, and any link type that is not listed (the switch has no
                // default), leave uuidaInfo null.
                break;
            }
            case SOURCE_LINKTYPE_ZIGBEE: {
                uuidaInfo = new ZigbeeUUIDAInfo(uuid);
                break;
            }
            case SOURCE_LINKTYPE_433: {
                uuidaInfo = new S433UUIDAInfo(uuid);
                break;
            }
        }
    }

    /**
     * 是否是某个类型的设备
     */
    public boolean isUUida(UUIDA deviceUuid) {
        // Compares by identity, which is valid for enum constants. It returns false whenever no
        // info object was built.
        return uuidaInfo == null ?
                false : uuidaInfo.uuida == deviceUuid;
    }

    public String getUuid() {
        // Uses the record's uuid first and falls back to the info object's uuid, so an instance
        // with only uuidaInfo set still reports a uuid.
        return deviceInfo != null ?
                deviceInfo.uuid() :
                uuidaInfo != null ? uuidaInfo.uuid() : null;
    }

    public String getDeviceId() {
        // Only the record carries a device id; without a record this returns null.
        return deviceInfo != null ? deviceInfo.deviceId() : null;
    }

    /**
     * 获取设备类型
     */
    public UUIDA getUUIDA() {
        // Returns uuidaInfo.uuida; the check only guards against uuidaInfo being null.
        return (uuidaInfo == null || uuidaInfo.uuida == null) ?
                null : uuidaInfo.uuida;
    }

    /**
     * 获取设备信号
     */
    public List<ISteamInfo> getSteams() {
        // Returns the steams list held on the UUIDA constant, which is shared by every device of
        // that type. It returns null when the type is unknown.
        return (uuidaInfo == null || uuidaInfo.uuida == null) ?
                null : uuidaInfo.uuida.steams;
    }

    @Override
    public String toString() {
        // zoneText is not included in the output.
        return "UUIDADeviceInfo{" +
                "deviceInfo=" + deviceInfo +
                ", uuidaInfo=" + uuidaInfo +
                '}';
    }
}
