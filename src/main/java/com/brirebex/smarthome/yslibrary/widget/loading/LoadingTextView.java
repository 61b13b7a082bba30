/*
 * Compound widget that places a LoadingView next to a TextView inside an inflated LinearLayout.
 * The constructor reads text style, gravity, color, size, padding and text from attributes, with
 * YsStyle.LoadingTextView as the default style. It then inflates the layout and applies those
 * values. The text style doubles as the LinearLayout orientation, with -1 hiding the text.
 * textPadding becomes the margin between the animation and the text, on the side that matches the
 * orientation.
 */
package com.brirebex.smarthome.yslibrary.widget.loading;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirebex.smarthome.yslibrary.YsResources.YsId;
import com.brirebex.smarthome.yslibrary.YsResources.YsLayout;
import com.brirebex.smarthome.yslibrary.YsResources.YsStyle;
import com.brirebex.smarthome.yslibrary.YsResources.YsStyleable;

public class LoadingTextView extends FrameLayout {

    private LinearLayout container;

    private LoadingView loadingView;

    private TextView textView;

    /**
     * Space in pixels between the loading view and the text. setTextStyle applies it as a top or a
     * left margin.
     */
    private int textPadding;

    public LoadingTextView(Context context) {
        this(context, null);
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context
                .obtainStyledAttributes(attrs, YsStyleable.LoadingTextView,
                        defStyleAttr,
                        YsStyle.LoadingTextView);

        // Without these attributes the layout is vertical and centered.
        int textStyle = a.getInt(YsStyleable.LoadingTextView_textStyle,
                LinearLayout.VERTICAL);
        int gravity = a.getInt(YsStyleable.LoadingTextView_gravity,
                Gravity.CENTER);
        ColorStateList textColor = a.getColorStateList(YsStyleable.LoadingTextView_textColor);
        // The fallback 15 is in pixels, because getDimensionPixelOffset returns pixels and the
        // size is applied with COMPLEX_UNIT_PX.
        int textSize = a.getDimensionPixelOffset(YsStyleable.LoadingTextView_textSize, 15);
        this.textPadding = a.getDimensionPixelOffset(YsStyleable.LoadingTextView_textPadding, 0);
        CharSequence text = a.getText(YsStyleable.LoadingTextView_android_text);
        a.recycle();


        // Passing this as parent with attachToRoot false gives the inflated root layout params
        // built for this FrameLayout; addView then attaches it.
        View root = LayoutInflater.from(context).inflate(YsLayout.loading_text_view, this, false);
        addView(root);

        container = (LinearLayout) root;


        loadingView = (LoadingView) root.findViewById(YsId.loading_view);
        textView = (TextView) root.findViewById(YsId.loading_text);


        setTextStyle(textStyle);
        container.setGravity(gravity);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        setText(text);
    }


    public void setTextStyle(int textStyle) {
        // -1 hides the text and leaves the orientation unchanged. Any other value goes straight to
        // setOrientation, and the margin choice below treats anything but VERTICAL as horizontal.
        if (textStyle == -1) {
            textView.setVisibility(View.GONE);
            return;
        }
        // Margins change only when the orientation changes. If the inflated layout already has the
        // requested orientation, its XML margins stay and textPadding is not applied.
        if (textStyle != container.getOrientation()) {
            container.setOrientation(textStyle);

            LinearLayout.LayoutParams textLp = (LinearLayout.LayoutParams) textView.getLayoutParams();

            if (textStyle == LinearLayout.VERTICAL) {
                textLp.leftMargin = 0;
                textLp.topMargin = textPadding;
            } else {
                textLp.leftMargin = textPadding;
                textLp.topMargin = 0;
            }
        }

        // Makes the text visible again after an earlier call with -1.
        textView.setVisibility(View.VISIBLE);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setText(int resId) {
        textView.setText(resId);
    }

}
