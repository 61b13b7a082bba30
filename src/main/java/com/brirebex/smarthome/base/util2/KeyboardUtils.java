/*
 * Hides the soft keyboard by asking InputMethodManager to close input for a view's window; the
 * Activity versions use the focused view.
 */
package com.brirebex.smarthome.base.util2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class KeyboardUtils {

    /**
     * 隐藏 view 所在窗口的软键盘
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view, which getCurrentFocus returns when nothing has focus, or a missing input
        // service makes the call do nothing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏 activity 当前焦点所在的软键盘; 没有焦点时什么也不做
     */
    public static void hideKeyboard(Activity activity) {
        hideKeyboard(activity, activity.getCurrentFocus());
    }

    /**
     * Same as {@link #hideKeyboard(Activity)}.
     */
    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }
}
