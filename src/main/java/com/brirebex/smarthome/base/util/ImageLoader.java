package com.brirebex.smarthome.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.g_2;
import com.brirebex.smarthome.wifiapp.R;

/**
 * 使用Glide的图片加载
 */
public class ImageLoader {
    private static final String TAG = WifiLog.tagFor(ImageLoader.class);

    /**
     * Static, so every ImageLoader shares this one instance, created with 150.
     */
    private final static com.bumptech.glide.load.c.k<String, com.bumptech.glide.load.c.d>
            memoryCache = new com.bumptech.glide.load.c.k<>(150);

    private final com.bumptech.glide.b_2<String> requestBuilder;
    private final com.bumptech.glide.load.resource.bitmap.e transformation;
    /**
     * -1 means no placeholder resource was given.
     */
    private int placeholderRes = -1;

    public ImageLoader(Context aCtxt) {
        com.bumptech.glide.load.c.b.a_2<String> modelLoader = new com.bumptech.glide.load.c.b.a_2<String>(aCtxt,
                memoryCache) {

            @Override
            protected String b(String url, int width,
                                         int height) {
                return resolveKey(url, width, height);
            }

            // The key is the url unchanged; width and height are ignored, so one url maps to one
            // key at every size.
            protected String resolveKey(String url, int width,
                                               int height) {
                return url;
            }
        };
        requestBuilder = g_2.b(aCtxt).a(modelLoader).a(String.class).h();
        transformation = new com.bumptech.glide.load.resource.bitmap.e(
                g_2.a(aCtxt).a());
    }

    /**
     * Used only when load gets no placeholder drawable.
     */
    public ImageLoader(Context aCtxt, int placeholderRes) {
        this(aCtxt);
        this.placeholderRes = placeholderRes;
    }

    public void load(String url,
                     ImageView view,
                     com.bumptech.glide.g.d<String, Bitmap> listener,
                     Drawable placeHolderImage) {
        load(url, view, listener, placeHolderImage, false);
    }

    /**
     * @param imgUrl
     * @param view
     * @param listener
     * @param placeHolderImage
     * @param isShadowed
     */
    public void load(String imgUrl,
                     ImageView view,
                     com.bumptech.glide.g.d<String, Bitmap> listener,
                     Drawable placeHolderImage, boolean isShadowed) {

        com.bumptech.glide.a_2 abr = buildRequest(imgUrl, listener, isShadowed)
                .a(R.anim.image_fade_in);
        // An explicit placeholder drawable takes priority over placeholderRes.
        if (placeHolderImage != null) {
            abr.a(placeHolderImage);
        } else if (placeholderRes != -1) {
            abr.b(placeholderRes);
        }

        abr.a(view);
    }

    public com.bumptech.glide.a_2 buildRequest(
            String imgUrl,
            com.bumptech.glide.g.d<String, Bitmap> listener, boolean isShadowed) {
        com.bumptech.glide.a_2 ret = null;
        // The transformation is attached only for shadowed requests.
        if (isShadowed) {
            ret = requestBuilder.a(imgUrl).a(listener)
                    .a(new com.bumptech.glide.load.resource.bitmap.d[]{transformation});
        } else {
            ret = requestBuilder.a(imgUrl).a(listener);
        }
        return ret;
    }

    public void load(String imgUrl,
                     ImageView view) {
        load(imgUrl, view, false);
    }

    /**
     * No listener and no placeholder drawable, so only placeholderRes applies, if set.
     */
    public void load(String imgUrl,
                     ImageView view, boolean isShadow) {
        load(imgUrl, view, null, null, isShadow);
    }
}
