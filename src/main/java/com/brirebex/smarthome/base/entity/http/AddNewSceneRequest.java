package com.brirebex.smarthome.base.entity.http;

/**
 * 添加新情景的请求
 */
public class AddNewSceneRequest {
}
