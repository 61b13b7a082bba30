/*
 * Adapter click callback. It casts the parent to ViewGroup, the row to View and the position to
 * Integer, then calls the fragment's onItemChildClick with the item.
 */
package com.brirebex.smarthome.wifiapp.share;

import android.view.View;
import android.view.ViewGroup;

import rx.functions.Action4;

final class ItemClickAction implements Action4 {
  private final BaseSharedFragment fragment;

  private ItemClickAction(BaseSharedFragment fragment) {
    this.fragment = fragment;
  }

  public static Action4 create(BaseSharedFragment fragment) {
    return new ItemClickAction(fragment);
  }

  @Override
  public void call(Object adapter, Object view, Object device, Object position) {
    fragment.onItemChildClick((ViewGroup) adapter, (View) view, device, (Integer) position);
  }
}
