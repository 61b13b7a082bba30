/*
 * Infrared learning result bound from code-1003 JSON, either by Message.Deserializer or from a
 * string through newInstance.
 */
package com.brirebex.smarthome.api.ws.model.message;

import android.text.TextUtils;

import com.brirebex.smarthome.api.ws.model.Message;
import com.brirebex.smarthome.api.ws.model.MessageType;
import com.brirebex.smarthome.base.util.GsonUtils;

/**
 * 红外学习请求后的返回的报文
 *
 */

public class IrLearnWebMessage extends Message {

    public int code;
    public long feed_id;
    public String learndata1;
    public String time;

    public IrLearnWebMessage() {
        super(MessageType.IR_LEARDATA);
    }

    public static IrLearnWebMessage newInstance(String json) {
        return GsonUtils.fromJson2(json, IrLearnWebMessage.class);
    }

    //判断是不是预期的数据
    public boolean isValid(long feedId) {
        // Checks that the data was learned for the expected device. With feed_id 42 and a
        // non-empty learndata1, isValid(42) is true and isValid(7) is false. A null or empty
        // learndata1 always gives false.
        return !TextUtils.isEmpty(learndata1) && feed_id == feedId;
    }

    @Override
    public String toString() {
        return "IrLearnWebData{" +
                "code=" + code +
                ", feed_id='" + feed_id + '\'' +
                ", learndata='" + learndata1 + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
