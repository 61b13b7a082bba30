/*
 * Supplies span sizes to DividerDecoration by deferring to
 * SharedOrUnSharedListActivity.spanSizeOf. It holds no state, so getInstance returns one shared
 * instance.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.support.v7.widget.RecyclerView;

import com.brirebex.smarthome.base.util.decoration.DividerDecoration;

final class SharedListSpanSizeLookup implements DividerDecoration.SpanSizeLookup {
  private static final SharedListSpanSizeLookup INSTANCE = new SharedListSpanSizeLookup();

  private SharedListSpanSizeLookup() {
  }

  public static DividerDecoration.SpanSizeLookup getInstance() {
    return INSTANCE;
  }

  @Override
  public int getSpanSize(int position, RecyclerView parent) {
      // Position and RecyclerView are passed through unchanged.
      return SharedOrUnSharedListActivity.spanSizeOf(position, parent);
  }
}
