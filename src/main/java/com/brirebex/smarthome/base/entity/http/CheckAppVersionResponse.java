/*
 * Version-check reply holding the newest build's code, name, download address, size, date, notes,
 * file name and hash as strings, plus the update flag necessary. The two boolean helpers decode
 * that flag: 1 means a forced update and 2 an optional one. Any other value, including the default
 * 0 when the field is absent, makes both helpers return false.
 */
package com.brirebex.smarthome.base.entity.http;

public class CheckAppVersionResponse extends BaseResponse {

    /**
     * versioncode: 新APP 的VERSION_CODE
     * versionname: 新APP 的VERSION_NAME
     * resourceurl: 下载地址
     * necessary（是否强制检测更新）: 1-需要强制更新 2-不需要强制更新
     * appsize: 安装包大小
     * createDate: 发布日期
     * remark: 更新描述
     * originalname: 安装包原始名
     * md5str: md5值
     */

    public String versioncode;
    public String versionname;
    public String resourceurl;
    public int necessary;
    public String appsize;
    public String createDate;
    public String remark;
    public String originalname;
    public String md5str;


    @Override
    public String toString() {
        return "CheckAppVersionResponse{" +
                "versioncode='" + versioncode + '\'' +
                ", versionname='" + versionname + '\'' +
                ", resourceurl='" + resourceurl + '\'' +
                ", necessary=" + necessary +
                ", appsize='" + appsize + '\'' +
                ", createDate='" + createDate + '\'' +
                ", remark='" + remark + '\'' +
                ", originalname='" + originalname + '\'' +
                ", md5str='" + md5str + '\'' +
                '}';
    }

    /**
     * 1-需要强制更新 2-不需要强制更新,
     */
    public boolean unNecessary() {
        // Example: necessary 2 gives true here and false from isNecessary; necessary 0 gives false
        // from both.
        return necessary == 2;
    }

    public boolean isNecessary() {
        return necessary == 1;
    }

    /**
     * Plain getters over the public fields; md5str has no getter and must be read directly.
     */
    public String getVersioncode() {
        return versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getResourceurl() {
        return resourceurl;
    }

    public int getNecessary() {
        return necessary;
    }

    public String getAppsize() {
        return appsize;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getRemark() {
        return remark;
    }

    public String getOriginalname() {
        return originalname;
    }
}
