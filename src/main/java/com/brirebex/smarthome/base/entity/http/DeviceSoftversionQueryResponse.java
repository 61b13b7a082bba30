/*
 * Reply holding the newest software version as a list of Result entries, each with one version
 * string. Nothing here guarantees that resultlist is non-null or non-empty, so reading its first
 * entry needs a check.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * 设备最新软件版本
 */
public class DeviceSoftversionQueryResponse extends BaseResponse {

    public List<Result> resultlist;

    @Override
    public String toString() {
        return "DeviceSoftversionQueryResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }

    public static class Result {
        public String _soft_version;

        @Override
        public String toString() {
            return "Result{" +
                    "_soft_version='" + _soft_version + '\'' +
                    '}';
        }
    }
}
