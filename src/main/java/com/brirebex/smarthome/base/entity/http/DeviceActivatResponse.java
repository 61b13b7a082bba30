/*
 * Activation reply whose payload is one Result object, and each abstract getter of the parent
 * reads one field of it. Every getter and getResultStr dereference result, so result must be
 * non-null before they are called.
 */
package com.brirebex.smarthome.base.entity.http;

public class DeviceActivatResponse extends DeviceActivatCommonResponse {

    public Result result;

    /**
     * Same layout as the parent's toString, but result is concatenated directly, so a null result
     * prints as "null" instead of being dereferenced.
     */
    @Override
    public String toString() {
        return "DeviceActivatResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", result=" + result +
                '}';
    }

    @Override
    protected String getResultStr() {

        return result.toString();
    }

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
     * Device record in the activation payload; the outer getters read only id, feed_id and
     * access_key, and toString prints every field under the label ShareItem.
     */
    public static class Result {

        public String id;
        public long creater;
        public long updater;
        public String createtime;
        public String updatetime;
        public int feed_id;
        public String access_key;
        public String brand;
        public String model;
        public String device;
        public String type;
        public String uuid;
        public String mac;

        @Override
        public String toString() {
            return "ShareItem{" +
                    "id='" + id + '\'' +
                    ", creater=" + creater +
                    ", updater=" + updater +
                    ", createtime='" + createtime + '\'' +
                    ", updatetime='" + updatetime + '\'' +
                    ", feed_id=" + feed_id +
                    ", access_key='" + access_key + '\'' +
                    ", brand='" + brand + '\'' +
                    ", model='" + model + '\'' +
                    ", device='" + device + '\'' +
                    ", type='" + type + '\'' +
                    ", uuid='" + uuid + '\'' +
                    ", mac='" + mac + '\'' +
                    '}';
        }
    }
}
