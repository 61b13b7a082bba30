package com.brirebex.smarthome.wifiapp.smartcamera.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brirebex.smarthome.base.util.FileUriUtils;

import java.io.File;

import rx.functions.Action4;

final class ItemClickAction implements Action4 {
    private final CaptureHistoryFragment fragment;

    private ItemClickAction(CaptureHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public static Action4 create(CaptureHistoryFragment fragment) {
        return new ItemClickAction(fragment);
    }

    @Override
    public void call(Object parent, Object view, Object data, Object position) {
        MediaItem item = (MediaItem) data;

        // Opens the picture in another app through a content URI. The flags grant that app read
        // and write access to it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Uri contentUri = FileUriUtils.getUriForFile((Context) fragment.getActivity(), new File(item.path));
        intent.setDataAndType(contentUri, "image/*");
        // Without this check, startActivity throws ActivityNotFoundException when no app handles
        // images; here the tap simply does nothing.
        if (intent.resolveActivity(fragment.getActivity().getPackageManager()) != null) {
            fragment.startActivity(intent);
        }
    }
}
