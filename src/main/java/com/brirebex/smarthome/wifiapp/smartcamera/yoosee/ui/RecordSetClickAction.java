/*
 * Wraps a YooseeRecordSetFragment as a View.OnClickListener whose clicks are forwarded, along with
 * the clicked view, to the fragment's static onRecordTypeClick helper.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui;

import android.view.View;

final class RecordSetClickAction implements View.OnClickListener {
  private final YooseeRecordSetFragment fragment;

  private RecordSetClickAction(YooseeRecordSetFragment fragment) {
    this.fragment = fragment;
  }

  public static View.OnClickListener of(YooseeRecordSetFragment fragment) {
    return new RecordSetClickAction(fragment);
  }

  @Override
  public void onClick(View p0) {
    YooseeRecordSetFragment.onRecordTypeClick(fragment, p0);
  }
}
