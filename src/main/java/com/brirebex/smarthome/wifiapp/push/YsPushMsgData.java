/*
 * Parses a push notification from the camera cloud service with a Gson instance that routes the
 * whole message through ContentAdapter. The adapter first maps the common fields. Then, for the
 * camera alarm code only, it maps the content object into a YsAlarmModel and stores it in data;
 * every other code leaves data null.
 */
package com.brirebex.smarthome.wifiapp.push;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.brirebex.smarthome.base.util.GsonUtils;

import java.lang.reflect.Type;

/**
 * <h3>萤石服务的通知，报警等等</h3>
 */
public class YsPushMsgData {

    public String code;
    /**
     * content
     */
    @Expose(serialize = false, deserialize = false)
    public Object data;
    public String _t;
    public String title;
    public String desc;
    public String msg;
    public String sound;
    public boolean remind;


    /**
     * A new Gson is built on every call. Gson returns null for null input, and malformed JSON
     * surfaces as a JsonSyntaxException from fromJson.
     */
    public static YsPushMsgData getData(String content) {
        GsonBuilder gsonBuilder = new GsonBuilder()
                .registerTypeAdapter(YsPushMsgData.class, new ContentAdapter());
        Gson gson = gsonBuilder.create();
        return gson.fromJson(content, YsPushMsgData.class);
    }

    /**
     * YsPushMsgData的类型转换器，按code解析content
     */
    public static class ContentAdapter implements JsonSerializer<YsPushMsgData>, JsonDeserializer<YsPushMsgData> {

        @Override
        public YsPushMsgData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = null;
            if (json.isJsonObject()) {
                jsonObject = json.getAsJsonObject();
            }

            // The base fields are mapped first; if this yields null, the null is returned as is
            // and no content is read.
            YsPushMsgData ysPushMsgData = GsonUtils.fromJson_BeforeChanged(json, YsPushMsgData.class);//YsPushMsgData

            String code = ysPushMsgData != null ? ysPushMsgData.code : null;
            if (ysPushMsgData != null) {
                JsonObject content = null;
                if (jsonObject != null && jsonObject.has("content") && jsonObject.get("content").isJsonObject()) {
                    // Only an object-valued "content" is read; any other value leaves content null.
                    content = jsonObject.get("content").getAsJsonObject();
                }

                // Only CODE_YSCAMERA_ALARM (T1101) fills data; the device, transparent and
                // message-info codes return with data null.
                if (TextUtils.equals(code, PushConstant.CODE_YSCAMERA_ALARM)) {
                    if (content != null) {

                        YsAlarmModel ysAlarmModel = GsonUtils.fromJson_BeforeChanged(content, YsAlarmModel.class);//YsAlarmModel
                        ysPushMsgData.data = ysAlarmModel;
                    }


                }
            }
            return ysPushMsgData;
        }

        @Override
        public JsonElement serialize(YsPushMsgData pushMsgData, Type typeOfSrc, JsonSerializationContext context) {
            return null;
        }
    }


    /**
     * 萤石 摄像头报警消息
     */
    public class YsAlarmModel {

        /**
         * All alarm fields are kept as strings, including time and the two URL fields, with no
         * parsing into other types.
         */
        public String sn;
        public String cn;
        public String time;
        public String alarmType;
        public String msgType;
        public String definedContent;
        public String definedType;
        public String picUrl;
        public String videoUrl;
    }
}
