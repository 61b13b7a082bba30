/*
 * Adapter render callback for the fragment list; it passes each row's holder and item to the
 * fragment's bindItem.
 */
package com.brirebex.smarthome.wifiapp.share;

import com.brirebex.smarthome.base.ui.adapter.ViewHolder;

import rx.functions.Action2;

final class FragmentItemRenderAction implements Action2 {
  private final BaseSharedFragment fragment;

  private FragmentItemRenderAction(BaseSharedFragment fragment) {
    this.fragment = fragment;
  }

  public static Action2 create(BaseSharedFragment fragment) {
    return new FragmentItemRenderAction(fragment);
  }

  @Override
  public void call(Object holder, Object device) {
    // The holder argument must be a ViewHolder; the item is passed on as it is.
    fragment.bindItem((ViewHolder) holder, device);
  }
}
