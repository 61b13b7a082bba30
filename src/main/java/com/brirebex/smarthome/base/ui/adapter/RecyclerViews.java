/*
 * Returns the selection presenter from a RecyclerView whose adapter is a SingleTypeAdapter, or
 * null for a null view.
 */
package com.brirebex.smarthome.base.ui.adapter;

import android.support.v7.widget.RecyclerView;

public class RecyclerViews {

    public static <T> SelectableList<T> getPresenter(RecyclerView recyclerView) {
        if (recyclerView == null) return null;
        SingleTypeAdapter<T> adapter = (SingleTypeAdapter<T>) recyclerView.getAdapter();
        return adapter.getPresenter();
    }

}
