/*
 * On subscription, it paints a bitmap as wide as the screen and 56 dp tall, filled with the common
 * grey background color, and draws one line in the given color over it. It emits the result as a
 * single BitmapDrawable.
 */
package com.brirebex.smarthome.base.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.wifiapp.R;

import rx.Observable;
import rx.Subscriber;

/**
 * 生成带线条的背景Drawable
 */
final class LineBitmapOnSubscribe implements Observable.OnSubscribe {

    private final int color;
    private final int height;

    private LineBitmapOnSubscribe(int color, int height) {
        this.color = color;
        this.height = height;
    }

    public static Observable.OnSubscribe create(int color, int height) {
        return new LineBitmapOnSubscribe(color, height);
    }

    @Override
    public void call(Object o) {
        Subscriber<? super Drawable> subscriber = (Subscriber<? super Drawable>) o;

        Context context = BaseContext.getContext();
        // color holds a resource id, not an ARGB value, so it is resolved here against the app
        // context.
        int lineColor = ContextCompat.getColor(context, color);
        int bgColor = ContextCompat.getColor(context, R.color.common_grey_bg);

        // The width follows the current screen width; the height is fixed at 56 dp, converted to
        // pixels by DensityUtils.
        Bitmap bitmap = Bitmap.createBitmap(DisplayUtils.getScreenWidth(),
                DensityUtils.dpToPx(context, 56.0F), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        //绘制Canvas的背景
        canvas.drawColor(bgColor);

        int W = bitmap.getWidth();

        //设置画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(lineColor);

        //绘制线条
        canvas.drawLine(0, 0, W, height, paint);

        // Checking for unsubscription first keeps the bitmap from reaching a subscriber that has
        // already cancelled.
        if (!subscriber.isUnsubscribed()) {
            subscriber.onNext(new BitmapDrawable(context.getResources(), bitmap));
        }
    }
}
