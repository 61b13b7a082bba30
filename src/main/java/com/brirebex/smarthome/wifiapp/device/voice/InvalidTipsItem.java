/*
 * Static tips row for the invalid sections; it holds no data and its bind step does nothing, so
 * only its layout shows.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import android.support.v7.widget.RecyclerView;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;

public class InvalidTipsItem implements SceneListItem {

    @Override
    public int getLayoutId() {
        return R.layout.voice_config_item_unvaild_tips;
    }

    @Override
    public void bindView(ViewHolder holder, RecyclerView.Adapter<ViewHolder> adapter) {

    }
}
