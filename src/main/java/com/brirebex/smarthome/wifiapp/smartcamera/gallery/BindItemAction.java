/*
 * Rx Action2 that fills one grid cell: it casts the holder and data to ViewHolder and MediaItem,
 * then uses Glide, tied to the fragment's lifecycle, to load a center-cropped image from local
 * storage into the cell's R.id.img view.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.gallery;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import com.brirebex.smarthome.wifiapp.R;

import java.io.File;

import rx.functions.Action2;

final class BindItemAction implements Action2 {
    private final CaptureHistoryFragment fragment;

    private BindItemAction(CaptureHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public static Action2 create(CaptureHistoryFragment fragment) {
        return new BindItemAction(fragment);
    }

    @Override
    public void call(Object holder, Object data) {
        ViewHolder vh = (ViewHolder) holder;
        MediaItem item = (MediaItem) data;

        // A null item, an empty path, or a type other than 1 or 2 leaves the ImageView untouched.
        if (item == null) return;

        int type = item.type;
        String path = item.path;

        if (TextUtils.isEmpty(path)) return;

        // type 1 shows the file itself, type 2 shows its generated thumbnail
        if (type == 1) {
            Glide.with(fragment).fromFile().load(new File(path)).centerCrop().into((ImageView) vh.getView(R.id.img));
        } else if (type == 2) {
            String thumbnailPath = item.thumbnailPath;
            // A type 2 item with no thumbnail path loads nothing.
            if (!TextUtils.isEmpty(thumbnailPath)) {
                Glide.with(fragment).fromFile().load(new File(thumbnailPath)).centerCrop().into((ImageView) vh.getView(R.id.img));
            }
        }
    }
}
