/*
 * The last step of TimerStartAction's chain. Given a non-null value, which is the adapter that
 * SizedAdapterFunc returns once the sizes are known, it calls onKeyIndexChanged for each learned
 * position. That rebinds the cell, so ItemBindAction redraws its badge. A null value does nothing.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import java.util.Iterator;

import rx.functions.Action1;

final class SelectionUpdateAction implements Action1 {
    private final Template1Fragment owner;

    private SelectionUpdateAction(Template1Fragment owner) {
        this.owner = owner;
    }

    public static Action1 create(Template1Fragment owner) {
        return new SelectionUpdateAction(owner);
    }

    @Override
    public void call(Object o) {
        if(o != null){
            Iterator<Integer> iterator = owner.learnedKeys.keySet().iterator();
            while (iterator.hasNext()){
                Integer position = iterator.next();
                int keyIndex = owner.learnedKeys.get(position).delay;

                owner.onKeyIndexChanged(position, keyIndex);
            }
        }
    }
}
