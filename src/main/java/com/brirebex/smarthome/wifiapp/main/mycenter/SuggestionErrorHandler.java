/*
 * Shared Rx error callback that routes any Throwable to the static
 * SuggestionFragment.onNewReplyError.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action1;

final class SuggestionErrorHandler  implements Action1<Throwable> {

    /**
     * The callback holds no state, so one instance serves every caller.
     */
    private static final SuggestionErrorHandler INSTANCE = new SuggestionErrorHandler();

    private SuggestionErrorHandler() {
    }

    public static Action1<Throwable> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Throwable throwable) {
        // No fragment is passed, unlike the commit error path.
        SuggestionFragment.onNewReplyError(throwable);
    }
}
