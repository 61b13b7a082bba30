/*
 * Request body that shares devices with another user, named by phone number. Each InShareListBean
 * grants one device, with its permissions given as json. It also sets a validity window made of a
 * date range, a daily time range and a weekday mask.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * 设备共享: /device/share/add
 */
public class DeviceShareRequest {

    public String phone;                        //被共享人手机号
    public List<InShareListBean> inShareList;   //共享的设备及权限

    @Override
    public String toString() {
        return "DeviceShareRequest{" +
                "phone='" + phone + '\'' +
                ", inShareList=" + inShareList +
                '}';
    }

    public static class InShareListBean {
        /**
         * The only private field of the bean, reached through its getter and setter, while the
         * fields beside it are public.
         */
        private int type;
        public String deviceid;
        public String access_permission;    //控制权限, json
        /**
         * Dates and times are kept as plain strings, and their format is not checked here.
         */
        public String datebegin;
        public String dateend;
        public String timebegin;
        public String timeend;
        public int weekvalid;               //有效星期, 按位

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "InShareListBean{" +
                    "type=" + type +
                    ", deviceid='" + deviceid + '\'' +
                    ", access_permission='" + access_permission + '\'' +
                    ", datebegin='" + datebegin + '\'' +
                    ", dateend='" + dateend + '\'' +
                    ", timebegin='" + timebegin + '\'' +
                    ", timeend='" + timeend + '\'' +
                    ", weekvalid=" + weekvalid +
                    '}';
        }
    }
}
