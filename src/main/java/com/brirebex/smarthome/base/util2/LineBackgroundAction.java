/*
 * On each call, it builds the line-and-background drawable from LineBitmapOnSubscribe on the io
 * scheduler. It then sets that drawable as the view's background on the main thread through
 * SetBackgroundAction.
 */
package com.brirebex.smarthome.base.util2;

import android.graphics.drawable.Drawable;
import android.view.View;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 绘制线条和背景颜色
 */
final class LineBackgroundAction implements Action1<Void> {

    private final int color;
    private final int height;
    private final View view;

    private LineBackgroundAction(int color, int height, View view) {
        this.color = color;
        this.height = height;
        this.view = view;
    }

    /**
     * lineColorRes is a color resource id that LineBitmapOnSubscribe resolves later; lineHeight is
     * the end y of the drawn line in pixels.
     */
    public static Action1<Void> of(int lineColorRes, int lineHeight, View view) {
        return new LineBackgroundAction(lineColorRes, lineHeight, view);
    }

    @Override
    public void call(Void t) {
        Observable<Drawable> o = Observable.create(LineBitmapOnSubscribe.create(color, height))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        o.subscribe(SetBackgroundAction.of(view));
    }
}
