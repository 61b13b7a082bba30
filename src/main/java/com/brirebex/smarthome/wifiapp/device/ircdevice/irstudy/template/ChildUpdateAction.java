/*
 * Relays every learned key of the child template to onKeyIndexChanged, which forwards each one to
 * the parent as a badge to draw. It then stops the layout watch that ChildShowAction started. With
 * a null or empty map, nothing is reported and the watch stays on, so the next layout pass tries
 * again.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util2.RxTasks;

import java.util.Iterator;

import rx.functions.Action1;

final class ChildUpdateAction implements Action1 {
    private final Template2Fragment2.Template2ChildFragment owner;

    private ChildUpdateAction(Template2Fragment2.Template2ChildFragment owner) {
        this.owner = owner;
    }

    public static Action1 create(Template2Fragment2.Template2ChildFragment owner) {
        return new ChildUpdateAction(owner);
    }

    @Override
    public void call(Object o) {
        if(!CollectionUtils.isMapEmpty(owner.learnedKeys)){
            Iterator<Integer> iterator = owner.learnedKeys.keySet().iterator();
            while (iterator.hasNext()){
                Integer position = iterator.next();
                // The stored delay field is what gets passed on as the key index.
                int keyIndex = owner.learnedKeys.get(position).delay;

                owner.onKeyIndexChanged(position, keyIndex);
            }

            // Cancelling here means later layout passes do not redraw the same badges.
            RxTasks.unsubscribeQuietly(owner.pageSubscription);
        }
    }
}
