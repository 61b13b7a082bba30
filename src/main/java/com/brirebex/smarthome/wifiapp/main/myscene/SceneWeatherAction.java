/*
 * Rx Action1 that casts each emitted value to OpenWeatherBean and hands it to
 * MySceneFragment.showWeather, together with the fragment passed to create.
 */
package com.brirebex.smarthome.wifiapp.main.myscene;

import com.brirebex.smarthome.wifiapp.model.weather.OpenWeatherBean;

import rx.functions.Action1;

final class SceneWeatherAction implements Action1 {
  private final MySceneFragment fragment;

  private SceneWeatherAction(MySceneFragment fragment) {
    this.fragment = fragment;
  }

  public static Action1 create(MySceneFragment fragment) {
    return new SceneWeatherAction(fragment);
  }

  @Override
  public void call(Object p1) {
    // A value of any other type throws ClassCastException here.
    MySceneFragment.showWeather(fragment, (OpenWeatherBean) p1);
  }
}
