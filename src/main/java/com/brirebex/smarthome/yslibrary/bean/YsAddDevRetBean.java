/*
 * Result of adding a device. It counts as a success when the flag is set or when the error code is
 * 20017, which getErrorStr reports as the device being already added by the same user.
 */
package com.brirebex.smarthome.yslibrary.bean;

public class YsAddDevRetBean {

    public boolean isAddSuccess = false;
    public long errorcode;

    public boolean isSuccess() {

        return this.isAddSuccess || this.errorcode == 20017L;
    }

    public String getErrorStr() {
        return this.errorcode == 20017L ?
                "设备已经被自己添加" : (this.errorcode == 20013L ?
                "设备已经被别人添加" :
                "errcode:" + this.errorcode);

    }

}
