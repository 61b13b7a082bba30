/*
 * Query result of the voice control configuration. resultlist holds one Result per configured
 * entry, each naming a device or scene with its alias, location and descriptive attributes. Both
 * toString methods give readable output, and the outer one prints the list through each Result's
 * own toString.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * 语音主控配置响应实体
 */
public class SpeechConfigQueryResponse extends BaseResponse {

    public List<Result> resultlist;

    /**
     * Plain public strings with no validation; nothing here decides whether an entry stands for a
     * device or a scene.
     */
    public static class Result {
        public String brand;
        public String color;
        public String location;
        public String type;
        public String description; //说明
        public String model;//型号
        public String feature; //特征
        public String did;//设备did
        public String device;//设备名
        public String alias;//别名
        public String scene;//场景名

        @Override
        public String toString() {
            return "Result{" +
                    "brand='" + brand + '\'' +
                    ", color='" + color + '\'' +
                    ", location='" + location + '\'' +
                    ", type='" + type + '\'' +
                    ", description='" + description + '\'' +
                    ", model='" + model + '\'' +
                    ", feature='" + feature + '\'' +
                    ", did='" + did + '\'' +
                    ", device='" + device + '\'' +
                    ", alias='" + alias + '\'' +
                    ", scene='" + scene + '\'' +
                    '}';
        }
    }

    @Override
    public String toString() {
        // resultlist is appended directly, so a null list prints as "null" and a filled list
        // prints each Result through its toString.
        return "SpeechConfigQueryResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }
}
