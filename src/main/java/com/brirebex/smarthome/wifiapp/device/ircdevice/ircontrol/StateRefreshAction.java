/*
 * Runs on each delayed layout event from the fragment's subscription. When stored key states
 * exist, it badges every learned key, restores the decoded state and then cancels the subscription
 * so later layouts do nothing. With no states it returns and waits for the next event.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util2.RxTasks;

import java.util.Set;

import rx.functions.Action1;

/**
 * 状态刷新
 */
final class StateRefreshAction implements Action1<Object> {
    private final AirIrDeviceControlFragment fragment;

    private StateRefreshAction(AirIrDeviceControlFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Object> create(AirIrDeviceControlFragment fragment) {
        return new StateRefreshAction(fragment);
    }

    @Override
    public void call(Object state) {
        // With empty or missing states the subscription keeps running, so the next of up to five
        // layout events tries again.
        if (!CollectionUtils.isMapEmpty(fragment.keyStates)) {
            Set<Integer> keyTypes = fragment.keyStates.keySet();
            for (Integer keyIndex : keyTypes) {
                IrKeyData keyData = fragment.keyStates.get(keyIndex);
                // keyData.index serves as the key type that getKeyIndex turns into a button, and
                // keyData.delay becomes the badge text.
                fragment.onKeyLearned(keyData.keyCode, keyData.index, keyData.delay);
            }

            // Runs after all badges are drawn; the subscription is then cancelled so later layouts
            // do not repeat this work.
            fragment.restoreStoredStates();

            RxTasks.unsubscribeQuietly(fragment.clickSubscription);
        }
    }
}
