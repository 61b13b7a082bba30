/*
 * Maps each item to a view type, and then each type to a layout resource.
 */
package com.brirebex.smarthome.base.ui.adapter;

/**
 * 多类型列表: 由数据决定条目类型, 由类型决定布局
 */
public interface ItemTypeDelegate<T> {

    int getLayoutId(int viewType);

    int getItemViewType(int position, T item);
}
