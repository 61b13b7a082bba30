/*
 * Builds a CameraModel from a DeviceUUIDInfo. The model starts from uuidaInfo.cameraSnid() with an
 * empty account and password. The UUIDA variant then sets the device type code and decides whether
 * the direct login credentials are copied.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.util;

import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;
import com.brirebex.smarthome.device.uuida.UUIDA;
import com.brirebex.smarthome.device.uuida.info.BaseUUIDAInfo;
import com.brirebex.smarthome.wifiapp.smartcamera.model.CameraModel;

public class CameraModelFactory {

    public static CameraModel createModel(DeviceUUIDInfo deviceUUIDInfo) {
        BaseUUIDAInfo uuidaInfo = deviceUUIDInfo.uuidaInfo;
        CameraModel cameraModel = new CameraModel(uuidaInfo.cameraSnid(), "", "");
        String deviceName = deviceUUIDInfo.deviceInfo.deviceName();

        UUIDA uuida = deviceUUIDInfo.getUUIDA();
        // ATARW4A1 and ATARW4A4 copy directuser and directpwd as view credentials and differ only
        // in type, 1001 versus 1002. ATARW4A2 and ATARW4A3 get type 1003 with empty credentials.
        // Any other variant keeps CameraModel's own type.
        if (uuida == UUIDA.ATARW4A1) {
            String directname = deviceUUIDInfo.deviceInfo.directuser();
            String directpwd = deviceUUIDInfo.deviceInfo.directpwd();
            cameraModel.setViewAccount(directname);
            cameraModel.setViewPwd(directpwd);
            cameraModel.setDevType(1001);
        } else if (uuida == UUIDA.ATARW4A2 || uuidaInfo.uuida == UUIDA.ATARW4A3) {
            cameraModel.setDevType(1003);
        } else if (uuida == UUIDA.ATARW4A4) {
            String directname = deviceUUIDInfo.deviceInfo.directuser();
            String directpwd = deviceUUIDInfo.deviceInfo.directpwd();
            cameraModel.setViewAccount(directname);
            cameraModel.setViewPwd(directpwd);
            cameraModel.setDevType(1002);
        }

        // Set after the branch, so every variant gets the device name.
        cameraModel.setDevName(deviceName);
        return cameraModel;
    }

}
