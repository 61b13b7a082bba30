/*
 * Rx callback that hands each new-reply check result to the static
 * SuggestionFragment.onNewReplyResponse, together with the fragment captured at creation.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.entity.http.SuggestIsNewReplyResponse;

import rx.functions.Action1;

final class SuggestionNewReplyAction implements Action1 {
    private final SuggestionFragment fragment;

    private SuggestionNewReplyAction(SuggestionFragment fragment){
        this.fragment = fragment;
    }

    /**
     * The return type is the raw Action1, so it can be subscribed to a stream of any element type.
     */
    public static Action1 create(SuggestionFragment fragment){
        return new SuggestionNewReplyAction(fragment);
    }
    @Override
    public void call(Object o) {
        // Because the Action1 is raw, the argument arrives as Object. The cast throws
        // ClassCastException if anything other than a SuggestIsNewReplyResponse, or null, is
        // emitted.
        SuggestionFragment.onNewReplyResponse(fragment, (SuggestIsNewReplyResponse) o);
    }
}
