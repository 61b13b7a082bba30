/*
 * Template screen with fourteen keys: text fields, direction images, a center key and four IR
 * buttons. newInstance(int) maps each key to a fixed index. initTemplate gives every key
 * clickListener, a long-click listener and its index as a tag, and stores it in viewMap under that
 * index. After layout, it draws an index badge on each learned key. onKeyIndexChanged and
 * saveKeyData find keys by index in viewMap, which exists from onCreate until onDestroy.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.R;

import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * <p>
 * 模板2
 * </p>
 */
public class Template2Fragment extends IrLearnTemplate {

    @BindView(R.id.contentTv1)
    TextView mContentTv1;
    @BindView(R.id.contentTv2)
    TextView mContentTv2;
    @BindView(R.id.img_top)
    ImageView mImgTop;
    @BindView(R.id.img_left)
    ImageView mImgLeft;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.img_center)
    TextView mImgCenter;
    @BindView(R.id.img_bottom)
    ImageView mImgBottom;
    @BindView(R.id.contentTv3)
    TextView mContentTv3;
    @BindView(R.id.contentTv4)
    TextView mContentTv4;
    @BindView(R.id.contentTv5)
    TextView mContentTv5;

    @BindView(R.id.irBtn1)
    TextView mIrBtn1;
    @BindView(R.id.irBtn2)
    TextView mIrBtn2;
    @BindView(R.id.irBtn3)
    TextView mIrBtn3;
    @BindView(R.id.irBtn4)
    TextView mIrBtn4;
    /**
     * Maps key index to view and is filled by initTemplate; each index from 0 to 13 appears once.
     */
    android.support.v4.util.ArrayMap<Integer, View> viewMap;

    /**
     * Global-layout subscription, ended by onLayoutDone once learned keys exist.
     */
    Subscription subscription;



    public static Template2Fragment newInstance() {
        Bundle args = new Bundle();

        Template2Fragment fragment = new Template2Fragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewMap = new android.support.v4.util.ArrayMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_device_ir_template2, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void initTemplate(Bundle savedInstanceState) {

        ButterKnife.apply(new View[]{
                mContentTv1,
                mContentTv2,
                mImgCenter,
                mImgTop,
                mImgBottom,

                mImgLeft,
                mImgRight,

                mContentTv3,
                mContentTv4,
                mContentTv5,

                mIrBtn1,
                mIrBtn2,
                mIrBtn3,
                mIrBtn4,
        }, new ButterKnife.Action<View>() {
            @Override
            public void apply(View view, int index) {
                view.setOnClickListener(clickListener);
                view.setOnLongClickListener(Template2LongClickListener.create(Template2Fragment.this));

                int viewId = view.getId();
                // Example: irBtn3 maps to 12, so that view gets tag 12 and is stored in viewMap
                // under 12.
                int i = newInstance(viewId);
                view.setTag(R.id.irkeydataIndex, i);
                viewMap.put(i, view);
            }
        });

        // getView stays null until onCreateView has returned; in that case no badge refresh is
        // scheduled.
        View view = getView();
        if (view != null) {
            //布局完成后刷新按键序号
            subscription = com.jakewharton.rxbinding.view.RxView.globalLayouts(view)
                    .compose(bindUntilEvent(com.trello.rxlifecycle.android.FragmentEvent.PAUSE))
                    .delay(120, TimeUnit.MILLISECONDS)
                    .take(5)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Template2LayoutAction.create(this), StackTraceLogAction.getInstance());
        }
    }

    /**
     * Each learnedKeys key picks the view and its entry's index becomes the badge text, so key 12
     * with index 3 writes "3" on irBtn3. Negative indexes are skipped. With no learned keys the
     * subscription stays active, so a later layout among the five can still draw the badges.
     */
    static void onLayoutDone(Template2Fragment fragment, Void v) {
        if (!CollectionUtils.isMapEmpty(fragment.learnedKeys)) {
            for (Integer key : fragment.learnedKeys.keySet()) {
                int index = fragment.learnedKeys.get(key).index;
                if (index >= 0) {
                    fragment.onKeyIndexChanged(key.intValue(), index);
                }
            }
            RxTasks.unsubscribe(fragment.subscription);
        }
    }

    @Override
    protected void onKeyIndexChanged(int index, int value) {
        // An index with no stored view, such as -1, is ignored.
        View view = viewMap.get(index);
        if (view != null) {
            irControl.drawBadge(view, String.valueOf(value), Template2DrawAction.getInstance(), 0, 0);
        }
    }

    /**
     * Draws only when both the drawable and the canvas are present, using whatever bounds the
     * drawable already has.
     */
    static void drawKeyDrawable(View view, Canvas canvas, Drawable drawable) {
        if (drawable != null && canvas != null) {
            drawable.draw(canvas);
        }
    }

    @Override
    protected void saveKeyData(int index, String name) {
        // Only text views take the name. The four direction image keys ignore it, while
        // img_center, a TextView, shows it.
        View view = viewMap.get(index);
        if (view != null && view instanceof TextView) {
            ((TextView) view).setText(name);
        }
    }



    /**
     * Maps a view id to its key index: 0 to 2 for contentTv1, contentTv2 and img_center; 3 to 6
     * for top, bottom, left and right; 7 to 9 for contentTv3 to contentTv5; and 10 to 13 for the
     * IR buttons. Unknown ids give -1.
     */
    @Override
    public int newInstance(int id) {
        switch (id) {
            case R.id.irBtn1:
                return 10;
            case R.id.irBtn2:
                return 11;
            case R.id.irBtn3:
                return 12;
            case R.id.irBtn4:
                return 13;
            case R.id.img_top:
                return 3;
            case R.id.img_bottom:
                return 4;
            case R.id.img_left:
                return 5;
            case R.id.img_right:
                return 6;

            case R.id.contentTv1:
                return 0;
            case R.id.contentTv2:
                return 1;
            case R.id.img_center:
                return 2;
            case R.id.contentTv3:
                return 7;
            case R.id.contentTv4:
                return 8;
            case R.id.contentTv5:
                return 9;

            default:
                return -1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // viewMap is null after this, so onKeyIndexChanged and saveKeyData must not run once the
        // fragment is destroyed.
        if (viewMap != null) {
            viewMap.clear();
            viewMap = null;
        }
    }
}
