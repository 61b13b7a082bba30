/*
 * Holds the chosen scenes; there is no constructor, so the list is null until assigned.
 */
package com.brirebex.smarthome.base.event;

import com.brirebex.smarthome.base.entity.scene.NewScene;

import java.util.List;

/**
 * <pre>
 *     desc   : 已经选择场景的事件通知
 * </pre>
 */
public class SelectNewSceneEvent {

    public List<NewScene> selectSceneIds;

}
