/*
 * Injection contract with two entry points, one for MusicPadFragment and one for
 * MusicPadSceneConfFragment, so both screens can share one component.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.MusicPadSceneConfFragment;

/**
 * Fills the MusicPadPresenter of the music pad screen and of its scene action editor.
 */
public interface MusicPadComponent {
  void inject(MusicPadFragment musicPadFragment);

  void injectSceneConf(MusicPadSceneConfFragment sceneConfFragment);
}
