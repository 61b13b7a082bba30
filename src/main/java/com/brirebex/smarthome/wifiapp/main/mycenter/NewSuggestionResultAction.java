/*
 * Rx success callback that hands a ReplyListResponse to NewSuggestionMsgActivity.getNewSuccess on
 * the activity captured at creation.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.entity.http.ReplyListResponse;

import rx.functions.Action1;

final class NewSuggestionResultAction implements Action1<ReplyListResponse> {

    private final NewSuggestionMsgActivity activity;

    private NewSuggestionResultAction(NewSuggestionMsgActivity activity){
        this.activity = activity;
    }

    /**
     * Each call builds a new instance bound to the given activity.
     */
    public static Action1<ReplyListResponse> create(NewSuggestionMsgActivity activity){
        return new NewSuggestionResultAction(activity);
    }

    @Override
    public void call(ReplyListResponse replyListResponse) {
        // The response is forwarded unchecked. Any handling of empty or failed replies happens in
        // the activity.
        activity.getNewSuccess(replyListResponse);
    }
}
