/*
 * Reply to a device-control query, holding a list of per-command Result records, each with a
 * serial, a status flag and reply details. resultlist has package access and no getter, so code
 * outside this package reaches it only through toString.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

public class DeviceControlQueryResponse extends BaseResponse {

    public static class Result {

        public String serial;
        public int status;        // 1已发送，0已回复

        public long feed_id;
        public int u;
        public long scene;
        public String replaydate; //回复时间
        public String control_resp; //回复内容
        public String _d; //设备控制时间

        /**
         * Status 1 means sent and 0 means replied; any other value makes both helpers return
         * false.
         */
        public boolean statusSend(){
            return 1 == status;
        }

        public boolean statusReply(){
            return 0 == status;
        }


        @Override
        public String toString() {
            return "ShareItem{" +
                    "serial='" + serial + '\'' +
                    ", status=" + status +
                    ", feed_id=" + feed_id +
                    ", u=" + u +
                    ", scene=" + scene +
                    ", replaydate='" + replaydate + '\'' +
                    ", control_resp='" + control_resp + '\'' +
                    ", _d='" + _d + '\'' +
                    '}';
        }
    }

    List<Result> resultlist;

    @Override
    public String toString() {
        return "DeviceControlQueryResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }

}
