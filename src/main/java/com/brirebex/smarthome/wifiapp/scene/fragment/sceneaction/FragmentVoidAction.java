/*
 * Per-dialog Action1 for value-less events that casts each item to Void and passes it, with the
 * bound DelayInputDialog, to DelayInputDialog.handleClick.
 */
package com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction;

import rx.functions.Action1;

final class FragmentVoidAction implements Action1 {
    private final DelayInputDialog owner;

    private FragmentVoidAction(final DelayInputDialog owner) {
        this.owner = owner;
    }

    public static Action1 of(DelayInputDialog fragment) {
        return new FragmentVoidAction(fragment);
    }

    @Override
    public void call(Object o) {
        DelayInputDialog.handleClick(owner, ((Void) o));
    }
}
