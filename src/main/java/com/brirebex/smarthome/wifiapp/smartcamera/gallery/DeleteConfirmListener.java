/*
 * Handles the positive button of the delete dialog and holds the list position captured when
 * confirmDelete built it. It deletes the item's file first, and only when that succeeds does it
 * remove the entry from listAdapter and refresh the adapter, so a failed delete leaves the grid
 * unchanged.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.gallery;

import android.content.DialogInterface;

import java.io.File;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final CaptureHistoryFragment fragment;
    private final int position;

    private DeleteConfirmListener(CaptureHistoryFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public static DialogInterface.OnClickListener create(CaptureHistoryFragment fragment, int position) {
        return new DeleteConfirmListener(fragment, position);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MediaItem item = fragment.listAdapter.getItems().get(position);

        if (fragment.deleteFile(new File(item.path))) {
            fragment.listAdapter.removeAt(position);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
