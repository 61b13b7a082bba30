/*
 * Wraps a row view and caches its child views by id, so repeated lookups while binding do not
 * search the view tree again. Each setter looks the child up through findView, applies one
 * property and returns this, so calls can be chained inside an adapter's convert. Some setters
 * skip a missing child, while the others require the id to exist in the row. Several short methods
 * only forward to another method under a different name.
 */
package com.brirebex.smarthome.base.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

/**
 * 通用 ViewHolder，缓存 itemView 中的控件
 */
@SuppressWarnings("unused")
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id. A lookup that finds nothing stores null, so that id is searched again on
     * the next call.
     */
    private SparseArray<View> views;

    /**
     * The item view, the same as itemView.
     */
    public final View convertView;

    public ViewHolder(View view) {
        super(view);
        views = new SparseArray<>();
        convertView = view;
    }

    /**
     * 获得itemView中的控件
     */
    public <T extends View> T findView(int viewId) {
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // at the caller's assignment.
        View view = views.get(viewId);
        if (view == null) {
            view = ButterKnife.findById(itemView, viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public ViewHolder setText(int viewId, CharSequence txt) {
        TextView view = findView(viewId);
        if (view != null) view.setText(txt);
        return this;
    }

    public ViewHolder setTextRes(int viewId, int stringRes) {
        TextView view = findView(viewId);
        if (view != null) view.setText(stringRes);
        return this;
    }

    public ViewHolder setMinHeight(int viewId, int minHeight) {
        View view = findView(viewId);
        if (view != null) view.setMinimumHeight(minHeight);
        return this;
    }

    public ViewHolder setImageRes(int viewId, int resId) {
        ImageView view = findView(viewId);
        // A resource id of zero or less is ignored, leaving the current image in place.
        if (view != null && resId > 0) view.setImageResource(resId);
        return this;
    }

    /**
     * Has no null check, so the id must exist in this row.
     */
    public ViewHolder setImageDrawable2(int viewId, Drawable drawable) {
        ImageView view = findView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    /**
     * Has no null check, so the id must exist in this row.
     */
    public ViewHolder setBackgroundRes(int viewId, int backgroundRes) {
        View view = findView(viewId);
        view.setBackgroundResource(backgroundRes);
        return this;
    }

    /**
     * textColor is a color value, not a resource id; the view must exist.
     */
    public ViewHolder setTextColor2(int viewId, int textColor) {
        TextView view = findView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public ViewHolder setTextColorRes(int viewId, int textColorRes) {
        TextView view = findView(viewId);
        // Resolves the color resource with the row's own context.
        view.setTextColor(ContextCompat.getColor(itemView.getContext(), textColorRes));
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        View view = findView(viewId);
        // false uses GONE, so the view also gives up its space; use setVisibilityState for
        // INVISIBLE.
        if (view != null) view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * @param visibilityState 1 显示, 2 不可见, 3 隐藏
     */
    public ViewHolder setVisibilityState(int viewId, int visibilityState) {
        View view = findView(viewId);
        if (view != null) {
            switch (visibilityState) {
                case 1:
                    view.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    view.setVisibility(View.INVISIBLE);
                    break;
                case 3:
                    view.setVisibility(View.GONE);
                    break;
                // Any other value leaves the visibility unchanged.
                default:
                    break;
            }
        }
        return this;
    }

    public ViewHolder setChecked2(int viewId, boolean checked) {
        // The view must implement Checkable, or the cast throws.
        Checkable view = (Checkable) findView(viewId);
        view.setChecked(checked);
        return this;
    }

    public ViewHolder setOnClick(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        if (view != null) view.setOnClickListener(listener);
        return this;
    }

    public ViewHolder setOnCheckedChange(int viewId, CompoundButton.OnCheckedChangeListener listener) {
        View view = findView(viewId);
        // Only CheckBox views get the listener; other CompoundButtons, such as Switch, are
        // skipped.
        if (view != null && view instanceof CheckBox) {
            ((CheckBox) view).setOnCheckedChangeListener(listener);
        }
        return this;
    }

    /**
     * Has no null check, so the id must exist in this row.
     */
    public ViewHolder setOnLongClick(int viewId, View.OnLongClickListener listener) {
        View view = findView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

    /**
     * Returns null when the view is missing or is not a TextView.
     */
    public CharSequence getText2(int viewId) {
        View view = findView(viewId);
        CharSequence text = null;
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            text = textView.getText();
        }
        return text;
    }

    /**
     * Same as {@link #findView(int)}.
     */
    public <T extends View> T getView(int viewId) {
        return findView(viewId);
    }

    /**
     * 条目在列表中的位置, 即 getAdapterPosition()
     */
    public int getItemPosition() {
        return getAdapterPosition();
    }

    /**
     * Same as {@link #getItemPosition()}.
     */
    public int getPositionInList() {
        return getItemPosition();
    }

    /**
     * 条目类型, 即 getItemViewType()
     */
    public int getLayoutType() {
        return getItemViewType();
    }

    /**
     * Same as {@link #getLayoutType()}.
     */
    public int getViewType() {
        return getItemViewType();
    }

    /**
     * 网格布局中所在的列, 非网格布局时为 0
     */
    public int getSpanIndex() {
        // Rows outside a grid also report 0, so column 0 and "not in a grid" give the same result.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        return params instanceof GridLayoutManager.LayoutParams
                ? ((GridLayoutManager.LayoutParams) params).getSpanIndex() : 0;
    }

    /**
     * Same as {@link #setImageRes(int, int)}.
     */
    public ViewHolder setImageResource(int viewId, int resId) {
        return setImageRes(viewId, resId);
    }

    /**
     * Same as {@link #setTextColor2(int, int)}.
     */
    public ViewHolder setTextColor(int viewId, int textColor) {
        return setTextColor2(viewId, textColor);
    }

    /**
     * Same as {@link #setOnClick(int, View.OnClickListener)}.
     */
    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        return setOnClick(viewId, listener);
    }

    /**
     * Same as {@link #setOnLongClick(int, View.OnLongClickListener)}.
     */
    public ViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        return setOnLongClick(viewId, listener);
    }

    /**
     * Same as {@link #setVisibilityState(int, int)}.
     */
    public ViewHolder setViewState(int viewId, int visibilityState) {
        return setVisibilityState(viewId, visibilityState);
    }

    /**
     * 设置控件高度(px)
     */
    public ViewHolder setHeight(int viewId, int height) {
        View view = findView(viewId);
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = height;
                // Reassigning the params makes the view request a new layout; nothing happens when
                // the view or its params are missing.
                view.setLayoutParams(params);
            }
        }
        return this;
    }
}
