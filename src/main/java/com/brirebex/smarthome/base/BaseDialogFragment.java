/*
 * Base for dialog fragments whose content comes from a layout id. The layout is inflated once per
 * instance and cached; onContentViewReady runs only on that first inflation, while initViews runs
 * after every view creation. In onStart, unless full width is switched off, the dialog window gets
 * full width and wrap-content height. It is centered unless setGravity was called, and a
 * transparent inset background leaves getInsetMargin pixels on the left and right. Subclasses can
 * adjust the layout params in onConfigWindow before they are applied.
 */
package com.brirebex.smarthome.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.brirebex.smarthome.base.util2.DensityUtils;

public abstract class BaseDialogFragment extends DialogFragment {

    private View contentView;

    /**
     * -1 means no gravity was chosen; onStart then uses Gravity.CENTER.
     */
    private int gravity = -1;
    /**
     * No setter in this class changes it, so touches outside cancel the dialog.
     */
    private boolean cancelOnTouchOutside = true;
    private boolean matchParentWidth = true;

    /**
     * Pixel values set in onCreate from DensityUtils.dp2px(context, 10f); onStart overwrites both
     * with getInsetMargin().
     */
    private int horizontalInset;
    private int verticalInset;

    public BaseDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity context = getActivity();
        horizontalInset = DensityUtils.dp2px(context, 10f);
        verticalInset = DensityUtils.dp2px(context, 10f);
    }

    protected abstract int getLayoutId();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view;
        // A layout id of 0 yields no content view from this method.
        if (getLayoutId() == 0) {
            view = null;
        } else {
            if (contentView == null) {
                contentView = inflater.inflate(getLayoutId(), container, false);
                onContentViewReady(contentView);
            } else {
                // A reused view still attached to its previous container must be detached first,
                // since a View can have only one parent and adding it again would throw.
                ViewGroup parent = (ViewGroup) contentView.getParent();
                if (parent != null) {
                    parent.removeView(contentView);
                }
            }
            view = contentView;
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Called each time the view is created, including when the cached content view is reused.
        initViews();
    }

    public abstract void onContentViewReady(View contentView);

    public abstract void initViews();

    protected <T> T findView(View rootView, int id) {
        // Unchecked cast: a wrong T fails with ClassCastException where the result is assigned.
        return (T) rootView.findViewById(id);
    }

    protected Drawable createInsetBackground(int l, int t, int r, int b) {
        return new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), l, t, r, b);
    }

    public void setMatchParentWidth(boolean matchParentWidth) {
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // With no dialog, or with matchParentWidth off, the window keeps its defaults and
        // cancelOnTouchOutside is not applied either.
        if (dialog == null || !matchParentWidth) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        if (gravity == -1) {
            lp.gravity = Gravity.CENTER;
        } else {
            lp.gravity = gravity;
        }
        // Runs after the defaults are written, so a subclass can change width, height or gravity
        // before setAttributes applies them.
        onConfigWindow(lp);
        // The default getInsetMargin returns the current horizontalInset, so the 10dp value stays
        // unless a subclass overrides it; the same value goes on the left and right, with no top
        // or bottom inset.
        horizontalInset = verticalInset = getInsetMargin();
        window.setBackgroundDrawable(createInsetBackground(horizontalInset, 0, verticalInset, 0));
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
    }

    protected int getInsetMargin() {
        return horizontalInset;
    }

    protected void onConfigWindow(WindowManager.LayoutParams lp) {

    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

}
