/*
 * Converts server-side VirtualDeviceInfo and AddVirtualDevRequest records into local
 * IrDeviceEntity objects and back. The code type picks the shape. "1" carries a command index and
 * data into cmd. "2" forces device type 7 with an empty learn-data map and a zero-based template
 * index. The reverse mapping picks the code type from whether cmd is set.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.support.v4.util.ArrayMap;

import com.brirebex.smarthome.base.entity.VirtualDeviceInfo;
import com.brirebex.smarthome.base.entity.http.AddVirtualDevRequest;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.NumberUtils;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrBaseCmd;
import com.brirebex.smarthome.wifiapp.device.ircdevice.model.IrDeviceEntity;

import java.util.ArrayList;
import java.util.List;

public class IrDeviceEntityMapper {

    /**
     * Null or empty input returns null rather than an empty list, so callers must check for null.
     */
    public static List<IrDeviceEntity> toIrDeviceList(List<VirtualDeviceInfo> virtualDeviceInfos){
        List<IrDeviceEntity> irDeviceEntities = null;
        if (! CollectionUtils.isEmpty(virtualDeviceInfos)){
            irDeviceEntities = new ArrayList<IrDeviceEntity>();

            for (VirtualDeviceInfo virtualDeviceInfo : virtualDeviceInfos){
                irDeviceEntities.add(toIrDevice(virtualDeviceInfo));
            }
        }
        return irDeviceEntities;
    }

    public static IrDeviceEntity toIrDevice(VirtualDeviceInfo virtualDeviceInfo){
        IrDeviceEntity irDevice = new IrDeviceEntity();
        irDevice.id = virtualDeviceInfo.id;
        irDevice.devMode = virtualDeviceInfo.modelNo;
        irDevice.devName = virtualDeviceInfo.name;
        // Both inbound mappings set the same fixed devState.
        irDevice.devState = 50331648;
        // NumberUtils.parseIntOrDefault is called with 8 as its default.
        irDevice.devType = NumberUtils.parseIntOrDefault(virtualDeviceInfo.deviceType, 8);
        irDevice.sortNo = virtualDeviceInfo.sortNo;

        // Switching on a null String throws NullPointerException. Values other than "1" and "2"
        // leave cmd null and the learn fields unset.
        switch (virtualDeviceInfo.codeType){
            case "1":
                IrBaseCmd irBaseCmd = new IrBaseCmd();
                irBaseCmd.cmdIndex = NumberUtils.parseIntOrDefault(virtualDeviceInfo.codeId, 0);
                irBaseCmd.cmdData = virtualDeviceInfo.codeString;
                irDevice.cmd = irBaseCmd;
                break;
            case "2":
                irDevice.devType = 7;
                irDevice.learnDataEntities = new ArrayMap<>();
                // ext1 is converted to zero-based: "3" gives 2, and the default 1 gives 0.
                irDevice.templateIndex = NumberUtils.parseIntOrDefault(virtualDeviceInfo.ext1, 1) - 1;
                break;
            default:
                break;
        }

        irDevice.state = 0;
        irDevice.isSync = virtualDeviceInfo.isSync;
        return irDevice;
    }

    public static VirtualDeviceInfo toVirtualDeviceInfo(IrDeviceEntity irDevice){
        VirtualDeviceInfo virtualDeviceInfo = new VirtualDeviceInfo();
        // The numeric id is turned into a string by concatenation, and brand is filled from
        // devName as well.
        virtualDeviceInfo.id = "" + irDevice.id;
        virtualDeviceInfo.name = irDevice.devName;
        virtualDeviceInfo.brand = irDevice.devName;
        virtualDeviceInfo.modelNo = irDevice.devMode;
        virtualDeviceInfo.deviceType = "" + irDevice.devType;

        // The code type follows from cmd alone, so any entity without a command, whatever it was
        // read as, is written back as "2".
        if (irDevice.cmd != null){
            IrBaseCmd irBaseCmd = irDevice.cmd;
            virtualDeviceInfo.codeId = "" + irBaseCmd.cmdIndex;
            virtualDeviceInfo.codeString = irBaseCmd.cmdData;
            virtualDeviceInfo.codeType = "1";
        } else {
            virtualDeviceInfo.codeType = "2";
        }

        return virtualDeviceInfo;
    }

    /**
     * Unlike toIrDevice, this never builds cmd even for "1". sortno defaults to -1, and deviceid
     * is copied.
     */
    public static IrDeviceEntity toIrDeviceFromRequest(AddVirtualDevRequest addVirtualDevRequest){
        IrDeviceEntity irDeviceEntity = new IrDeviceEntity();

        irDeviceEntity.id = addVirtualDevRequest.id;
        irDeviceEntity.devMode = addVirtualDevRequest.modelno;
        irDeviceEntity.devName = addVirtualDevRequest.name;
        irDeviceEntity.devState = 50331648;
        irDeviceEntity.devType = NumberUtils.parseIntOrDefault(addVirtualDevRequest.devicetype, 8);
        irDeviceEntity.sortNo = NumberUtils.parseIntOrDefault(addVirtualDevRequest.sortno, -1);

        irDeviceEntity.state = 0;
        irDeviceEntity.deviceId = addVirtualDevRequest.deviceid;

        // codetype must be non-null, or the switch throws NullPointerException.
        switch (addVirtualDevRequest.codetype){
            case "2":
                irDeviceEntity.devType = 7;
                irDeviceEntity.learnDataEntities = new ArrayMap<>();
                irDeviceEntity.templateIndex = NumberUtils.parseIntOrDefault(addVirtualDevRequest.ext1, 1) - 1;
                break;
            default:
                break;
        }

        return irDeviceEntity;
    }
}
