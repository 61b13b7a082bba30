/*
 * A Dagger factory that builds an IrcDevPresenter from five providers: the view, the Rx API
 * service, the application, a Long timeout and the device scene service. The providers are stored
 * when the factory is constructed and are queried each time get or newPresenter runs, so every
 * call yields a new presenter built from whatever the providers return at that moment.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import dagger.internal.Factory;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.AppApplication;

import javax.inject.Provider;

public final class IrPresenterFactory implements Factory<IrcDevPresenter> {
  private final Provider<IrcDevListState.IrcBaseView> presenterProvider;
  private final Provider<RxApiService> serviceProvider;
  private final Provider<AppApplication> application;
  private final Provider<Long> timeout;
  private final Provider<DeviceSceneService> apiProvider;

  public IrPresenterFactory(Provider<IrcDevListState.IrcBaseView> presenterProvider, Provider<RxApiService> serviceProvider,
    Provider<AppApplication> application, Provider<Long> timeout, Provider<DeviceSceneService> apiProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, in newPresenter.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert application != null;
    this.application = application;
    assert timeout != null;
    this.timeout = timeout;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public IrcDevPresenter newPresenter() {
    return new IrcDevPresenter(presenterProvider.get(), serviceProvider.get(), application.get(), timeout.get(), apiProvider.get());
  }

  /**
   * A static entry point that takes the same arguments as the constructor.
   */
  public static Factory<IrcDevPresenter> create(Provider<IrcDevListState.IrcBaseView> presenterProvider, Provider<RxApiService> serviceProvider,
    Provider<AppApplication> application, Provider<Long> timeout, Provider<DeviceSceneService> apiProvider) {
    return new IrPresenterFactory(presenterProvider, serviceProvider, application, timeout, apiProvider);
  }

  @Override
  public IrcDevPresenter get() {
    return newPresenter();
  }

}
