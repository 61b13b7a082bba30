/*
 * Finds a device's stream description by stream id, starting either from a device uuid string or
 * from an already resolved UUIDA. The string form resolves the UUIDA and delegates to the UUIDA
 * form. Both return null rather than throwing when the input is empty or nothing matches.
 */
package com.brirebex.smarthome.device.stream;

import android.text.TextUtils;

import com.brirebex.smarthome.base.model.ISteamInfo;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.device.uuida.UUIDA;

import java.util.List;

public class StreamLookup {

    /**
     * 查找到流消息实体
     */
    public static ISteamInfo findStreamByUuid(String deviceUuid, String streamId) {
        ISteamInfo resultStream = null;
        if (TextUtils.isEmpty(deviceUuid))
            return resultStream;

        // If getUUIDA returns null, findStreamById returns null as well.
        UUIDA deviceUuida = UUIDA.getUUIDA(deviceUuid);
        resultStream = findStreamById(deviceUuida, streamId);

        return resultStream;
    }

    /**
     * 查找到流消息实体
     */
    public static ISteamInfo findStreamById(UUIDA deviceUuida, String streamId) {
        ISteamInfo resultStream = null;
        if (deviceUuida == null)
            return resultStream;

        List<ISteamInfo> steamList = deviceUuida.steams;
        if (CollectionUtils.isEmpty(steamList))
            return resultStream;

        // A linear scan in which the first entry whose streamid equals the argument wins, so any
        // later duplicates are ignored. TextUtils.equals treats two nulls as equal, so a null
        // streamId matches an entry whose id is null.
        for (ISteamInfo steamInfo : steamList) {
            if (TextUtils.equals(steamInfo.streamid(), streamId)) {
                resultStream = steamInfo;
                break;
            }
        }
        return resultStream;
    }
}
