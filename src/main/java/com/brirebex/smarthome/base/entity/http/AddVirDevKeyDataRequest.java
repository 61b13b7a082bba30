/*
 * Request body for adding one key's control data to a virtual device; keyIndex carries the
 * FieldMarker annotation and the rest are plain strings.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.util.FieldMarker;

public class AddVirDevKeyDataRequest {
    public String token;
    public String id;//创建的虚拟设备id

    public String cmddata; //请求的控制数据
    public String cmdindex; // 前端根据实际情况生成唯一键值
    public String keyname;  //按键名称
    public String keytype;  //按键类型
    public String vrdeviceid;

    @FieldMarker
    public int keyIndex;
}
