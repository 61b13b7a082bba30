/*
 * Version-check reply that adds release details to BaseResponse's error code and message. Every
 * field is a string, including the size, the creation date and the necessary flag, and the class
 * has no logic beyond its constructors and toString.
 */
package com.brirebex.smarthome.wifiapp.model.http;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

public class AppVersionResponse extends BaseResponse {

    public String versioncode;
    public String versionname;
    public String resourceurl;
    /**
     * A string rather than a boolean; this class does not interpret its value.
     */
    public String necessary;
    public String appsize;
    public String createDate;
    public String remark;
    public String originalname;

    /**
     * Leaves every field declared here null.
     */
    public AppVersionResponse() {
    }

    public AppVersionResponse(String errorCode, String errorMessage, String versioncode, String versionname, String resourceurl, String necessary, String appsize, String createDate, String remark, String originalname) {
        // errorCode and errorMessage go to BaseResponse, and the other eight arguments map to
        // fields in declaration order.
        super(errorCode, errorMessage);
        this.versioncode = versioncode;
        this.versionname = versionname;
        this.resourceurl = resourceurl;
        this.necessary = necessary;
        this.appsize = appsize;
        this.createDate = createDate;
        this.remark = remark;
        this.originalname = originalname;
    }

    @Override
    public String toString() {
        // Prints only the fields declared here, so the inherited error code and message do not
        // appear.
        return "AppVersionResponse{" +
                "versioncode='" + versioncode + '\'' +
                ", versionname='" + versionname + '\'' +
                ", resourceurl='" + resourceurl + '\'' +
                ", necessary='" + necessary + '\'' +
                ", appsize='" + appsize + '\'' +
                ", createDate='" + createDate + '\'' +
                ", remark='" + remark + '\'' +
                ", originalname='" + originalname + '\'' +
                '}';
    }
}
