/*
 * One log row that pairs an HH:mm:ss time with the label produced by the chosen mapper, drawn with
 * the content row layout.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;

/**
 * 一条日志
 */

public class LogEntryItem implements LogItem {

    public String time;
    public String message;

    public LogEntryItem(String time, String message) {
        this.time = time;
        this.message = message;
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_item_streams_log_content;
    }

    @Override
    public void bindView(ViewHolder holder) {
        // Both texts are set as given; StreamLogBuilder only builds these rows with a non-null
        // message.
        holder.setText(R.id.timeTv, time);
        holder.setText(R.id.messageTv, message);
    }
}
