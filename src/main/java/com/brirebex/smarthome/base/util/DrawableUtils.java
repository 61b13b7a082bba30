/*
 * Builds state-list selectors from drawables, resource ids or theme attributes, applies
 * backgrounds without losing padding, and samples colours from a drawable. All selector factories
 * end in createStateSelector, which registers selected, then pressed, then a catch-all default.
 * extractColorsAsync sets the drawable's bounds on subscription and then maps it through
 * DrawableFunc, created with the sample count.
 */
package com.brirebex.smarthome.base.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

import com.brirebex.smarthome.base.BaseContext;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Android Drawable 相关
 *
 */
public class DrawableUtils {

  /**
   * Loads both drawables with the context from BaseContext; the pressed drawable also serves as
   * the selected one.
   */
  public static StateListDrawable createSelectorFromResources(int pressedResId, int normalResId) {
    final Context context = BaseContext.getContext();
    final Drawable normal = ContextCompat.getDrawable(context, normalResId);
    final Drawable pressed = ContextCompat.getDrawable(context, pressedResId);

    return createPressedSelector(pressed, normal);
  }

  public static StateListDrawable createPressedSelector(Drawable pressed, Drawable normal) {
    return createStateSelector(pressed, pressed, normal);
  }

  /**
   * StateListDrawable uses the first state set that matches, so a view that is both selected and
   * pressed shows selected. The empty set must come last because it matches every state.
   */
  public static StateListDrawable createStateSelector(Drawable selected, Drawable pressed,
                                                      Drawable normal) {
    StateListDrawable selector = new StateListDrawable();
    selector.addState(new int[] {android.R.attr.state_selected}, selected);
    selector.addState(new int[] {android.R.attr.state_pressed}, pressed);
    selector.addState(new int[] {}, normal);

    return selector;
  }

  public static StateListDrawable createSelectorFromAttrs(Context context,
      int pressedResId, int normalResId) {
    final Drawable normal = resolveDrawable(context, normalResId);
    final Drawable pressed = resolveDrawable(context, pressedResId);

    return createPressedSelector(pressed, normal);
  }

  /**
   * Id 0 yields a transparent ColorDrawable instead of a lookup, so an unset resource still gives
   * a non-null drawable.
   */
  public static Drawable resolveDrawable(Context context, int drawableResId) {
    if (drawableResId == 0) {
      return new ColorDrawable(Color.TRANSPARENT);
    } else {
      return ResourcesCompat.getDrawable(context.getResources(), drawableResId, context.getTheme());
    }
  }

  /**
   * Emits the one drawable; SetBoundsAction runs at subscription, before the mapping step draws
   * it.
   */
  public static Observable<int[]> extractColorsAsync(Drawable drawable, int sampleCount) {
    return Observable.just(drawable)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(SetBoundsAction.create(drawable))
        .map(DrawableFunc.create(sampleCount));
  }

  /**
   * Returns null when the theme does not define themeAttr; the TypedArray is recycled before
   * returning.
   */
  public static Drawable getThemeDrawable(Context context, int themeAttr) {
    int[] attrs = new int[] {themeAttr};

    TypedArray a = context.obtainStyledAttributes(attrs);

    Drawable result = null;
    if (a.length() > 0) {
      result = a.getDrawable(0);
    }

    a.recycle();

    return result;
  }

  /**
   * Setting a background can replace the view's padding with the drawable's own, so the four
   * values are saved first and restored afterwards.
   */
  public static void setViewBackground(View view, Drawable drawable) {
    int paddingBottom = view.getPaddingBottom();
    int paddingTop = view.getPaddingTop();
    int paddingRight = view.getPaddingRight();
    int paddingLeft = view.getPaddingLeft();
    // setBackground exists from API 16; older releases use setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= 16) {
      view.setBackground(drawable);
    } else {
      view.setBackgroundDrawable(drawable);
    }
    view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
  }

  /**
   * Draws the drawable at intrinsic size, scales it to sampleCount pixels wide with the same
   * aspect ratio, and returns the colours of the middle row. The drawable's bounds must already be
   * set, as SetBoundsAction does, or nothing is drawn.
   */
  static int[] sampleRowColors(Drawable drawable, int sampleCount) {
    int width = drawable.getIntrinsicWidth();
    int height = drawable.getIntrinsicHeight();

    // pic in memory
    Bitmap papaBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

    // draw to map
    Canvas canvas = new Canvas(papaBitmap);
    drawable.draw(canvas);

    int scaledTargetWidth = sampleCount;
    // For example, a 200x100 drawable with sampleCount 10 scales to 10x5, and row 2 is sampled.
    int scaledTargetHeight = (int) ((float) (height * scaledTargetWidth) / width);
    Bitmap scaledBitmap = Bitmap.createScaledBitmap(papaBitmap, scaledTargetWidth,
        scaledTargetHeight, true);

    int selectY = scaledBitmap.getHeight() >>> 1;
    int[] result = new int[sampleCount];
    for (int i = 0; i <= sampleCount - 1; i++) {
      int color = scaledBitmap.getPixel(i, selectY);

      int red = (color >> 16) & 0xFF;
      int alpha = color >>> 24;
      int green = (color >> 8) & 0xFF;
      int blue = (color >> 0) & 0xFF;

      result[i] = Color.argb(alpha, red, green, blue);
    }

    // createScaledBitmap can return the source itself, so the full-size bitmap is recycled only
    // when it differs.
    if (papaBitmap != scaledBitmap && !papaBitmap.isRecycled()) {
      papaBitmap.recycle();
    }

    return result;
  }

  /**
   * Same as {@link #createSelectorFromResources(int, int)}, resolved against the given context.
   */
  public static StateListDrawable createSelectorFromResources(Context context, int pressedResId, int normalResId) {
    final Drawable normal = ContextCompat.getDrawable(context, normalResId);
    final Drawable pressed = ContextCompat.getDrawable(context, pressedResId);

    return createPressedSelector(pressed, normal);
  }
}
