/*
 * Rx Action2 singleton that forwards each selected reply item, with its view holder, to the static
 * NewSuggestionMsgActivity.onSelectItem.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import com.brirebex.smarthome.base.entity.http.ReplyListResponse;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class NewSuggestionSelectAction implements Action2<ViewHolder,ReplyListResponse.ReplySuggestItem> {

    /**
     * The action holds no state, so every caller shares this one instance.
     */
    private static final NewSuggestionSelectAction INSTANCE = new NewSuggestionSelectAction();

    private NewSuggestionSelectAction(){
    }

    public static Action2<ViewHolder,ReplyListResponse.ReplySuggestItem> getInstance(){
        return INSTANCE;
    }

    @Override
    public void call(ViewHolder holder, ReplyListResponse.ReplySuggestItem replySuggestItem) {
        // This is a static call, so selections are handled without any activity reference here.
        NewSuggestionMsgActivity.onSelectItem(holder,replySuggestItem);
    }
}
