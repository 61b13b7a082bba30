/*
 * Result of a scene control call: a serial for the control run and the ids of devices that were
 * offline.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * 控制场景返回实体
 */
public class SceneControlResponse extends BaseResponse {

    public String sceneserial;//场景控制流水
    public List<Integer> offlinefeedid; //设备不在线的设备

}
