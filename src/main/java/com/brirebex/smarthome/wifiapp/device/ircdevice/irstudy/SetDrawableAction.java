/*
 * Receives a loaded Drawable and shows it in the captured IrTemplateItemFragment's imageView.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.graphics.drawable.Drawable;

import rx.functions.Action1;

final class SetDrawableAction implements Action1<Drawable> {
    private final IrTemplateItemFragment fragment;

    private SetDrawableAction(IrTemplateItemFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1<Drawable> of(IrTemplateItemFragment fragment) {
        return new SetDrawableAction(fragment);
    }

    @Override
    public void call(Drawable drawable) {
        // imageView stays null until onCreateView has run, so an emission that arrives earlier is
        // dropped rather than failing.
        if (fragment.imageView != null) {
            fragment.imageView.setImageDrawable(drawable);
        }
    }
}
