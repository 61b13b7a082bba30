/*
 * Loads images by URL string into ImageViews as bitmaps through Glide, with a fade-in animation,
 * an optional center crop and an optional placeholder. Each instance builds its request builder
 * once in the constructor. It uses a model loader that passes the URL through unchanged and a
 * model cache shared by all instances. The load overloads all end in the five-argument load, which
 * takes its request from buildRequest.
 */
package com.brirebex.smarthome.base.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brirebex.smarthome.wifiapp.R;

/**
 * 使用Glide的图片加载
 */
public class ImageLoader {
    private static final String TAG = WifiLog.tagFor(ImageLoader.class);

    /**
     * Static, so all instances share up to 150 cached URL-to-GlideUrl entries.
     */
    private final static com.bumptech.glide.load.model.ModelCache<String, com.bumptech.glide.load.model.GlideUrl>
            memoryCache = new com.bumptech.glide.load.model.ModelCache<>(150);

    private final com.bumptech.glide.BitmapTypeRequest<String> requestBuilder;
    private final com.bumptech.glide.load.resource.bitmap.CenterCrop transformation;
    /**
     * -1 means no placeholder resource was given.
     */
    private int placeholderRes = -1;

    public ImageLoader(Context aCtxt) {
        com.bumptech.glide.load.model.stream.BaseGlideUrlLoader<String> modelLoader = new com.bumptech.glide.load.model.stream.BaseGlideUrlLoader<String>(aCtxt,
                memoryCache) {

            @Override
            protected String getUrl(String url, int width,
                                         int height) {
                // Width and height are ignored, so every size requests the same URL.
                return resolveKey(url, width, height);
            }

            protected String resolveKey(String url, int width,
                                               int height) {
                return url;
            }
        };
        requestBuilder = Glide.with(aCtxt).using(modelLoader).from(String.class).asBitmap();
        transformation = new com.bumptech.glide.load.resource.bitmap.CenterCrop(
                Glide.get(aCtxt).getBitmapPool());
    }

    public ImageLoader(Context aCtxt, int placeholderRes) {
        this(aCtxt);
        this.placeholderRes = placeholderRes;
    }

    public void load(String url,
                     ImageView view,
                     com.bumptech.glide.request.RequestListener<String, Bitmap> listener,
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
                     com.bumptech.glide.request.RequestListener<String, Bitmap> listener,
                     Drawable placeHolderImage, boolean isShadowed) {

        com.bumptech.glide.BitmapRequestBuilder abr = buildRequest(imgUrl, listener, isShadowed)
                .animate(R.anim.image_fade_in);
        // A Drawable passed in takes priority over the resource id from the constructor. With
        // neither, no placeholder is set.
        if (placeHolderImage != null) {
            abr.placeholder(placeHolderImage);
        } else if (placeholderRes != -1) {
            abr.placeholder(placeholderRes);
        }

        abr.into(view);
    }

    public com.bumptech.glide.BitmapRequestBuilder buildRequest(
            String imgUrl,
            com.bumptech.glide.request.RequestListener<String, Bitmap> listener, boolean isShadowed) {
        com.bumptech.glide.BitmapRequestBuilder ret = null;
        // The flag only decides whether the center-crop transform, built on Glide's shared bitmap
        // pool, is applied.
        if (isShadowed) {
            ret = requestBuilder.load(imgUrl).listener(listener)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{transformation});
        } else {
            ret = requestBuilder.load(imgUrl).listener(listener);
        }
        return ret;
    }

    public void load(String imgUrl,
                     ImageView view) {
        // No listener, no placeholder drawable and no crop.
        load(imgUrl, view, false);
    }

    public void load(String imgUrl,
                     ImageView view, boolean isShadow) {
        // Passes a null listener and placeholder, so only the constructor's placeholder resource
        // can apply.
        load(imgUrl, view, null, null, isShadow);
    }
}
