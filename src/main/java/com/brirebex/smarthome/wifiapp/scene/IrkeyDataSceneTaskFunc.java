/*
 * Serves as an Rx Func1 that passes each emitted SceneTask, with one captured
 * ReceiveIrkeyDataMapEvent, to the static EditIrSceneHelper.matchIrkeyTask and emits its result.
 */
package com.brirebex.smarthome.wifiapp.scene;

import com.brirebex.smarthome.base.entity.scene.SceneTask;
import com.brirebex.smarthome.base.event.ReceiveIrkeyDataMapEvent;

import rx.functions.Func1;

final class IrkeyDataSceneTaskFunc implements Func1 {
    private final ReceiveIrkeyDataMapEvent event;

    private IrkeyDataSceneTaskFunc(ReceiveIrkeyDataMapEvent event) {
        this.event = event;
    }

    public static Func1 create(ReceiveIrkeyDataMapEvent event) {
        return new IrkeyDataSceneTaskFunc(event);
    }

    @Override public Object call(Object p1) {
        final ReceiveIrkeyDataMapEvent event = this.event;
        final SceneTask sceneTask = (SceneTask) p1;

        // The same event object goes with every task the stream emits.
        return EditIrSceneHelper.matchIrkeyTask(event, sceneTask);
    }
}
