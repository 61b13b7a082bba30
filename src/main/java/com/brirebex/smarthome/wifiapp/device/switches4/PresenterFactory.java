package com.brirebex.smarthome.wifiapp.device.switches4;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

/**
 * Builds Switches4Presenter from seven providers. The constructor asserts reject null only when
 * assertions are enabled; otherwise a null provider fails later, in createPresenter.
 */
public final class PresenterFactory implements a.a.a_2 {
  private final a.a_2<Switches4Presenter> presenterLazy;
  private final javax.a.a_2<Long> deviceIdProvider;
  private final javax.a.a_2<String> streamIdProvider;
  private final javax.a.a_2<RxApiService> apiProvider;
  private final javax.a.a_2<DeviceSceneService> commandProvider;
  private final javax.a.a_2<UserSession> accountProvider;
  private final javax.a.a_2<Switches4Contract.View2> viewProvider;

  @Override
  public Object b() {
    return createPresenter();
  }

  public PresenterFactory(a.a_2<Switches4Presenter> presenterLazy, javax.a.a_2<Long> deviceIdProvider, javax.a.a_2<String> streamIdProvider, javax.a.a_2<RxApiService> apiProvider, javax.a.a_2<DeviceSceneService> commandProvider, javax.a.a_2<UserSession> accountProvider, javax.a.a_2<Switches4Contract.View2> viewProvider) {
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
  /**
   * Each call constructs a new presenter. Providers are queried in constructor argument order, so
   * a throwing provider stops creation before later providers are asked.
   */
  public Switches4Presenter createPresenter() {
    Switches4Presenter instance =
        new Switches4Presenter(
            deviceIdProvider.b(),
            streamIdProvider.b(),
            apiProvider.b(),
            commandProvider.b(),
            accountProvider.b(),
            viewProvider.b()
    );
    // The new instance goes through presenterLazy before any caller receives it. This happens for
    // every presenter built here.
    presenterLazy.a(instance);
    return instance;
  }

  public static a.a.a_2<Switches4Presenter> create(a.a_2<Switches4Presenter> presenterLazy, javax.a.a_2<Long> deviceIdProvider, javax.a.a_2<String> streamIdProvider, javax.a.a_2<RxApiService> apiProvider, javax.a.a_2<DeviceSceneService> commandProvider, javax.a.a_2<UserSession> accountProvider, javax.a.a_2<Switches4Contract.View2> viewProvider) {    return new PresenterFactory(presenterLazy, deviceIdProvider, streamIdProvider, apiProvider, commandProvider, accountProvider, viewProvider);
  }
}
