/*
 * Holds one controllable stream's id, name, enabled flag and current code while it is edited, and
 * delegates the conversions to the stream's ControlOption. The constructors either find the
 * starting code in a TimeRuleItem's stream list by stream id or take it directly. setValueByIndex
 * stores the code for a spinner position, and getIndex gives the position of the stored code.
 */
package com.brirebex.smarthome.device.control;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.brirebex.smarthome.base.entity.http.DeviceTimeGetResponse;

import java.util.List;

/**
 * 流信息以及对应的值
 *
 */
public class StreamValue {
    public String streamId;
    public String streamName;
    public boolean enabled;
    public String value;
    public ControlOption option;

    public StreamValue(TimeRuleItem timeRuleItem, ControlStream controlStream) {
        this(timeRuleItem, controlStream, false);
    }

    /**
     * Returns the value of the first stream whose stream_id equals streamId, ignoring any later
     * duplicates. It returns null when the rule, the id or the list is null or empty, or when
     * nothing matches.
     */
    public static String findStreamValue(TimeRuleItem timeRuleItem, String streamId) {
        String streamValue = null;
        if (timeRuleItem != null && !TextUtils.isEmpty(streamId)) {
            List<DeviceTimeGetResponse.Stream> streamList = timeRuleItem.streamList();
            if (streamList != null && !streamList.isEmpty()) {
                for (DeviceTimeGetResponse.Stream stream : streamList) {
                    if (streamId.equals(stream.stream_id)) {
                        streamValue = stream.value;
                        break;//取第一个匹配的流值
                    }
                }
            }
        }
        return streamValue;
    }

    /**
     * @param timeRuleItem       多选 流值在[定时器云模板的流值], 需另外指定enable字段
     */
    public StreamValue(TimeRuleItem timeRuleItem, ControlStream controlStream, boolean enabled) {
        // controlStream must be non-null, because its id is read before delegating. A missing rule
        // or stream simply gives a null starting value.
        this(findStreamValue(timeRuleItem, controlStream.streamid()), controlStream, enabled);
    }

    public StreamValue(String streamValue, ControlStream controlStream, boolean enabled) {
        this.enabled = enabled;
        this.value = streamValue;
        this.streamId = controlStream.streamid();
        this.streamName = controlStream.streamname();
        // The option reference is read once here, so a later change to the stream's option field
        // is not seen.
        this.option = controlStream.getOption();
    }


    public ArrayAdapter<String> createAdapter(Context context) {
        return option.createAdapter(context);
    }

    /**
     * 根据索引设置值
     */
    public void setValueByIndex(int index) {
        // With no option or converter, value is left unchanged. Otherwise an index without a code,
        // such as 0, sets value to null.
        if (option != null && option.valueToCode != null) {
            value = option.valueToCode.call(index);
        }
    }

    /**
     * 获取当前值的索引
     */
    public int getIndex() {
        // Returns 0 when there is no option or converter. A null or unknown stored code also maps
        // to 0 through the converters.
        return option != null && option.codeToValue != null ? option.codeToValue.call(value) : 0;
    }

}
