/*
 * Shows alarm messages as list rows, each with the alarm time as year-month-day hour:minute:second
 * and a thumbnail loaded by Glide. The thumbnail location comes from a path provider the caller
 * passes in. The adapter's own getPath returns the message's aid, which is also the key
 * containsItem uses to detect duplicates.
 */
package com.brirebex.smarthome.wifiapp.cateye.record.alarm;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brirebex.smarthome.cateyeplugin.model.BrivaroAlarmMessage;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.cateye.record.RecordAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AlarmRecordAdapter extends RecordAdapter<BrivaroAlarmMessage, AlarmRecordAdapter.AlarmViewHolder> {

    /**
     * Supplies the thumbnail location for a message; with a null provider, bindItem sets only the
     * time and leaves the image alone.
     */
    public interface ItemPathProvider {
        String getPath(BrivaroAlarmMessage item);
    }

    private ItemPathProvider pathProvider;

    public AlarmRecordAdapter(ItemPathProvider pathProvider) {
        this.pathProvider = pathProvider;
    }

    /**
     * Shared by every bind; SimpleDateFormat keeps mutable state, so calls to it are not meant to
     * overlap.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public static class AlarmViewHolder extends RecordViewHolder {

        public ImageView thumbnailView;
        public TextView timeView;
        public TextView showView;

        public AlarmViewHolder(View itemView) {
            super(itemView);
            thumbnailView = (ImageView) itemView.findViewById(R.id.alarmIv);
            timeView = (TextView) itemView.findViewById(R.id.timeTv);
            showView = (TextView) itemView.findViewById(R.id.showTv);
        }
    }

    @Override
    public AlarmViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cateye_alarm, parent, false);
        return new AlarmViewHolder(view);
    }

    private void loadImage(String path, ImageView imageView) {
        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith("https")) {
                try {
                    Glide.with(imageView.getContext())
                        .load(path)
                        .into(imageView);
                } catch (Exception e) {
                    Log.e("instantiateItem", "", e);
                }
            } else if (path.startsWith("/")) {
                Glide.with(imageView.getContext())
                    .load(new File(path))
                    .into(imageView);
            } else {
                Glide.with(imageView.getContext())
                    .load(path)
                    .into(imageView);
            }
        }
    }

    @Override
    public String getPath(BrivaroAlarmMessage item) {
        // The aid is the path key here, the same value containsItem compares.
        return item.getAid();
    }

    // Without a list or an id to compare, the item is treated as already present
    @Override
    public boolean containsItem(BrivaroAlarmMessage item) {
        // Example: with a list holding aid "a1", an item with aid "a1" gives true, "a2" gives
        // false, and an empty aid gives true.
        if ((items != null) && (item != null)) {
            String path = item.getAid();
            if (!TextUtils.isEmpty(path)) {
                for (BrivaroAlarmMessage t : items) {
                    if (path.equals(t.getAid())) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public void bindItem(AlarmViewHolder viewHolder, int i, BrivaroAlarmMessage item) {
        if ((item != null) && (viewHolder != null)) {
            // Only the time and thumbnail are bound; showView is not set here.
            viewHolder.timeView.setText(timeFormat.format(item.getAlarmDate()));
            if (pathProvider != null) {
                loadImage(pathProvider.getPath(item), viewHolder.thumbnailView);
            }
        }
    }
}
