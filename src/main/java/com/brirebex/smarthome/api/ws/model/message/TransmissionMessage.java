/*
 * Pass-through message with code 1005, whose data field arrives as a JSON string holding a second
 * object with its own code. getTransmissionMessage unwraps it in two stages. It checks the outer
 * code, parses the string into an object and reads the inner code. It then puts the parsed object
 * back in place of the string and binds the whole object to the subclass for that inner code. Only
 * inner code 103, a state report, is handled; it produces a TransmissionStringMessage whose stream
 * values are parsed once more.
 */
package com.brirebex.smarthome.api.ws.model.message;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;
import com.brirebex.smarthome.base.util.GsonUtils;

/**
 * 第一次解析会出这样的报文
 * {
 * "code":1005,
 * "data":"{
 * \"code\":103,
 * \"data\":{}
 * }"
 * }
 * <p>
 * 解析顺序，先解析出code是1005的，再解析出内部data的code是103的
 */


public class TransmissionMessage<D> extends Message {

    public static final int CODE_DEVICE_STATE_REPORT = 103;// 状态上报

    /**
     * Outer code from the JSON, which is 1005 for messages built by getTransmissionMessage.
     */
    public int code;
    public D data;

    public static void log(String msg) {
        Log.e("TransmissionMessage", msg);
    }


    public TransmissionMessage() {
        super(MessageType.S2C_TRANSMISSION);
    }


    /**
     * 第一次解析出code是{@link MessageType#S2C_TRANSMISSION} 的消息
     *
     */
    public static TransmissionMessage getTransmissionMessage(JsonObject jsonObject) throws JsonSyntaxException {
        //拿一个数据的code
        Gson gson = GsonUtils.getGson();
        JsonParser jsonParser = new JsonParser();
        JsonElement element1 = jsonObject.get("code");
        // Each step below checks the element's kind before reading it. Any missing or unexpected
        // part ends at the final return null.
        if (element1 != null && element1.isJsonPrimitive() && element1.getAsJsonPrimitive().isNumber()) {
            int code1 = element1.getAsInt();
            log("code1:" + code1);
            if (code1 != MessageType.S2C_TRANSMISSION.code) {
                return null;
            }

            JsonElement element2 = jsonObject.get("data");
            if (element2 != null && element2.isJsonPrimitive() && element2.getAsJsonPrimitive().isString()) {
                String dataString1 = element2.getAsString();
                log("data1String:" + dataString1);

                // Malformed text makes the parser throw rather than return null.
                element2 = jsonParser.parse(dataString1);

                if (element2 != null && element2.isJsonObject()) {
                    JsonObject data1Json = element2.getAsJsonObject();
                    JsonElement element3 = data1Json.get("code");
                    if (element3 != null && element3.isJsonPrimitive() && element3.getAsJsonPrimitive().isNumber()) {
                        int code2 = element3.getAsInt();
                        log("code2:" + code2);

                        // Mutates the caller's object: {"code":1005,"data":"{\"code\":103,...}"}
                        // becomes {"code":1005,"data":{"code":103,...}}. This lets Gson bind data
                        // as an object, while the outer code stays 1005.
                        jsonObject.add("data", data1Json);

                        // Inner codes other than 103 fall out of the switch and reach return null.
                        switch (code2) {
                            case CODE_DEVICE_STATE_REPORT: {
                                TransmissionStringMessage transmissionStringMessage = gson.fromJson(jsonObject, TransmissionStringMessage.class);
                                if (transmissionStringMessage != null) {
                                    return transmissionStringMessage.secondParse();
                                }
                                return null;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    @Override
    public String toString() {
        return "TransmissionMessage{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }
}
