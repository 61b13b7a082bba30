/*
 * Sets each drawable it receives as the background of the single view fixed at construction; it
 * must run on the main thread, which LineBackgroundAction arranges.
 */
package com.brirebex.smarthome.base.util2;

import android.graphics.drawable.Drawable;
import android.view.View;

import rx.functions.Action1;

final class SetBackgroundAction implements Action1<Drawable> {

    private final View view;

    private SetBackgroundAction(View view) {
        this.view = view;
    }

    public static Action1<Drawable> of(View view) {
        return new SetBackgroundAction(view);
    }

    @Override
    public void call(Drawable t) {
        view.setBackground(t);
    }
}
