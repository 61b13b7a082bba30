/*
 * Request that shares the listed scene ids with the user identified by phone; the constructor
 * stores the caller's list reference without copying it.
 */
package com.brirebex.smarthome.base.entity.http;

import java.util.List;

/**
 * 共享场景
 */
public class SceneShareAddRequest {

    public List<String> sceneIds;
    public String phone;

    public SceneShareAddRequest(List<String> sceneIds, String phone) {
        this.sceneIds = sceneIds;
        this.phone = phone;
    }

}
