/*
 * Supplies span sizes to DividerDecoration by deferring to
 * AddSharePermissConfigActivity.permissionSpanSize. It holds no state, so one shared instance
 * serves every call.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.support.v7.widget.RecyclerView;

import com.brirebex.smarthome.base.util.decoration.DividerDecoration;

final class AddSharePermissIndexLookup implements DividerDecoration.SpanSizeLookup {
  private static final AddSharePermissIndexLookup INSTANCE = new AddSharePermissIndexLookup();

  private AddSharePermissIndexLookup() {
  }

  public static DividerDecoration.SpanSizeLookup getInstance() {
    return INSTANCE;
  }

  @Override
  public int getSpanSize(int position, RecyclerView parent) {
     // Both the position and the RecyclerView are passed through unchanged.
     return AddSharePermissConfigActivity.permissionSpanSize(position, parent);
  }
}
