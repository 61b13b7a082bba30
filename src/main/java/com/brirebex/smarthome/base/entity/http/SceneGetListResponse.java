/*
 * Scene list response: BaseResponse's code and msg plus a list of NewScene entries, and toString
 * prints all three.
 */
package com.brirebex.smarthome.base.entity.http;

import com.brirebex.smarthome.base.entity.scene.NewScene;

import java.util.List;

/**
 * 情景列表: scene/g
 */
public class SceneGetListResponse extends BaseResponse {

    public List<NewScene> resultlist;

    @Override
    public String toString() {
        return "SceneGetListResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", resultlist=" + resultlist +
                '}';
    }
}
