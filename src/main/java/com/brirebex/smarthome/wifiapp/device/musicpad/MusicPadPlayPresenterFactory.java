/*
 * Factory that creates a new MusicPadPresenter2 on every get(). It reads the current value from
 * each of six providers, constructs the presenter, then runs the members injector on it before
 * returning it. Nothing is cached, so two get() calls return two presenters and query every
 * provider twice. MusicPadPlayComponent obtains it through create(), passing in its providers.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class MusicPadPlayPresenterFactory implements Factory<MusicPadPresenter2> {
  private final MembersInjector<MusicPadPresenter2> membersInjector;
  private final Provider<Long> deviceId;
  private final Provider<String> deviceName;
  private final Provider<RxApiService> dataSource;
  private final Provider<DeviceSceneService> deviceControl;
  private final Provider<UserSession> musicApi;
  private final Provider<MusicPadContract.MusicPadView> model;

  public MusicPadPlayPresenterFactory(MembersInjector<MusicPadPresenter2> membersInjector,
      Provider<Long> deviceId, Provider<String> deviceName, Provider<RxApiService> dataSource,
      Provider<DeviceSceneService> deviceControl, Provider<UserSession> musicApi,
      Provider<MusicPadContract.MusicPadView> model) {  
    // These asserts are checked only when JVM assertions are enabled; without them a null provider
    // is stored and fails on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert deviceId != null;
    this.deviceId = deviceId;
    assert deviceName != null;
    this.deviceName = deviceName;
    assert dataSource != null;
    this.dataSource = dataSource;
    assert deviceControl != null;
    this.deviceControl = deviceControl;
    assert musicApi != null;
    this.musicApi = musicApi;
    assert model != null;
    this.model = model;
  }

  @Override
  public MusicPadPresenter2 get() {  
    // Providers are queried in argument order. If one throws, for example a base component getter
    // that returned null, construction stops before the later providers are queried.
    MusicPadPresenter2 instance =
        new MusicPadPresenter2(
            deviceId.get(),
            deviceName.get(),
            dataSource.get(),
            deviceControl.get(),
            musicApi.get(),
            model.get());
    // Injection runs only after construction. In MusicPadPlayComponent the injector is
    // MusicPadMembersInjector, so setupListeners() is called on a fully built presenter.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MusicPadPresenter2> create(
      MembersInjector<MusicPadPresenter2> membersInjector, Provider<Long> deviceId,
      Provider<String> deviceName, Provider<RxApiService> dataSource,
      Provider<DeviceSceneService> deviceControl, Provider<UserSession> musicApi,
      Provider<MusicPadContract.MusicPadView> model) {  
    return new MusicPadPlayPresenterFactory(membersInjector, deviceId, deviceName, dataSource,
        deviceControl, musicApi, model);
  }
}
