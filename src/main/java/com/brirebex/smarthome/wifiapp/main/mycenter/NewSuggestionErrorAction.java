/*
 * Shared Rx error callback that routes any Throwable to the static
 * NewSuggestionMsgActivity.handlerThrowable.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action1;

final class NewSuggestionErrorAction implements Action1<Throwable> {

    /**
     * The callback holds no state, so one instance is reused everywhere.
     */
    private static final NewSuggestionErrorAction INSTANCE = new NewSuggestionErrorAction();

    private NewSuggestionErrorAction(){

    }

    public static Action1<Throwable> getInstance(){
        return INSTANCE;
    }
    @Override
    public void call(Throwable throwable) {
        // This is a static call: no activity instance is kept here.
        NewSuggestionMsgActivity.handlerThrowable(throwable);
    }
}
