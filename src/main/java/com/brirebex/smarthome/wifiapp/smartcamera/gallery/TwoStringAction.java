/*
 * Action0 that fixes a ThumbnailGenerator and two strings at creation; each call() passes all
 * three, in that order, to the static ThumbnailGenerator.generateThumbnail.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.gallery;

import rx.functions.Action0;

final class TwoStringAction implements Action0 {
    private final ThumbnailGenerator owner;
    private final String first;
    private final String second;

    private TwoStringAction(ThumbnailGenerator owner, String first, String second) {
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    public static Action0 create(ThumbnailGenerator owner, String first, String second) {
        return new TwoStringAction(owner, first, second);
    }

    @Override
    public void call() {
        ThumbnailGenerator.generateThumbnail(owner, first, second);
    }
}
