/*
 * Carries a task id and the id of the scene it is in.
 */
package com.brirebex.smarthome.base.event;

public class DeleteTaskInSceneEvent {

    public String taskId;

    public String sceneId;

    /**
     * Takes the scene id first, then the task id.
     */
    public DeleteTaskInSceneEvent(String sceneId,String taskId) {
        this.taskId = taskId;
        this.sceneId = sceneId;
    }
}
