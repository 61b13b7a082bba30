/*
 * Bridges the hiflying SmartLink callback interface to an Rx Subscriber. A linked module goes,
 * with the subscriber and linker, to BindDeviceWifiSmartlinkActivity.handleSmartLinkResult. A
 * finished run completes the subscriber, and a timeout fails it.
 */
package com.brirebex.smarthome.wifiapp.smartlink;

import com.hiflying.smartlink.ISmartLinker;
import com.hiflying.smartlink.OnSmartLinkListener;
import com.hiflying.smartlink.SmartLinkedModule;

import java.util.concurrent.TimeoutException;

import rx.Subscriber;

final class SmartLinkResultHandler implements OnSmartLinkListener {
    private final Subscriber subscriber;
    private final ISmartLinker linker;

    private SmartLinkResultHandler(Subscriber subscriber, ISmartLinker linker) {
        this.subscriber = subscriber;
        this.linker = linker;
    }

    public static OnSmartLinkListener create(Subscriber subscriber, ISmartLinker linker) {
        return new SmartLinkResultHandler(subscriber, linker);
    }

    @Override
    public void onLinked(SmartLinkedModule result) {
        BindDeviceWifiSmartlinkActivity.handleSmartLinkResult(this.subscriber, this.linker, result);
    }

    @Override
    public void onCompleted() {
        // The run ended without a linked module.
        subscriber.onCompleted();
    }

    @Override
    public void onTimeOut() {
        // The stream ends through onError with a TimeoutException, and onCompleted is not also
        // sent here.
        subscriber.onError(new TimeoutException("smart link timed out"));
    }
}
