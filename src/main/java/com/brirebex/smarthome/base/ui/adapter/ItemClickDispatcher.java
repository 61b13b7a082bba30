/*
 * Routes a selection change for a RecyclerView row to one of two callbacks: the checked listener
 * when the row becomes selected and the unchecked listener otherwise. clickAt finds the holder by
 * adapter position in the RecyclerView set through setRecyclerView. clickItem takes a holder the
 * caller already has. accept stores the presenter it is given.
 */
package com.brirebex.smarthome.base.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.brirebex.smarthome.base.Consumer2;

import rx.functions.Action1;

public class ItemClickDispatcher<T> implements Consumer2<SelectableList> {

    private SelectableList presenter;
    private RecyclerView recyclerView;

    private Action1<RecyclerView.ViewHolder> checkedListener;
    private Action1<RecyclerView.ViewHolder> uncheckedListener;

    public void setCheckedListener(Action1<RecyclerView.ViewHolder> checkedListener) {
        this.checkedListener = checkedListener;
    }

    public void setUncheckedListener(Action1<RecyclerView.ViewHolder> uncheckedListener) {
        this.uncheckedListener = uncheckedListener;
    }

    @Override
    public void accept(SelectableList presenter) {
        this.presenter = presenter;
    }

    /**
     * 查找指定位置的ViewHolder并回调选中或取消选中，找不到时返回false
     */
    public boolean clickAt(int position, boolean selected) {
        // This returns null for a position with no bound holder, such as an off-screen row, so no
        // callback runs and false is returned. recyclerView is dereferenced without a check, so it
        // must be set and not yet detached.
        ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            if (checkedListener != null && selected) {
                checkedListener.call(holder);
            }

            if (uncheckedListener != null && !selected) {
                uncheckedListener.call(holder);
            }
            // True means a holder was found, even when no listener was set for that state.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same dispatch as clickAt, but for a holder the caller already has; a null holder is ignored.
     */
    public void clickItem(ViewHolder holder, boolean selected) {
        if (holder != null) {
            if (checkedListener != null && selected) {
                checkedListener.call(holder);
            }

            if (uncheckedListener != null && !selected) {
                uncheckedListener.call(holder);
            }
        }
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * 释放RecyclerView引用
     */
    public void detach() {
        recyclerView = null;
    }
}
