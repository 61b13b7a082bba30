/*
 * Reply describing one image message: its id, image url, title and remark, with start and end
 * times kept as plain strings. toString also prints code and msg, which come from BaseResponse.
 */
package com.brirebex.smarthome.base.entity.http;

/**
 * 图像内容详细信息
 */

public class ImgMsgResponse extends BaseResponse {

    public String id;
    public String url;
    public String remark;   //消息标题
    public String starttime;
    public String title;
    public String endtime;
    public String address;  //本地文件地址

    @Override
    public String toString() {
        return "ImgMsgResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", id='" + id + '\'' +
                ", url='" + url + '\'' +
                ", remark='" + remark + '\'' +
                ", starttime='" + starttime + '\'' +
                ", title='" + title + '\'' +
                ", endtime='" + endtime + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
