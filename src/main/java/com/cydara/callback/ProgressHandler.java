/*
 * Relays message 1 to the listener's onStart on the thread whose Looper the handler was created
 * on; other message codes are ignored.
 */
package com.cydara.callback;

import android.os.Handler;
import android.os.Message;

public class ProgressHandler extends  Handler {
    private ProgressListener listener;
    public ProgressHandler(ProgressListener listener){
        this.listener = listener;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 1:
                if (listener!=null)
                listener.onStart();
                break;
            default:break;
        }
    }
}
