/*
 * Ties one FunctionItem to a click listener. A tap on that item's view calls
 * VoicePlayMainActivity.onFunctionClick with the captured activity, that item and the clicked
 * view. A separate listener is made per item, so each row's clicks carry their own item.
 */
package com.brirebex.smarthome.wifiapp.voiceplay;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    private final VoicePlayMainActivity activity;
    private final VoicePlayMainActivity.FunctionItem item;

    private ItemClickListener(VoicePlayMainActivity activity, VoicePlayMainActivity.FunctionItem item) {
        this.activity = activity;
        this.item = item;
    }

    public static View.OnClickListener create(VoicePlayMainActivity activity, VoicePlayMainActivity.FunctionItem item) {
        return new ItemClickListener(activity, item);
    }

    @Override public void onClick(View view) {
        VoicePlayMainActivity.onFunctionClick(this.activity, this.item, view);
    }
}
