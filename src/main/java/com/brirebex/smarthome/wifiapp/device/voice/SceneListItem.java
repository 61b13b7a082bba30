/*
 * Row in SpeechItemBuilder's list; bindView also receives the adapter that holds the row.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import android.support.v7.widget.RecyclerView;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

public interface SceneListItem {

    int getLayoutId();

    void bindView(ViewHolder holder, RecyclerView.Adapter<ViewHolder> adapter);

}
