/*
 * Supplies span indexes to DividerDecoration by deferring to
 * AddSharePermissConfigActivity.spanIndexOf. Because it holds no state, getInstance returns one
 * shared instance.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.support.v7.widget.RecyclerView;

import com.brirebex.smarthome.base.util.decoration.DividerDecoration;

final class AddSharePermissSpanLookup implements DividerDecoration.SpanIndexLookup {
  private static final AddSharePermissSpanLookup INSTANCE = new AddSharePermissSpanLookup();

  private AddSharePermissSpanLookup() {
  }

  public static DividerDecoration.SpanIndexLookup getInstance() {
    return INSTANCE;
  }

  @Override
  public int getSpanIndex(int position, RecyclerView parent) {
      // The inputs are passed through unchanged.
      return AddSharePermissConfigActivity.spanIndexOf(position, parent);
  }
}
