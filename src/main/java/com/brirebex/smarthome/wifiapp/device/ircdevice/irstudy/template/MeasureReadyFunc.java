/*
 * Polled by TimerStartAction until it returns true. It succeeds once the first grid cell has a
 * holder with a non-zero width and the RecyclerView is not in the middle of computing a layout.
 * Only then does it copy that cell's width and height into the owner. With no items, or no holder
 * yet, it returns false and leaves the sizes unchanged.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.support.v7.widget.RecyclerView;

import rx.functions.Func1;

final class MeasureReadyFunc implements Func1 {
    private final Template1Fragment owner;

    private MeasureReadyFunc(Template1Fragment owner) {
        this.owner = owner;
    }

    public static Func1 create(Template1Fragment owner) {
        return new MeasureReadyFunc(owner);
    }

    @Override
    public Object call(Object o) {
        Boolean result;
        if(owner.adapter.getDataCount() > 0){
            boolean computingLayout = owner.adapter.recyclerView.isComputingLayout();
            RecyclerView.ViewHolder viewHolder = owner.adapter.recyclerView.findViewHolderForAdapterPosition(0);
            boolean measured = false;
            if(viewHolder != null && viewHolder.itemView.getWidth() > 0 && !computingLayout) measured = true;
            if(measured){
                owner.itemWidth = viewHolder.itemView.getWidth();
                owner.itemHeight = viewHolder.itemView.getHeight();
            }
            result = measured;
        } else {
            result = false;
        }
        return result;
    }
}
