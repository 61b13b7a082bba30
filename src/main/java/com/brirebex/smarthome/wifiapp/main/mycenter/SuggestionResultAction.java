/*
 * Rx success callback that hands a suggestion commit's BaseResponse to the static
 * SuggestionFragment.onCommitResponse, together with the fragment captured at creation.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.entity.http.BaseResponse;

import rx.functions.Action1;

final class SuggestionResultAction implements Action1<BaseResponse> {
    private final SuggestionFragment fragment;

    private SuggestionResultAction(SuggestionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each call builds a new instance bound to the given fragment.
     */
    public static Action1<BaseResponse> create(SuggestionFragment fragment) {
        return new SuggestionResultAction(fragment);
    }

    @Override
    public void call(BaseResponse baseResponse) {
        // The method is static, so the fragment is passed explicitly. The response is not checked
        // here.
        SuggestionFragment.onCommitResponse(fragment, baseResponse);
    }
}
