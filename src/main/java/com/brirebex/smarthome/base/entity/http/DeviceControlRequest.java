/*
 * Request body that controls one device: feed_id picks the device, and each Command sets one data
 * stream to a new value. Several streams can change in one request, for example two Command
 * entries for two streams of the same feed.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * 设备控制: /device/control
 */
public class DeviceControlRequest {

    public String sceneid;          //情景ID, 非情景控制时为"0"
    public long feed_id;
    public List<Command> commands;

    /**
     * The caller's list is kept as is, not copied, so changing it later also changes this request.
     */
    public DeviceControlRequest(String sceneid, long feed_id, List<Command> commands) {
        this.sceneid = sceneid;
        this.feed_id = feed_id;
        this.commands = commands;
    }

    @Override
    public String toString() {
        return "DeviceControlRequest{" +
                "sceneid='" + sceneid + '\'' +
                ", feed_id=" + feed_id +
                ", commands=" + commands +
                '}';
    }

    /**
     * 一条控制命令: 数据流ID和要设置的值
     */
    public static class Command {
        public String stream_id;
        /**
         * Always a string, even for a numeric stream, so a value such as 1 is sent as "1".
         */
        public String current_value;

        public Command(String stream_id, String current_value) {
            this.stream_id = stream_id;
            this.current_value = current_value;
        }

        @Override
        public String toString() {
            return "Command{" +
                    "stream_id='" + stream_id + '\'' +
                    ", current_value='" + current_value + '\'' +
                    '}';
        }
    }
}
