/*
 * takeUntil predicate for startConnect: true once connected or once more than 15000 ms have passed
 * since startTime. Example: at 15200 ms elapsed it returns true, and that item still reaches
 * ResultAction.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

final class TimeoutFilter implements rx.functions.Func1 {
    private final CameraConnector connector;
    private final long startTime;

    private TimeoutFilter(CameraConnector connector, long startTime) {
        this.connector = connector;
        this.startTime = startTime;
    }

    public static rx.functions.Func1 create(CameraConnector connector, long startTime) {
        return new TimeoutFilter(connector, startTime);//15秒后，或者连接成功则结束订阅
    }

    public Object call(Object object) {
        return connector.connected
                || System.currentTimeMillis() - startTime > 15000;
    }
}
