/*
 * Log list row: names its layout and fills a ViewHolder built from that layout.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

public interface LogItem {

    int getLayoutId();

    void bindView(ViewHolder holder);

}
