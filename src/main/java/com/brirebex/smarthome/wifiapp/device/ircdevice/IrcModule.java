/*
 * Supplies the view and stream id for injection; the one-argument constructor leaves streamId at 0
 * and deviceName null.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

public class IrcModule {
    IrcDevListState.IrcBaseView view;
    public long streamId;
    public String deviceName;

    public IrcModule(IrcDevListState.IrcBaseView view, long streamId, String deviceName) {
        this.view = view;
        this.streamId = streamId;
        this.deviceName = deviceName;
    }
    public IrcModule(IrcDevListState.IrcBaseView view) {
        this.view = view;
    }

    IrcDevListState.IrcBaseView provideView() {
        return view;
    }

    /**
     * Returns a primitive, so the stream id is 0 whenever the one-argument constructor was used.
     */
    long provideStreamId(){
        return streamId;
    }


}
