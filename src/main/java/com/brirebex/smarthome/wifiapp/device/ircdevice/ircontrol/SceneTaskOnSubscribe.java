/*
 * An OnSubscribe that calls the owner's applySceneTask with the stored tid and did keys each time
 * it is subscribed, on the subscribing thread, and then signals completion. Nothing is cached, so
 * every subscription repeats the work. create passes the keys in tid, did order to match
 * applySceneTask.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol;

import rx.Observable;
import rx.Subscriber;

final class SceneTaskOnSubscribe implements Observable.OnSubscribe<Void> {
    private final String firstKey;
    private final String secondKey;
    private final IrSceneBadgeDrawer owner;

    private SceneTaskOnSubscribe(IrSceneBadgeDrawer owner, String tid, String did) {
        this.owner = owner;
        this.firstKey = tid;
        this.secondKey = did;
    }

    public static Observable.OnSubscribe<Void> create(IrSceneBadgeDrawer owner, String firstKey, String secondKey) {
        return new SceneTaskOnSubscribe(owner, firstKey, secondKey);
    }

    @Override
    public void call(Subscriber<? super Void> subscriber) {
        // An Exception from the task goes to onError instead of onCompleted, so exactly one
        // terminal signal is sent; Errors are not caught.
        try {
            owner.applySceneTask(firstKey, secondKey);
            subscriber.onCompleted();
        } catch (Exception exception) {
            subscriber.onError(exception);
        }
    }

}
