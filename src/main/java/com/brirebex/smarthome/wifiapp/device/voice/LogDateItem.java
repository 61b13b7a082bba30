/*
 * Date header row in the stream log list, filled by StreamLogBuilder with month, day and weekday
 * text taken from the first kept record's timestamp.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;

/**
 * 日期
 */

public class LogDateItem implements LogItem {

    public String month;
    public String day;
    public String week;

    public LogDateItem(String month, String day, String week) {
        this.month = month;
        this.day = day;
        this.week = week;
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_item_streams_log_title;
    }

    @Override
    public void bindView(ViewHolder holder) {
        // The "月" suffix is added here, so callers pass only the number, e.g. "03" shows as "03月".
        holder.setText(R.id.monthTv, month + "月");
        holder.setText(R.id.dayTv, day);
        holder.setText(R.id.weekTv, week);
    }
}
