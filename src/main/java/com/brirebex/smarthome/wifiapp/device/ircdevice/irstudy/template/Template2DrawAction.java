/*
 * Stateless shared Action3 that casts its three arguments to View, Canvas and Drawable and passes
 * them to Template2Fragment.drawKeyDrawable.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import rx.functions.Action3;

final class Template2DrawAction implements Action3 {
    private static final Template2DrawAction INSTANCE = new Template2DrawAction();

    private Template2DrawAction() {
    }

    public static Action3 getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Object o, Object o2, Object o3) {
        Template2Fragment.drawKeyDrawable((View) o, (Canvas) o2, (Drawable) o3);
    }
}
