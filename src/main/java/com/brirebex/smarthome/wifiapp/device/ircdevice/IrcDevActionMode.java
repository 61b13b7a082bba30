/*
 * Runs a contextual action bar for selecting infrared devices. startActionMode opens it with a
 * remove item and a select-all toggle, and reports taps through Listener. The ready flag blocks a
 * second mode while one is open: it is cleared on start and set again when the mode is destroyed.
 * The activity is held only weakly.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import android.support.v7.view.ActionMode;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.brirebex.smarthome.wifiapp.R;

import java.lang.ref.WeakReference;

/**
 *
 * 红外遥控
 *
 */
public class IrcDevActionMode {

    /**
     * Implemented by the owner of the list; onSelectAllChanged(false) is also sent whenever the
     * mode closes.
     */
    interface Listener {
        void onRemoveSelected();
        void onSelectAllChanged(boolean allSelected);
    }

    Listener listener;
    WeakReference<android.support.v7.app.AppCompatActivity> activityRef;

    android.support.v7.view.ActionMode actionMode;
    final String selectAllLabel = "全选";
    final String deselectAllLabel = "全否";
    /**
     * True when no mode is open; it is public and settable through setReady, so callers can
     * override it.
     */
    public boolean ready = true;

    public IrcDevActionMode(android.support.v7.app.AppCompatActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public void setListener(Listener l) {
        this.listener = l;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Returns null once the activity has been garbage collected.
     */
    android.support.v7.app.AppCompatActivity getActivity() {
        return (activityRef != null && activityRef.get() != null) ? activityRef.get() : null;
    }

    public void startActionMode() {
        if(ready) {
            ready = false;
            // Must be called while the activity is alive, because the result of getActivity is
            // dereferenced here.
            actionMode = getActivity().startSupportActionMode(new ActionMode.Callback() {

                @Override
                public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                    actionMode.getMenuInflater().inflate(R.menu.menu_irlist_remove, menu);
                    return true;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                    // Returning false means the menu is left unchanged after creation.
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
                    boolean handled = false;

                    switch(item.getItemId()) {
                        case R.id.menu_remove:
                            if(listener != null) {
                                listener.onRemoveSelected();
                            }
                            handled = true;
                            break;
                        case R.id.menu_allselected:
                            boolean select = false;
                            // The title acts as the toggle state. A title equal to selectAllLabel
                            // becomes deselectAllLabel and reports true; any other title becomes
                            // selectAllLabel and reports false.
                            if(TextUtils.equals(item.getTitle().toString(), selectAllLabel)) {
                                item.setTitle(deselectAllLabel);
                                select = true;
                            } else {
                                item.setTitle(selectAllLabel);
                            }
                            if(listener != null) {
                                listener.onSelectAllChanged(select);
                            }
                            handled = true;
                            break;
                    }
                    return handled;
                }

                @Override
                public void onDestroyActionMode(ActionMode actionMode) {
                    // Closing the mode always reports deselection, so the listener can clear its
                    // selection however the mode ended.
                    if(listener != null) {
                        listener.onSelectAllChanged(false);
                    }

                    // Reset last so that startActionMode can open a new mode.
                    ready = true;
                }
            });
        }
    }

    public void finishActionMode() {
        // Finishing leads to onDestroyActionMode, which clears the selection through the listener
        // and resets ready.
        if (actionMode != null) {
            actionMode.finish();
        }
    }


}
