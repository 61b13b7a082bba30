/*
 * Shows one template image in a fragment. newInstance stores a drawable resource id in the
 * arguments and onCreate reads it back. onCreateView inflates the layout once and reuses it.
 * onActivityCreated loads the drawable on an IO thread and hands it, on the main thread, to
 * SetDrawableAction, which puts it into imageView. Nothing is shown when the id is 0 or negative.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import com.brirebex.smarthome.base.BaseFragment;
import com.brirebex.smarthome.wifiapp.R;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 显示模板图片的Fragment
 */
public class IrTemplateItemFragment extends BaseFragment {


    /**
     * Kept across view recreations; onCreateView detaches it from its previous parent and then
     * returns this same instance.
     */
    View rootView;
    ImageView imageView;

    int drawableId;
    /**
     * Cached after the first load, so a later onActivityCreated reuses it and does not resolve the
     * resource again.
     */
    Drawable drawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Falls back to 0 when the key is missing, and the loader treats 0 as no image.
            drawableId = arguments.getInt("drawableid", 0);
        }
    }

    public static IrTemplateItemFragment newInstance(int drawableId) {

        Bundle args = new Bundle();
        args.putInt("drawableid", drawableId);

        IrTemplateItemFragment fragment = new IrTemplateItemFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_device_ir_template_item, container, false);
            imageView = (ImageView) rootView.findViewById(R.id.image);
        } else {
            // An Android view can have only one parent, so the cached root is taken out of its old
            // container before the new container attaches it.
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //获取drawable
        Observable.create(new Observable.OnSubscribe<Drawable>() {

            @Override
            public void call(Subscriber<? super Drawable> subscriber) {
                //加载drawable
                if (drawableId > 0) {
                    if(drawable == null) {
                        drawable = ContextCompat.getDrawable(getActivity(), drawableId);
                    }

                    subscriber.onNext(drawable);
                }
                // Completes even when no drawable was emitted, so an id of 0 ends the stream and
                // leaves the image unchanged.
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(IrTemplateItemFragment.this.<Drawable>bindUntilDestroy2())
                .subscribe(SetDrawableAction.of(this),
                        LogErrorAction.getInstance());

    }
}
