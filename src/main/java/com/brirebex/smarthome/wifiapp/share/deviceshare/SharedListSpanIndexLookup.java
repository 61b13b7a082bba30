/*
 * Supplies span indexes to DividerDecoration by deferring to
 * SharedOrUnSharedListActivity.spanIndexOf. It holds no state, so getInstance returns one shared
 * instance.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.support.v7.widget.RecyclerView;

import com.brirebex.smarthome.base.util.decoration.DividerDecoration;

final class SharedListSpanIndexLookup implements DividerDecoration.SpanIndexLookup {
  private static final SharedListSpanIndexLookup INSTANCE = new SharedListSpanIndexLookup();

  private SharedListSpanIndexLookup() {
  }

  public static DividerDecoration.SpanIndexLookup getInstance() {
    return INSTANCE;
  }

  @Override
  public int getSpanIndex(int position, RecyclerView parent) {
      // Position and RecyclerView are passed through unchanged.
      return SharedOrUnSharedListActivity.spanIndexOf(position, parent);
  }
}
