/*
 * Builds a Switches4Presenter for the component. createPresenter pulls the device id, stream id,
 * API service, scene service, session and view from its providers, constructs the presenter, then
 * runs the members injector on it. get() routes through createPresenter, so every call re-queries
 * every provider and returns a new instance.
 */
package com.brirebex.smarthome.wifiapp.device.switches4;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

public final class PresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<Switches4Presenter> presenterLazy;
  private final javax.inject.Provider<Long> deviceIdProvider;
  private final javax.inject.Provider<String> streamIdProvider;
  private final javax.inject.Provider<RxApiService> apiProvider;
  private final javax.inject.Provider<DeviceSceneService> commandProvider;
  private final javax.inject.Provider<UserSession> accountProvider;
  private final javax.inject.Provider<Switches4Contract.View2> viewProvider;

  @Override
  public Object get() {
    return createPresenter();
  }

  public PresenterFactory(dagger.MembersInjector<Switches4Presenter> presenterLazy, javax.inject.Provider<Long> deviceIdProvider, javax.inject.Provider<String> streamIdProvider, javax.inject.Provider<RxApiService> apiProvider, javax.inject.Provider<DeviceSceneService> commandProvider, javax.inject.Provider<UserSession> accountProvider, javax.inject.Provider<Switches4Contract.View2> viewProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails on the first createPresenter.
    assert presenterLazy != null;
    this.presenterLazy = presenterLazy;
    assert deviceIdProvider != null;
    this.deviceIdProvider = deviceIdProvider;
    assert streamIdProvider != null;
    this.streamIdProvider = streamIdProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert commandProvider != null;
    this.commandProvider = commandProvider;
    assert accountProvider != null;
    this.accountProvider = accountProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }
  public Switches4Presenter createPresenter() {
    // Providers are read in constructor-argument order; any that throws, such as a module
    // returning null, aborts construction before the injector runs.
    Switches4Presenter instance =
        new Switches4Presenter(
            deviceIdProvider.get(),
            streamIdProvider.get(),
            apiProvider.get(),
            commandProvider.get(),
            accountProvider.get(),
            viewProvider.get()
    );
    // Injection happens after the constructor finishes, so the constructor cannot rely on injected
    // members.
    presenterLazy.injectMembers(instance);
    return instance;
  }

  /**
   * Used by DaggerSwitches4Component; it only wraps the arguments and defers every provider call
   * to get().
   */
  public static dagger.internal.Factory<Switches4Presenter> create(dagger.MembersInjector<Switches4Presenter> presenterLazy, javax.inject.Provider<Long> deviceIdProvider, javax.inject.Provider<String> streamIdProvider, javax.inject.Provider<RxApiService> apiProvider, javax.inject.Provider<DeviceSceneService> commandProvider, javax.inject.Provider<UserSession> accountProvider, javax.inject.Provider<Switches4Contract.View2> viewProvider) {    return new PresenterFactory(presenterLazy, deviceIdProvider, streamIdProvider, apiProvider, commandProvider, accountProvider, viewProvider);
  }
}
