/*
 * Query result pairing each control device (rsddevice) with the voice control device bound to it
 * (linkspeechdevice), one Result per link with its own id. The outer toString prints each Result
 * through that Result's own toString.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * 语音主控配置响应实体
 */
public class SpeechServiceQueryResponse extends BaseResponse {

    public List<Result> resultlist;

    public static class Result {
        public String id;
        public String rsddevice; //主控ID
        public String linkspeechdevice; //绑定语音主控ID

        @Override
        public String toString() {
            return "Result{" +
                    "id='" + id + '\'' +
                    ", rsddevice='" + rsddevice + '\'' +
                    ", linkspeechdevice='" + linkspeechdevice + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "SpeechServiceQueryResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }
}
