/*
 * Binds one grid cell of Template1Fragment: it sets the cell text, tags the cell with its adapter
 * position, and draws a badge holding the key index when the position has been learned. The
 * measured cell size from MeasureReadyFunc is tagged onto the text view first, so drawBadge has
 * the dimensions.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.view.View;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action2;

final class ItemBindAction implements Action2 {
    private final Template1Fragment owner;

    private ItemBindAction(Template1Fragment owner) {
        this.owner = owner;
    }

    public static Action2 create(Template1Fragment owner) {
        return new ItemBindAction(owner);
    }

    @Override
    public void call(Object o, Object o2) {
        ViewHolder viewHolder = (ViewHolder) o;
        int position = viewHolder.getAdapterPosition();

        viewHolder.setText(R.id.contentTv, o2.toString());
        // The position is rewritten on every bind, so the tag that getViewId reads stays current
        // when holders are recycled.
        viewHolder.itemView.setTag(R.id.irkeydataIndex, position);
        if(owner.learnedKeys != null && owner.learnedKeys.containsKey(position)){
            int keyIndex = owner.learnedKeys.get(position).delay;
            View contentView = viewHolder.findView(R.id.contentTv);
            contentView.setTag(R.id.externalWidth, owner.itemWidth);
            contentView.setTag(R.id.externalHeight, owner.itemHeight);
            // A learned key with a negative index gets the size tags but no badge.
            if(keyIndex >= 0){
                owner.irControl.drawBadge(contentView, ""+keyIndex, 0, 0);
            }
        }
    }
}
