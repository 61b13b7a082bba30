package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * 取消分享场景请求
 */
public class DeleteMySharedSceneRequest {

    /** 客户账号 */
    public List<String> customerIds;

    /** 场景id, 多个场景id逗号隔开 */
    public String sceneId;

}
