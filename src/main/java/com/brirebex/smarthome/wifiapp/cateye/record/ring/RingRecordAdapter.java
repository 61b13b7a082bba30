/*
 * Backs the ring-record list by filling each row with the record's ring time as a date and time
 * string. Each record's fid acts both as its path, used for selection and deletion, and as its
 * identity when checking for duplicates. Row views come from item_cateye_ring.
 */
package com.brirebex.smarthome.wifiapp.cateye.record.ring;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirebex.smarthome.cateyeplugin.model.BrivaroRingRecord;
import com.brirebex.smarthome.wifiapp.R;
import com.brirebex.smarthome.wifiapp.cateye.record.RecordAdapter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RingRecordAdapter extends RecordAdapter<BrivaroRingRecord, RingRecordAdapter.RingViewHolder> {

    /**
     * One formatter serves every row; bindItem, its only user here, runs on the UI thread.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    @Override
    public String getPath(BrivaroRingRecord item) {
        return item.getFid();
    }

    @Override
    public RingViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cateye_ring, parent, false);
        return new RingViewHolder(view);
    }

    @Override
    public void bindItem(RingViewHolder holder, int position, BrivaroRingRecord record) {
        // A null holder or record leaves the row unchanged.
        if (holder == null || record == null) return;

        holder.timeView.setText(timeFormat.format(record.getRingDate()));
    }

    @Override
    public boolean containsItem(BrivaroRingRecord record) {
        // A null list, a null record or an empty fid all count as already present. Otherwise items
        // are scanned one by one for an equal fid.
        if (items == null || record == null) return true;
        String fid = record.getFid();
        if (TextUtils.isEmpty(fid)) return true;

        for (BrivaroRingRecord itemRecord : items) {
            if (fid.equals(itemRecord.getFid())) return true;
        }

        return false;
    }

    class RingViewHolder extends RecordAdapter.RecordViewHolder {
        public TextView timeView;
        public TextView contentView;

        public RingViewHolder(View itemView) {
            super(itemView);

            timeView = (TextView) itemView.findViewById(R.id.timeTv);
            contentView = (TextView) itemView.findViewById(R.id.showTv);
        }

    }

}
