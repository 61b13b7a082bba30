/*
 * Helpers for common view tasks: replacing a background without losing padding, setting click
 * listeners in bulk, setting margins, and showing a bottom-anchored numeric password dialog that
 * reports results through Rx action callbacks.
 */
package com.brirebex.smarthome.base.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.brirebex.smarthome.base.ui.widget.NumberCodeView;
import com.brirebex.smarthome.base.util.os.AndroidVersion;
import com.brirebex.smarthome.wifiapp.R;

import rx.functions.Action1;
import rx.functions.Action3;

public class ViewUtils {

    public static void setBackgroundKeepPadding(View view, Drawable drawable) {
        if (view != null) {
            // Padding is read before the background changes because a new background can apply its
            // own padding; restoring the saved values afterwards keeps the layout unchanged.
            int bottom = view.getPaddingBottom();
            int top = view.getPaddingTop();
            int right = view.getPaddingRight();
            int left = view.getPaddingLeft();

            // setBackground exists from API 16 (Jelly Bean); older releases use
            // setBackgroundDrawable for the same job.
            if (AndroidVersion.isAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
                view.setBackground(drawable);
            } else {
                view.setBackgroundDrawable(drawable);
            }

            view.setPadding(left, top, right, bottom);
        }
    }

    public static void setBackgroundResKeepPadding(View view, int backgroundID) {
        if (view != null) {
            Drawable backgroundDrawable = ContextCompat.getDrawable(view.getContext(), backgroundID);
            setBackgroundKeepPadding(view, backgroundDrawable);
        }
    }

    public static boolean isVisible(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static void setOnClickListeners(View.OnClickListener listener, View... views) {
        // Every element must be non-null; passing a null listener clears the click listener on
        // each view.
        for (View v : views) {
            v.setOnClickListener(listener);
        }
    }

    public static void setMarginsPx(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only margin-capable layout params are changed; for any other kind, or for no params, the
        // call does nothing. The setLayoutParams call makes the view request a new layout.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            marginLayoutParams.setMargins(left, top, right, bottom);
            view.setLayoutParams(marginLayoutParams);
        }
    }

    public static void showPasswordKeyboard(Activity context, Action3<View, byte[], String> completedAction, Action1<String> errorAction) {
        // A missing or finishing activity cannot host a dialog, so the method returns without
        // showing anything.
        if (context == null || context.isFinishing())
            return;

        LayoutInflater inflater = LayoutInflater.from(context);

        @SuppressLint("InflateParams")
        View view = inflater.inflate(R.layout.dialog_password_number_keyboard, null, false);

        NumberCodeView mFakeKeyboard = (NumberCodeView) view.findViewById(R.id.numberCodeView);

        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(context, R.style.dialog)
                .setView(view).show();

        mFakeKeyboard.setNumberCodeCallback(new NumberCodeView.NumberCodeCallback() {
            @Override
            public void onInputComplete(View v, byte[] numberCode, String numberCodeString) {
                if (numberCode == null) {
                    // On empty or too-short input the dialog stays open and only errorAction is
                    // called; for example, a 3-byte code takes the second branch.
                    errorAction.call("输入为空!");
                } else if (numberCode.length < 4) {
                    errorAction.call("密码位数请控制在4到8位!");
                } else {
                    // A code of 4 or more bytes closes the dialog first, then passes the view, the
                    // raw bytes and their string form to completedAction.
                    if (dialog.isShowing())
                        dialog.dismiss();
                    completedAction.call(v, numberCode, numberCodeString);
                }
            }

            @Override
            public void onBack() {
                if (dialog.isShowing())
                    dialog.dismiss();
            }
        });

        // The window is adjusted after show(): it is pinned to the bottom edge at full width, with
        // its height taken from the numbercodeview_h dimension.
        Window w = dialog.getWindow();
        if (w != null) {
            w.setGravity(Gravity.BOTTOM);
            w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    context.getResources().getDimensionPixelSize(R.dimen.numbercodeview_h));
        }
    }

    /**
     * Same as {@link #setMarginsPx(View, int, int, int, int)}.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        setMarginsPx(view, left, top, right, bottom);
    }
}
