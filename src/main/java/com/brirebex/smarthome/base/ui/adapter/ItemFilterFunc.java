/*
 * Tells RxBinding whether a long click on a data row is handled. It maps the holder's adapter
 * position to a data index the same way ItemClickAction does, then returns the long-click
 * listener's result. It returns false when there is no position, no listener, or the index is
 * outside the counted range.
 */
package com.brirebex.smarthome.base.ui.adapter;

import rx.functions.Func0;

final class ItemFilterFunc implements Func0 {

    private final BaseRecyclerAdapter adapter;
    private final ViewHolder holder;

    private ItemFilterFunc(BaseRecyclerAdapter adapter, ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public static Func0 create(BaseRecyclerAdapter adapter, ViewHolder holder) {
        return new ItemFilterFunc(adapter, holder);
    }

    @Override
    public Object call() {
        Boolean check = false;
        int position = holder.getAdapterPosition();
        if (position == - 1 ) {
            check = false;
        } else {
            if (adapter.headerView != null) {
                position = position - 1;
            }

            if (adapter.itemLongClickListener != null && position >= 0 && position < adapter.getItemCount()) {
                check = (Boolean) adapter.itemLongClickListener.call(null, holder.itemView, adapter.getItem(position), position);
            }
        }

        return check;
    }
}
