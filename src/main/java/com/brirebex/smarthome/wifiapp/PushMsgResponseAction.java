/*
 * Binds an application, a push message and a processing message id into an RxJava Action1. The
 * BaseResponse from a later call is then handed along with them to
 * AppApplication.responsePushMsgResult.
 */
package com.brirebex.smarthome.wifiapp;

import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.wifiapp.push.PushMsgData;

import rx.functions.Action1;

final class PushMsgResponseAction implements Action1<BaseResponse> {

    private final AppApplication application;
    private final PushMsgData pushMsgData;
    private final String      procMsgId;

    private PushMsgResponseAction(AppApplication application, PushMsgData pushMsgData, String procMsgId) {
        this.application = application;
        this.pushMsgData = pushMsgData;
        this.procMsgId = procMsgId;
    }

    /**
     * This factory is the only way to create one; all three values are fixed here and read when
     * call runs.
     */
    public static Action1<BaseResponse> create(AppApplication application, PushMsgData pushMsgData, String procMsgId) {
        return new PushMsgResponseAction(application, pushMsgData, procMsgId);
    }

    @Override
    public void call(BaseResponse response) {
        AppApplication.responsePushMsgResult(application, pushMsgData, procMsgId, response);
    }
}
