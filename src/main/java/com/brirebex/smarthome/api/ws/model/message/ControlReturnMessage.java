/*
 * Control result pushed under code 1002, holding the outer code and a Data tree parsed from the
 * message's data string. Data groups an Attribute, a list of Stream entries, a Device wrapping a
 * SmartDevice, and numeric code and result values. None of the nested classes declare
 * @SerializedName, so under Gson's default naming each field name is the JSON key it binds to. The
 * toString methods walk the same tree for logging.
 */
package com.brirebex.smarthome.api.ws.model.message;

import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;
import com.brirebex.smarthome.base.util.GsonUtils;

import java.util.List;

public class ControlReturnMessage extends Message {

    /**
     * Holds the outer message code. Message.Deserializer passes 1002 here, which is separate from
     * Data.code inside the payload.
     */
    public int code;
    public Data data;

    /**
     * Fixes type to S2C_CONTROL_RETURN. Both other constructors chain through it.
     */
    public ControlReturnMessage() {
        super(MessageType.S2C_CONTROL_RETURN);
    }

    public ControlReturnMessage(int code, Data data) {
        this();
        this.code = code;
        this.data = data;
    }

    /**
     * Used by Message.Deserializer: the payload arrives as a JSON string, so GsonUtils.fromJson2
     * parses it into Data in a second step.
     */
    public ControlReturnMessage(int code, String data) {
        this();
        this.code = code;
        this.data = GsonUtils.fromJson2(data, Data.class);
    }

    public static class Data {

        /**
         * Code found inside the parsed payload, distinct from the outer ControlReturnMessage.code.
         */
        public int code;

        public Attribute attribute;
        public String control_resp;
        public List<Stream> streams;
        public Device device;
        public int result;

        @Override
        public String toString() {
            return "Data{" +
                    "attribute=" + attribute +
                    ", control_resp='" + control_resp + '\'' +
                    ", device=" + device +
                    ", result=" + result +
                    ", streams=" + streams +
                    '}';
        }
    }

    /**
     * Serial identifiers taken from the payload's attribute object and kept as strings.
     */
    public static class Attribute {
        public String sceneserial;
        public String serial;

        @Override
        public String toString() {
            return "Attribute{" +
                    "sceneserial='" + sceneserial + '\'' +
                    ", serial='" + serial + '\'' +
                    '}';
        }
    }

    public static class Device {
        public String access_key;
        public int feed_id;
        /**
         * Nested device record, bound from the key smartDevice.
         */
        public SmartDevice smartDevice;

        @Override
        public String toString() {
            return "Device{" +
                    "access_key='" + access_key + '\'' +
                    ", feed_id=" + feed_id +
                    ", smartDevice=" + smartDevice +
                    '}';
        }
    }

    public static class SmartDevice {
        public String access_key;
        public String brand;
        public int creater;
        public String createtime;
        public String device;
        public String directpwd;
        public String directuser;
        public String ext1;
        public String ext2;
        public String ext3;
        public int feed_id;
        public String id;
        public String mac;
        public String model;
        public String secretpw;
        public String source;
        public String type;
        public int updater;
        public String updatetime;
        public String uuid;

        @Override
        public String toString() {
            return "SmartDevice{" +
                    "access_key='" + access_key + '\'' +
                    ", brand='" + brand + '\'' +
                    ", creater=" + creater +
                    ", createtime='" + createtime + '\'' +
                    ", device='" + device + '\'' +
                    ", directpwd='" + directpwd + '\'' +
                    ", directuser='" + directuser + '\'' +
                    ", ext1='" + ext1 + '\'' +
                    ", ext2='" + ext2 + '\'' +
                    ", ext3='" + ext3 + '\'' +
                    ", feed_id=" + feed_id +
                    ", id='" + id + '\'' +
                    ", mac='" + mac + '\'' +
                    ", model='" + model + '\'' +
                    ", secretpw='" + secretpw + '\'' +
                    ", source='" + source + '\'' +
                    ", type='" + type + '\'' +
                    ", updater=" + updater +
                    ", updatetime='" + updatetime + '\'' +
                    ", uuid='" + uuid + '\'' +
                    '}';
        }
    }

    /**
     * One stream's reported value after a control. Because current_value is bound as a string, a
     * numeric JSON value such as 1 arrives as "1".
     */
    public static class Stream {
        public String at;

        public String current_value;
        public int delay;
        public String stream_id;

        @Override
        public String toString() {
            return "Stream{" +
                    "current_value=" + current_value +
                    ", delay=" + delay +
                    ", stream_id='" + stream_id + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ControlReturnMessage{" +
                "type=" + type +
                ", code=" + code +
                ", data=" + data +
                '}';
    }
}
