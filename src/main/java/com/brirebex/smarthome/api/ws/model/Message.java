/*
 * Base type for the messages exchanged here, each tagged with a MessageType that its subclass
 * constructor fixes. The nested Deserializer is a Gson JsonDeserializer. It first reads the
 * incoming object as CodeStringData to get the numeric code, then switches on that code to bind
 * the same JSON object again to the matching subclass. Code 1002 builds a ControlReturnMessage
 * from the string data, and code 1005 hands the raw object to TransmissionMessage for a two-stage
 * parse. Any element that is not a JSON object, and any code without a case, ends in a
 * JsonParseException.
 */
package com.brirebex.smarthome.api.ws.model;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.brirebex.smarthome.api.ws.model.message.AuthMessage;
import com.brirebex.smarthome.api.ws.model.message.AuthRetMessage;
import com.brirebex.smarthome.api.ws.model.message.CodeStringData;
import com.brirebex.smarthome.api.ws.model.message.ControlReturnMessage;
import com.brirebex.smarthome.api.ws.model.message.IrLearnWebMessage;
import com.brirebex.smarthome.api.ws.model.message.PingMessage;
import com.brirebex.smarthome.api.ws.model.message.PingReplayMessage;
import com.brirebex.smarthome.api.ws.model.message.SubDeviceListChangeMessage;
import com.brirebex.smarthome.api.ws.model.message.TransmissionMessage;

import java.lang.reflect.Type;

/**
 * 各种消息的基类
 */

public abstract class Message {

    public static final String TAG = "Message";

    /**
     * Set once from the subclass constructor and never changed. The base equals and hashCode
     * depend on it alone.
     */
    public final MessageType type;

    public Message(MessageType messageType) {
        type = messageType;
    }

    public MessageType type() {
        return type;
    }

    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof Message && type == ((Message) o).type;
    }

    @Override
    public int hashCode() {
        return type.hashCode();
    }

    @Override
    public String toString() {
        return "Response{" + "type=" + type + '}';
    }

    public static class Deserializer implements JsonDeserializer<Message> {
        @Override
        public Message deserialize(final JsonElement jsonElement, final Type type,
                                   final JsonDeserializationContext context) throws JsonParseException {
            Message message = null;

            // A null element returns null after logging, rather than throwing like the other
            // non-object kinds.
            if (jsonElement == null) {
                Log.e(TAG, "jsonElement == null");
                return null;
            } else if (jsonElement.isJsonObject()) {
                // Only objects are dispatched. The logged type is null when the inner method
                // returned null.
                message = deserialize(jsonElement.getAsJsonObject(), type, context);
                Log.e(TAG, "message type = " + (message == null ? null : message.type));
                return message;
            } else if (jsonElement.isJsonNull()) {
                Log.e(TAG, "jsonElement.isJsonNull()");
            } else if (jsonElement.isJsonArray()) {
                Log.e(TAG, "jsonElement.isJsonArray()");
            } else if (jsonElement.isJsonPrimitive()) {
                Log.e(TAG, "jsonElement.isJsonPrimitive()");
            } else {
                Log.e(TAG, "jsonElement else");
            }

            // Reached for JSON null, arrays, primitives and anything else. Each branch above only
            // logs which kind it saw.
            throw new JsonParseException("Unknown");
        }

        private Message deserialize(JsonObject jsonObject,
                                    final Type type, final JsonDeserializationContext context) throws JsonParseException {
            Log.e(TAG, "jsonObject received");

            // 基于基本类型（code）去查找真正的类型
            final CodeStringData codeStringData = context.deserialize(jsonObject, CodeStringData.class);

            // The same jsonObject is deserialized twice: once above as CodeStringData to read code
            // and data, then again below as the concrete class.
            if (codeStringData == null) {
                Log.e(TAG, "codeStringData == null");
                return null;
            }
            // Dispatch on the code: {"code":101} becomes a PingMessage and {"code":1001} a
            // PingReplayMessage. A code with no case, such as 7, throws a JsonParseException that
            // names the CodeStringData.
            switch (codeStringData.code) {
                // 鉴权
                case 100: {
                    return context.deserialize(jsonObject, AuthMessage.class);
                }
                // ping
                case 101: {
                    return context.deserialize(jsonObject, PingMessage.class);
                }
                //收到鉴权请求
                case 1000: {
                    return context.deserialize(jsonObject, AuthRetMessage.class);
                }
                // ping 回复
                case 1001: {
                    return context.deserialize(jsonObject, PingReplayMessage.class);
                }
                // 控制结果返回
                case 1002: {
                    // Built directly rather than through context, because the data string is
                    // handed to the ControlReturnMessage constructor, which parses it into Data.
                    // The code passed here is always 1002.
                    return new ControlReturnMessage(codeStringData.code, codeStringData.data);
                }
                // ir learn web data
                case 1003: {
                    return context.deserialize(jsonObject, IrLearnWebMessage.class);
                }
                case 1004:
                    return context.deserialize(jsonObject, SubDeviceListChangeMessage.class);
                case 1005:
                    // This call also replaces the object's "data" string with its parsed form. A
                    // null result falls through to default, so an inner code it does not handle
                    // throws here.
                    TransmissionMessage transmissionMessage = TransmissionMessage.getTransmissionMessage(jsonObject);
                    if (transmissionMessage != null) {
                        return transmissionMessage;
                    }
                default:
                    throw new JsonParseException("Unknown type " + codeStringData);
            }
        }
    }


}
