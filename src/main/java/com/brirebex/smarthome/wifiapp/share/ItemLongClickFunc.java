/*
 * Adapter long-press callback; it converts the arguments and returns the fragment's
 * onItemLongClick result to the adapter.
 */
package com.brirebex.smarthome.wifiapp.share;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Func4;

final class ItemLongClickFunc implements Func4 {
  private final BaseSharedFragment fragment;

  private ItemLongClickFunc(BaseSharedFragment fragment) {
    this.fragment = fragment;
  }

  public static Func4 create(BaseSharedFragment fragment) {
    return new ItemLongClickFunc(fragment);
  }

  @Override
  public Object call(Object adapter, Object view, Object device, Object params) {
    // Unboxing the position throws NullPointerException if the adapter passes null.
    return fragment.onItemLongClick((ViewGroup) adapter, (View) view, device, (int) params);
  }
}
