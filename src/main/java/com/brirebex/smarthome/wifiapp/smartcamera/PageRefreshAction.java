/*
 * Zero-argument RxJava action that calls resumePlayback on the captured Yoosee video fragment each
 * time it runs, so a stream can resume playback without an inner class.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import com.brirebex.smarthome.wifiapp.smartcamera.yoosee.ui.YooseeVideoFragment;

import rx.functions.Action0;

final class PageRefreshAction implements Action0 {
  private final YooseeVideoFragment page;

  private PageRefreshAction(YooseeVideoFragment page) {
    this.page = page;
  }

  public static Action0 create(YooseeVideoFragment page) {
    return new PageRefreshAction(page);
  }

  @Override
  public void call() {
    page.resumePlayback();
  }
}
