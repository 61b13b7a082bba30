/*
 * Lists the message kinds, each paired with the numeric code carried in the JSON "code" field,
 * plus negative codes for DATA, ERROR and UNKONW. The nested Gson adapter maps a numeric code back
 * to its constant and writes a constant out as its lowercased name.
 */
package com.brirebex.smarthome.api.ws.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;

public enum MessageType {

    AUTH(100),//鉴权
    AUTH_REQUEST(1000),//鉴权回复

    PING(101),// 客户端发个 ping
    PING_REPLAY(1001),

    S2C_CONTROL_RETURN(1002),//服务器通知控制结果
    IR_LEARDATA(1003),//获取红外学习报文通知
    S2C_SUB_DEVICE_LIST_CHANGE(1004),// 服务器推送子设备变化
    S2C_TRANSMISSION(1005),//服务器设备透传接口

    DATA(-2),
    ERROR(-100),
    UNKONW(-1);// 未知的消息


    MessageType(int code) {
        this.code = code;
    }

    /**
     * Read by messages such as AuthMessage and PingMessage to fill their outgoing code field, and
     * matched against incoming numbers in deserialize.
     */
    public int code;


    public static class SerializerDeserializer implements JsonDeserializer<MessageType>, JsonSerializer<MessageType> {
        @Override
        public MessageType deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext context)
                throws JsonParseException {
            // JSON null yields null. A non-null element must be a primitive number.
            if (!jsonElement.isJsonNull()) {
                JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();
                if (primitive.isNumber()) {
                    final int code = jsonElement.getAsInt();
                    try {
                        // Linear scan over values(): 1001 returns PING_REPLAY, while a number with
                        // no match, such as 999, returns UNKONW instead of failing.
                        for (MessageType codePwdRequest : values()) {
                            if (codePwdRequest.code == code) {
                                return codePwdRequest;
                            }
                        }

                        return UNKONW;
                    } catch (IllegalArgumentException e) {
                        throw new JsonParseException("Unknown request type: " + code);
                    }
                } else {
                    // A string primitive is rejected here even when it holds digits, such as
                    // "100".
                    throw new JsonParseException("Non Integer code of code");
                }
            }
            return null;
        }

        @Override
        public JsonElement serialize(MessageType jsonElement, Type type, JsonSerializationContext context) {
            if (jsonElement != null) {
                // Writes the lowercased constant name, not the code, so S2C_TRANSMISSION becomes
                // "s2c_transmission".
                String s = jsonElement.toString();
                return new JsonPrimitive(s.toLowerCase(Locale.US));
            }
            return null;
        }
    }
}
