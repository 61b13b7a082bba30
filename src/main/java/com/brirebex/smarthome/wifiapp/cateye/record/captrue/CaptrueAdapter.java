/*
 * Shows captured image files as grid thumbnails, loading each File directly with Glide. After a
 * positive width is set, images are decoded at that width by three quarters of it and
 * center-cropped; until then Glide loads at its default size. Paths are absolute file paths, and
 * containsItem always returns false, so no file is ever reported as already present.
 */
package com.brirebex.smarthome.wifiapp.cateye.record.captrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.cateye.record.RecordAdapter;

import java.io.File;

public class CaptrueAdapter extends RecordAdapter<File, CaptrueAdapter.CaptrueViewHolder> {

    private int itemWidth;
    private int itemHeight;

    // Thumbnails are loaded at a 4:3 size derived from the given width
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        // Integer math truncates: 360 gives 270, 100 gives 75, and 1 gives 0, which makes bindItem
        // fall back to the unsized load.
        this.itemHeight = this.itemWidth * 3 / 4;
    }

    public static class CaptrueViewHolder extends RecordViewHolder {

        public ImageView thumbnailView;

        public CaptrueViewHolder(View itemView) {
            super(itemView);
            thumbnailView = (ImageView) itemView.findViewById(R.id.captrueIv);
        }
    }

    @Override
    public CaptrueViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cateye_captrue, parent, false);
        return new CaptrueViewHolder(view);
    }

    @Override
    public String getPath(File item) {
        // The absolute path is what the activity later turns back into a File for preview and
        // deletion.
        return item.getAbsolutePath();
    }

    @Override
    public boolean containsItem(File item) {
        return false;
    }

    @Override
    public void bindItem(CaptrueViewHolder viewHolder, int i, File item) {
        // Both sizes are 0 until setItemWidth runs, so the sized load needs that call first.
        if ((itemWidth > 0) && (itemHeight > 0)) {
            Glide.with(viewHolder.thumbnailView.getContext())
                .load(item)
                .override(itemWidth, itemHeight)
                .centerCrop()
                .into(viewHolder.thumbnailView);
        } else {
            Glide.with(viewHolder.thumbnailView.getContext())
                .load(item)
                .into(viewHolder.thumbnailView);
        }
    }
}
