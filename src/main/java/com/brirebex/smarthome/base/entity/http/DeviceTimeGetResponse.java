/*
 * Holds a device's timer rules, where each rule's actions arrive as a JSON string in streams.
 * Parsing takes two steps: the plain fields are filled first, then secondParse must be called by
 * hand to decode streams into streamList. Until that call streamList stays null. Result implements
 * TimeRuleItem, so code that reads rules goes through that interface.
 */
package com.brirebex.smarthome.base.entity.http;

import android.text.TextUtils;

import com.brirebex.smarthome.base.util.GsonUtils;
import com.brirebex.smarthome.device.control.TimeRuleItem;

import java.util.List;

/**
 * 获取 定时信息
 */

public class DeviceTimeGetResponse extends BaseResponse {

    public List<Result> resultlist;


    /**
     * 阶段性解析，需要手动调用
     */
    public void secondParse() {
        // A null or empty list and null entries are skipped, so the method does nothing for a
        // reply without rules.
        if (resultlist != null && !resultlist.isEmpty()) {
            for (Result r : resultlist) {
                if (r != null) {
                    r.secondParse();
                }
            }
        }
    }

    @Override
    public String toString() {
        return "DeviceTimeGetResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }

    public static class Result implements TimeRuleItem {

        public int id;
        public long feed_id;
        public int type;    //类型 1开关定时
        public int state;         //定时状态 1 启动 2 停止
        public int synchronState;   //0未同步, 1已经和网关同步
        public String expression;     //定时表达式
        public String streams;        //定时具体动作
        public List<Stream> streamList;    //streams的解析


        /**
         * 阶段性解析，需要手动调用
         */
        public void secondParse() {
            // A null or empty streams leaves streamList as it was, null if never parsed. Otherwise
            // GsonUtils.parseList decodes the JSON array into Stream objects, each element filling
            // stream_id and value.
            if (!TextUtils.isEmpty(streams)) {
                streamList = GsonUtils.parseList(Stream.class, streams);
            }
        }

        @Override
        public String toString() {
            return "Result{" +
                    "id=" + id +
                    ", feed_id=" + feed_id +
                    ", type=" + type +
                    ", state=" + state +
                    ", synchronState=" + synchronState +
                    ", expression='" + expression + '\'' +
                    ", streams='" + streams + '\'' +
                    ", streamList=" + streamList +
                    '}';
        }

        @Override
        public int id() {
            return id;
        }

        public long feed_id() {
            return feed_id;
        }

        public int type() {
            return type;
        }

        @Override
        public int state() {
            return state;
        }

        @Override
        public int synchronState() {
            return synchronState;
        }

        @Override
        public String expression() {
            return expression;
        }

        public String streams() {
            return streams;
        }

        /**
         * Null until secondParse has run on a rule with a non-empty streams.
         */
        @Override
        public List<Stream> streamList() {
            return streamList;
        }
    }

    /**
     * One decoded action from the streams JSON, with both values kept as strings.
     */
    public static class Stream {
        public String stream_id;
        public String value;

        @Override
        public String toString() {
            return "Stream{" +
                    "stream_id='" + stream_id + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

}
