/*
 * Gson target for the S2C_SUB_DEVICE_LIST_CHANGE push. The field names match the JSON keys, which
 * is why they keep their snake_case.
 */
package com.brirebex.smarthome.api.ws.model.message;

import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;

import java.util.List;

/**
 * 服务器推送子设备变化：feed_id 为网关，sub 为新加入的子设备
 */

public class SubDeviceListChangeMessage extends Message {

    public long feed_id;
    /**
     * Left null when the JSON has no sub key, because Gson leaves missing fields at their default.
     */
    public List<Sub> sub;

    public SubDeviceListChangeMessage() {
        super(MessageType.S2C_SUB_DEVICE_LIST_CHANGE);
    }

    /**
     * Each entry names one sub-device by its feed_id and a type string.
     */
    public static class Sub {
        public long feed_id;
        public String type;

        @Override
        public String toString() {
            return "Sub{" +
                    "feed_id=" + feed_id +
                    ", type='" + type + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "SubDeviceListChangeMessage{" +
                "feed_id=" + feed_id +
                ", sub=" + sub +
                '}';
    }
}
