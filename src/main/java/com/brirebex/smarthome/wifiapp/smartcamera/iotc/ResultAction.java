/*
 * Subscriber for startConnect items that decides for each item between timeout, success and keep
 * waiting.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import com.brirebex.smarthome.base.util2.RxTasks;

final class ResultAction implements rx.functions.Action1<Object> {
    private final CameraConnector connector;
    private final long startTime;
    private final rx.functions.Action0 callback;
    private final rx.functions.Action0 completion;

    private ResultAction(CameraConnector connector,long startTime, rx.functions.Action0 response, rx.functions.Action0 completion) {
        this.connector = connector;
        this.startTime = startTime;
        this.callback = response;
        this.completion = completion;
    }

    public static rx.functions.Action1 create(CameraConnector connector, long startTime, rx.functions.Action0 response, rx.functions.Action0 completion) {
        return new ResultAction(connector, startTime, response, completion);
    }

    public void call(Object result) {
        // Timeout branch: not connected and more than 15 s since startConnect. Example: the tick
        // at 15.2 s gives 15200 > 15000, so the response callback runs and the subscription is
        // cancelled without completion.
        if (!connector.connected && System.currentTimeMillis() - startTime > 15 * 1000) {
            if (callback != null) {
                callback.call();
            }
            RxTasks.unsubscribeQuietly(connector.connectSubscription);
            return;
        }

        // Success branch: response callback, then cancel, then completion in that order. Earlier
        // null ticks fall through both branches and do nothing.
        if (connector.connected) {
            if (callback != null) {
                callback.call();
            }

            RxTasks.unsubscribeQuietly(connector.connectSubscription);

            if (completion != null) {
                completion.call();
            }
        }
    }
}
