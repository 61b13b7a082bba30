/*
 * Rx error callback that passes any Throwable from a suggestion commit to the static
 * SuggestionFragment.onCommitError, together with the fragment captured at creation.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import rx.functions.Action1;

final class SuggestionErrorAction implements Action1<Throwable> {
    private final SuggestionFragment fragment;

    private SuggestionErrorAction(SuggestionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call builds a new instance bound to the given fragment.
     */
    public static Action1<Throwable> create(SuggestionFragment fragment) {
        return new SuggestionErrorAction(fragment);
    }


    @Override
    public void call(Throwable throwable) {
        // The method is static, so the fragment is passed explicitly as the first argument.
        SuggestionFragment.onCommitError(fragment, throwable);
    }
}
