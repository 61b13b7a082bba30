/*
 * Routes an Rx error callback to EditIrSceneHelper.handleError, so the helper decides how a failed
 * stream is reported.
 */
package com.brirebex.smarthome.wifiapp.scene;

import rx.functions.Action1;

final class EditIrSceneErrorAction implements Action1 {
    private final EditIrSceneHelper editIrSceneHelper;

    private EditIrSceneErrorAction(EditIrSceneHelper editIrSceneHelper) {
        this.editIrSceneHelper = editIrSceneHelper;
    }

    public static Action1 create(EditIrSceneHelper editIrSceneHelper) {
        return new EditIrSceneErrorAction(editIrSceneHelper);
    }

    @Override public void call(Object p1) {
        final EditIrSceneHelper editIrSceneHelper = this.editIrSceneHelper;
        // Rx hands a Throwable to error callbacks, so this cast holds when the action is used as
        // an error handler.
        final Throwable throwable = (Throwable) p1;
        
        editIrSceneHelper.handleError(throwable);
    }
}
