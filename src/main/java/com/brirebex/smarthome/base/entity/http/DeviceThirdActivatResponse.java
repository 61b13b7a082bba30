/*
 * Reply to a vendor device activation, carrying the activated device's details in result. It
 * overrides the DeviceActivatCommonResponse getters for feed id, id and access key by reading them
 * straight out of result. That lets shared activation code read those values without knowing this
 * reply's layout. getResultStr feeds the result's own toString to the parent class.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 *
 * 厂家设备激活Response
 *
 */
public class DeviceThirdActivatResponse extends DeviceActivatCommonResponse {


    /**
     * feed_id : 83435
     * access_key : aBc24-BeAr4
     */

    public ResultBean result;

    /**
     * Plain accessors kept alongside the public field; both reach the same ResultBean.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "DeviceThirdActivatResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * This and the overrides below all dereference result, so they assume the reply has filled it.
     */
    @Override
    protected String getResultStr() {
        return result.toString();
    }

    /**
     * feed_id is an int in ResultBean and is returned as an int, with no widening.
     */
    @Override
    public int getFeed_id() {
        return result.feed_id;
    }

    @Override
    public String getId() {
        return result.id;
    }

    @Override
    public String getAccessKey() {
        return result.access_key;
    }

    /**
     * The activated device's record; its field names mirror the keys in the sample above.
     */
    public static class ResultBean {
        /**
         * id : c606b04a-0bd5-4ae4-a5bb-d6db2d26d42e
         * feed_id : 109
         * access_key : ACCESS_KEY_PLACEHOLDER
         * brand : brand1
         * model : model1
         * device : device1
         * type : typML
         * uuid : uuid000005
         * mac : mac
         * ext3 :"" 0:非主设备   "2" 主设备
         */

        public String id;
        public int feed_id;
        public String access_key;
        public String brand;
        public String model;
        public String device;
        public String type;
        public String uuid;
        public String mac;
        public String ext1;
        public String ext2;
        public String ext3;

        @Override
        public String toString() {
            return "ResultBean{" +
                    "id='" + id + '\'' +
                    ", feed_id=" + feed_id +
                    ", access_key='" + access_key + '\'' +
                    ", brand='" + brand + '\'' +
                    ", model='" + model + '\'' +
                    ", device='" + device + '\'' +
                    ", type='" + type + '\'' +
                    ", uuid='" + uuid + '\'' +
                    ", mac='" + mac + '\'' +
                    ", ext1='" + ext1 + '\'' +
                    ", ext2='" + ext2 + '\'' +
                    ", ext3='" + ext3 + '\'' +
                    '}';
        }

    }
}
