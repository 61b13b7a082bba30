/*
 * Handles a click on a data row. It reads the holder's current adapter position and returns when
 * that is -1 (RecyclerView.NO_POSITION). It subtracts one when a header exists, then passes the
 * resulting data index and item to the adapter's itemClickListener.
 */
package com.brirebex.smarthome.base.ui.adapter;

import rx.functions.Action1;

final class ItemClickAction implements Action1 {

    private final BaseRecyclerAdapter adapter;
    private final ViewHolder holder;

    private ItemClickAction(BaseRecyclerAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static Action1 create(BaseRecyclerAdapter adapter, ViewHolder holder) {
        return new ItemClickAction(adapter, holder);
    }

    @Override
    public void call(Object view) {
        if (adapter.itemClickListener != null) {
            int position = holder.getAdapterPosition();
            if (position == -1) {
                return;
            }

            if (adapter.headerView != null) {
                position = position - 1;
            }

            if (position >= 0 && position < adapter.getItemCount()) {
                // The parent argument is always null; the index passed matches the one given to
                // getItem.
                adapter.itemClickListener.call(null, holder.itemView, adapter.getItem(position), position);
            }

        }
    }
}
