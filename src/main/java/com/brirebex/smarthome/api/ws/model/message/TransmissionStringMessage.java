/*
 * Device state report carried in a pass-through message, bound by Gson once the outer data string
 * has been replaced by its parsed object. After binding, secondParse walks data.streams. For each
 * stream whose stream_id names a known kind, it parses every datapoint's value string a second
 * time into a typed object stored in objectValue. Datapoints under other stream ids keep only
 * their raw string, with objectValue null. TransmissionMessage.getTransmissionMessage calls
 * secondParse and returns its result.
 */
package com.brirebex.smarthome.api.ws.model.message;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.brirebex.smarthome.api.ws.model.message.value.SongValue;
import com.brirebex.smarthome.base.entity.voice.VoiceClockItems;
import com.brirebex.smarthome.base.entity.voice.VoiceMasterMusicInfo;
import com.brirebex.smarthome.base.entity.voice.VoiceMusicCollectItems;
import com.brirebex.smarthome.base.entity.voice.VoiceMusicCurItem;
import com.brirebex.smarthome.base.entity.voice.VoiceMusicHistoryItems;
import com.brirebex.smarthome.base.util.GsonUtils;

import java.util.List;

/**
 * 设备状态上报的透传消息，data 中包含设备及各数据流，数据点的 value 按 stream_id 再次解析
 */

public class TransmissionStringMessage extends TransmissionMessage<TransmissionStringMessage.Data> {

    public TransmissionStringMessage() {
        super();
    }

    public static class Data {

        public Device device;

        public List<Streams> streams;

        /**
         * Inner code of the payload, which is 103 for messages produced by getTransmissionMessage.
         */
        public int code;

        /**
         * Iterates the streams in order. A null entry ends the whole pass, so streams after it
         * keep unparsed values.
         */
        private void secondParse() {
            if (streams != null && !streams.isEmpty()) {
                for (Streams item : streams) {
                    if (item == null) {
                        return;
                    }
                    item.secondParse();
                }
            }
        }

        @Override
        public String toString() {
            return "Data{" +
                    "device=" + device +
                    ", streams=" + streams +
                    ", code=" + code +
                    '}';
        }
    }

    public static class Device {
        public int feed_id;
        public String access_key;

        @Override
        public String toString() {
            return "Device{" +
                    "feed_id=" + feed_id +
                    ", access_key='" + access_key + '\'' +
                    '}';
        }
    }

    public static class Streams {
        public String stream_id;
        public List<Datapoints> datapoints;

        /**
         * Chooses the target class from stream_id: a SongValue constant, four literal ids, or
         * VoiceMasterMusicInfo.streamId. Null datapoints are skipped one by one, and an unmatched
         * id parses nothing.
         */
        private void secondParse() {
            if (datapoints != null && !datapoints.isEmpty()) {
                if (SongValue.STREAM_ID.equals(stream_id)) {
                    for(Datapoints item : datapoints){
                        if(item == null){
                            continue;
                        }

                        item.secondParse(SongValue.class);//歌单
                    }
                }else if("clock_list".equals(stream_id)){
                    for(Datapoints item : datapoints){
                        if(item == null){
                            continue;
                        }

                        item.secondParse(VoiceClockItems.class);//闹钟
                    }
                }else if("cur_music".equals(stream_id)){
                    for(Datapoints item : datapoints){
                        if(item == null){
                            continue;
                        }

                        item.secondParse(VoiceMusicCurItem.class);//当前播放的歌单
                    }
                }else if("music_collect_list".equals(stream_id)){
                    for(Datapoints item : datapoints){
                        if(item == null){
                            continue;
                        }

                        item.secondParse(VoiceMusicCollectItems.class);//收藏列表
                    }
                }else if("music_history_list".equals(stream_id)){
                    for(Datapoints item : datapoints){
                        if(item == null){
                            continue;
                        }

                        item.secondParse(VoiceMusicHistoryItems.class);//历史播放列表
                    }
                }else if(VoiceMasterMusicInfo.streamId.equals(stream_id)){
                    for(Datapoints item : datapoints){
                        if(item == null){
                            continue;
                        }

                        item.secondParse(VoiceMasterMusicInfo.class);//语音面板的歌曲列表
                    }
                }
            }
        }

        @Override
        public String toString() {
            return "Streams{" +
                    "stream_id='" + stream_id + '\'' +
                    ", datapoints=" + datapoints +
                    '}';
        }
    }

    public static class Datapoints {
        public String at;

        /**
         * Raw value as sent. For known stream ids it holds JSON text that secondParse decodes
         * again.
         */
        public String value;

        /**
         * Typed form of value, filled by secondParse. It stays null until then, or when value is
         * neither a JSON object nor an array.
         */
        public Object objectValue;


        private void secondParse(Class<?> objectValueClass) {
            // An empty or null value is skipped, leaving objectValue null.
            if (!TextUtils.isEmpty(value)) {
                final JsonElement jsonElement = GsonUtils.parseJsonElement(value);
                if (jsonElement != null) {
                    // An object becomes one instance of the target class. An array goes through
                    // GsonUtils.parseList with the same class; for example, an array under
                    // clock_list is parsed with VoiceClockItems.class. A primitive such as "5"
                    // sets nothing.
                    if (jsonElement.isJsonObject()) {
                        objectValue = GsonUtils.fromJson2(value, objectValueClass);
                    } else if (jsonElement.isJsonArray()) {
                        objectValue = GsonUtils.parseList(objectValueClass, value);
                    }
                }
            }
        }

        @Override
        public String toString() {
            return "Datapoints{" +
                    "at='" + at + '\'' +
                    ", value='" + value + '\'' +
                    ", objectValue=" + objectValue +
                    '}';
        }
    }



    @Override
    public String toString() {
        return "TransmissionStringMessage{" +
                "code=" + code +
                ", data=" + data +
                '}';
    }

    /**
     * Returns this so that getTransmissionMessage can hand the same instance back. A null data is
     * left as it is.
     */
    public TransmissionStringMessage secondParse() {
        if (data != null) {
            data.secondParse();
        }
        return this;
    }
}
