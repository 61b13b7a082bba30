/*
 * Creates MusicPadPresenter instances for Dagger. The constructor stores seven providers; each get
 * pulls the id, the title, two services, the session and the view from them, builds a new
 * presenter and then runs the members injector on it. Nothing is cached, so each get call returns
 * a distinct presenter and asks every provider once.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MusicPadFactory implements Factory<MusicPadPresenter> {
  private final MembersInjector<MusicPadPresenter> membersInjector;

  private final Provider<Long> deviceIdProvider;

  private final Provider<String> titleProvider;

  private final Provider<RxApiService> deviceProvider;

  private final Provider<DeviceSceneService> modelProvider;

  private final Provider<UserSession> wifiAppProvider;

  private final Provider<TimeFormatter.PadFragmentView> viewProvider;

  public MusicPadFactory(
      MembersInjector<MusicPadPresenter> membersInjector,
      Provider<Long> deviceIdProvider,
      Provider<String> titleProvider,
      Provider<RxApiService> deviceProvider,
      Provider<DeviceSceneService> modelProvider,
      Provider<UserSession> wifiAppProvider,
      Provider<TimeFormatter.PadFragmentView> viewProvider) {
    // Assert statements run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and only fails later, on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert deviceIdProvider != null;
    this.deviceIdProvider = deviceIdProvider;
    assert titleProvider != null;
    this.titleProvider = titleProvider;
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert wifiAppProvider != null;
    this.wifiAppProvider = wifiAppProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public MusicPadPresenter get() {
    // Constructor injection comes first: the presenter exists with its six dependencies before any
    // field or method injection.
    MusicPadPresenter instance =
        new MusicPadPresenter(
            deviceIdProvider.get(),
            titleProvider.get(),
            deviceProvider.get(),
            modelProvider.get(),
            wifiAppProvider.get(),
            viewProvider.get());
    // Member injection has to follow construction, because the injector works on an existing
    // instance; whatever it sets or calls is done before the presenter is returned.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut for the constructor, with the same arguments and the same null checks.
   */
  public static Factory<MusicPadPresenter> create(
      MembersInjector<MusicPadPresenter> membersInjector,
      Provider<Long> deviceIdProvider,
      Provider<String> titleProvider,
      Provider<RxApiService> deviceProvider,
      Provider<DeviceSceneService> modelProvider,
      Provider<UserSession> wifiAppProvider,
      Provider<TimeFormatter.PadFragmentView> viewProvider) {
    return new MusicPadFactory(
        membersInjector,
        deviceIdProvider,
        titleProvider,
        deviceProvider,
        modelProvider,
        wifiAppProvider,
        viewProvider);
  }
}
