/*
 * Holds the server's list of devices bound to a customer, with one Result per device.
 * newDeviceUUIDInfoList turns that list into DeviceUUIDInfo objects. It hands each non-null Result
 * to its own newDeviceUUIDInfo, which passes the Result itself as the IDeviceInfo source. The
 * public fields are filled from the reply first, and their names mirror the keys of the JSON
 * sample inside Result. toString also prints code and msg, which are inherited from BaseResponse.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.model.IDeviceInfo;
import com.brirebex.smarthome.device.uuida.DeviceUUIDInfo;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 获取设备关联列表
 *
 */
public class DeviceCustomerbindlistResponse extends BaseResponse {

    /**
     * Entries keep the reply's order; the list is null when the reply carried none, and
     * newDeviceUUIDInfoList treats null and empty alike.
     */
    public List<Result> resultlist;

    @Override
    public String toString() {
        return "DeviceCustomerbindlistResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }

    /**
     * Returns null rather than an empty list when resultlist is null or empty, so callers must
     * null-check. Null entries are skipped, so the result can be shorter than the input: three
     * entries with a null in the middle give two DeviceUUIDInfo objects, first and third, in
     * order.
     */
    public List<DeviceUUIDInfo> newDeviceUUIDInfoList() {
        List<DeviceUUIDInfo> infos = null;
        if (resultlist != null && !resultlist.isEmpty()) {
            // Capacity is set to the full input size, so adding never resizes even when no entry
            // is null.
            infos = new ArrayList<>(resultlist.size());
            for (Result result : resultlist) {
                if (result != null) {
                    // Result is used as a raw type here, so the conversion ignores its type
                    // parameter D.
                    infos.add(result.newDeviceUUIDInfo());
                }
            }
        }
        return infos;
    }

    /**
     * One bound-device record. It exposes its fields through the IDeviceInfo accessors, so code
     * written against that interface can treat it the same as a shared device. D is the payload
     * type that the interface declares for setData and getData.
     */
    public static class Result<D> implements IDeviceInfo<D> {

        /*
            "resultlist": [
             {
                "id": "101",                //id
                "creater": 227,               //创建用户id
                "customerId": 125,                //设备主人用户id
                "phone": "",                 //用户手机号
                "deviceId": "490",              //绑定设备id
                "feedId": 1439,              //绑定设备id
                "deviceName": "设备名字"                 //供用户显示的设备名字
                "accessKey": "fdsafsdaf",                 //base64(appid:nonce:signature)
                "device": "超级网关",                 //设备名称
                "mainSubType": 1,            //0 主 1子
                "uuid": "fsdfsad",      //机器码
                "model": "ttt",                 //型号
                "brand": "ttt",                 //品牌
                "accesspermission": "1",                 //预留
                "servertime": "2016-05-23 10:21:35.0",                  //服务器时间
                "source": "",                 //1 终端添加 10 厂商后台添加
				 "directuser": "fdsafsdaf", 	 //直连用户名
				 "directpwd": "fdsafsdaf", 	//直连密码
				 "ext1": "fdsafsdaf", 	//预留属性
				 "ext2": "fdsafsdaf", 	//预留属性
				 "ext3": "fdsafsdaf", 	//预留属性
                "pDeviceId": "490",              //设备父id
                "pFeedId": "1439",              //设备父id
                "onLine": true,                 //是否在线
                "msgreceive": 0
            }
        ]
         */

        public String id;

        /**
         * customerId is the owning user and creater the creating user; both are ints, matching the
         * unquoted numbers in the sample.
         */
        public int customerId;
        public int creater;
        public String phone;
        public String deviceId;
        /**
         * feedId and pFeedId are longs, and the accessors return them with no conversion.
         */
        public long feedId;
        public String deviceName;
        public String accessKey;
        public String device;
        public int mainSubType;
        public String uuid;
        public String model;
        public String brand;
        public String accesspermission;
        public String servertime;
        public String source;
        public String directuser;
        public String directpwd;
        public String ext1;
        public String ext2;
        public String ext3;
        public String pDeviceId;
        public long pFeedId;
        public boolean onLine;
        public int msgreceive;
        public String timebegin;   //定时开始时间
        public String timeend;     //定时结束时间
        public String datebegin;   //起始日期
        public String dateend;     //结束日期
        public int weekvalid;      //有效星期

        @Override
        public String toString() {
            return "Result{" +
                    "id='" + id + '\'' +
                    ", creater=" + creater +
                    ", customerId=" + customerId +
                    ", phone='" + phone + '\'' +
                    ", deviceId='" + deviceId + '\'' +
                    ", feedId=" + feedId +
                    ", deviceName='" + deviceName + '\'' +
                    ", accessKey='" + accessKey + '\'' +
                    ", device='" + device + '\'' +
                    ", mainSubType=" + mainSubType +
                    ", uuid='" + uuid + '\'' +
                    ", model='" + model + '\'' +
                    ", brand='" + brand + '\'' +
                    ", accesspermission='" + accesspermission + '\'' +
                    ", servertime='" + servertime + '\'' +
                    ", source='" + source + '\'' +
                    ", directuser='" + directuser + '\'' +
                    ", directpwd='" + directpwd + '\'' +
                    ", ext1='" + ext1 + '\'' +
                    ", ext2='" + ext2 + '\'' +
                    ", ext3='" + ext3 + '\'' +
                    ", pDeviceId='" + pDeviceId + '\'' +
                    ", pFeedId=" + pFeedId +
                    ", onLine=" + onLine +
                    ", msgreceive=" + msgreceive +
                    ", timebegin='" + timebegin + '\'' +
                    ", timeend='" + timeend + '\'' +
                    ", datebegin='" + datebegin + '\'' +
                    ", dateend='" + dateend + '\'' +
                    ", weekvalid=" + weekvalid +
                    '}';
        }

        @Override
        public String id() {
            return id;
        }

        @Override
        public int customerId() {
            return customerId;
        }

        /**
         * createId is the one accessor whose name differs from its field; it reads the field
         * spelled creater.
         */
        @Override
        public int createId() {
            return creater;
        }

        @Override
        public String phone() {
            return phone;
        }

        @Override
        public String deviceId() {
            return deviceId;
        }

        @Override
        public long feedId() {
            return feedId;
        }

        @Override
        public String deviceName() {
            return deviceName;
        }

        @Override
        public String accessKey() {
            return accessKey;
        }

        @Override
        public String device() {
            return device;
        }

        @Override
        public String accesspermission() {
            return accesspermission;
        }

        @Override
        public String servertime() {
            return servertime;
        }

        /**
         * Returns the raw code, with no mapping to a boolean or enum.
         */
        @Override
        public int mainSubType() {
            return mainSubType;
        }

        @Override
        public String uuid() {
            return uuid;
        }

        @Override
        public String model() {
            return model;
        }

        @Override
        public String brand() {
            return brand;
        }

        @Override
        public String directuser() {
            return directuser;
        }

        @Override
        public String directpwd() {
            return directpwd;
        }

        @Override
        public String ext1() {
            return ext1;
        }

        @Override
        public String ext2() {
            return ext2;
        }

        @Override
        public String ext3() {
            return ext3;
        }

        @Override
        public String source() {
            return source;
        }

        /**
         * The parent links are kept as given, deviceId-style as a String and feed id as a long, so
         * a sub-device can be matched to its main device by either value.
         */
        @Override
        public String pDeviceId() {
            return pDeviceId;
        }

        @Override
        public long pFeedId() {
            return pFeedId;
        }

        @Override
        public int msgreceive() {
            return msgreceive;
        }

        @Override
        public void setData(D data) {

        }

        @Override
        public D getData() {
            return null;
        }

        /**
         * Read straight from the onLine field, so it reports whatever the reply set and false if
         * the key was absent.
         */
        @Override
        public boolean onLine() {
            return onLine;
        }

        @Override
        public String timebegin() {
            return timebegin;
        }

        @Override
        public String timeend() {
            return timeend;
        }

        @Override
        public String datebegin() {
            return datebegin;
        }

        @Override
        public String dateend() {
            return dateend;
        }

        @Override
        public int weekvalid() {
            return weekvalid;
        }

        /**
         * Passes this Result itself to the DeviceUUIDInfo constructor as an IDeviceInfo. Whatever
         * DeviceUUIDInfo reads therefore comes through the accessors above.
         */
        public DeviceUUIDInfo newDeviceUUIDInfo() {
            return new DeviceUUIDInfo(this);
        }

    }

}
