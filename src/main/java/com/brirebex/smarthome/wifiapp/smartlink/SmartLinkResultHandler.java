package com.brirebex.smarthome.wifiapp.smartlink;

import com.c.a.a.d_2;

import rx.Subscriber;

/**
 * Passes each result to handleSmartLinkResult together with the subscriber and linker captured at
 * creation, so one handler serves one subscriber.
 */
final class SmartLinkResultHandler implements com.c.a.a.c_2 {
    private final Subscriber subscriber;
    private final com.c.a.a.b_2 linker;

    private SmartLinkResultHandler(Subscriber subscriber, com.c.a.a.b_2 linker) {
        this.subscriber = subscriber;
        this.linker = linker;
    }

    public static com.c.a.a.c_2 create(Subscriber subscriber, com.c.a.a.b_2 linker) {
        return new SmartLinkResultHandler(subscriber, linker);
    }

    @Override
    public void a(d_2 result) {
        BindDeviceWifiSmartlinkActivity.handleSmartLinkResult(this.subscriber, this.linker, result);
    }
}
