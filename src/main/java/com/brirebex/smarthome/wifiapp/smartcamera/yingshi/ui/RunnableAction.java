/*
 * A Runnable that calls the static showPortraitPanels with the held fragment each time it runs. It
 * is constructed only through create.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ui;

final class RunnableAction implements Runnable {
  private final CameraPlayFragment presenter;

  private RunnableAction (CameraPlayFragment presenter) {
    this.presenter = presenter;
  }

  public static Runnable create(CameraPlayFragment presenter) {
    return new RunnableAction(presenter);
  }

  @Override public void run() {
    CameraPlayFragment.showPortraitPanels(presenter);
  }
}
