/*
 * Injection contract with one method that receives a MusicPadPlayActivity to fill.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

/**
 * Fills the presenter of MusicPadPlayActivity.
 */
public interface MusicPadPlayInjector {
  void inject(MusicPadPlayActivity activity);
}
