/*
 * Cloud-storage reply: data holds the storage period as two long timestamps.
 */
package com.brirebex.smarthome.yslibrary.bean;

/**
 * 云存储信息：code 为 "200" 时 data 有效
 */
public class CloundStorageBean extends BaseBean {

    public Data data;

    public static class Data {
        /**
         * Epoch milliseconds.
         */
        public long startTime;
        public long expireTime;
    }
}
