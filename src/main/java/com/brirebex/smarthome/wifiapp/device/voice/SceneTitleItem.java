/*
 * Header row for the scene group. It holds the same SceneContentItem objects as the rows below, so
 * their selected flags are shared. Binding works out whether all rows are selected, shows the
 * matching icon, and passes that state to the click listener, which inverts it for every row.
 */
package com.brirebex.smarthome.wifiapp.device.voice;

import android.support.v7.widget.RecyclerView;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;

import java.util.List;

public class SceneTitleItem implements SceneListItem {

    private List<SceneContentItem> items;

    public SceneTitleItem(List<SceneContentItem> items) {
        this.items = items;
    }

    public boolean isAllSelected() {
        // A null or empty list counts as not all selected, so the header shows the unselected
        // icon.
        if (items == null || items.isEmpty()) {
            return false;
        }

        for (SceneContentItem item : items) {
            if (!item.selected) {
                return false;
            }
        }

        return true;
    }

    public void setAllSelected(boolean selectAll) {
        // Does nothing when the list is null or empty.
        if (items != null && !items.isEmpty()) {
            for (SceneContentItem item : items) {
                item.selected = selectAll;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.voice_config_item_scene_title;
    }

    @Override
    public void bindView(ViewHolder holder, RecyclerView.Adapter<ViewHolder> adapter) {

        //选中图标
        boolean checked = isAllSelected();

        holder.setImageRes(R.id.allSelectIv, checked ? R.drawable.device_voice_allselect_selected : R.drawable.device_voice_allselect_unselect);

        //选择事件
        holder.setOnClick(R.id.allSelectIv, SceneTitleClickListener.create(this, checked, adapter));
    }
}
