/*
 * Builds a SlotPresenter for injection. Each get() takes a fresh value from every provider, passes
 * them to the constructor in parameter order, then runs the members injector on the new instance.
 * The injector step has to come after construction: SlotPresenterMembersInjector fills the
 * DevicePresenter members and only then calls setupListeners.
 */
package com.brirebex.smarthome.wifiapp.device.doorlock;

import dagger.MembersInjector;
import dagger.internal.Factory;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

import javax.inject.Provider;

public final class SlotPresenterFactory implements Factory<SlotPresenter> {
  private final MembersInjector<SlotPresenter> presenterInjector;
  /**
   * Its value is unboxed into the constructor's long parameter, so a null here would throw a
   * NullPointerException.
   */
  private final Provider<Long> idProvider;
  private final Provider<String> stringProvider;
  /**
   * Supplies the RxApiService that the presenter stores as deviceApi.
   */
  private final Provider<RxApiService> contextProvider;
  private final Provider<DeviceSceneService> deviceProvider;
  private final Provider<UserSession> appProvider;
  private final Provider<DoorLockFunctions.DoorLockView> viewProvider;

  public SlotPresenterFactory(MembersInjector<SlotPresenter> presenterInjector, Provider<Long> idProvider, Provider<String> stringProvider, Provider<RxApiService> contextProvider, Provider<DeviceSceneService> deviceProvider, Provider<UserSession> appProvider, Provider<DoorLockFunctions.DoorLockView> viewProvider) {  
    // These asserts run only with assertions enabled; without them a null provider shows up as a
    // NullPointerException in get().
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert idProvider != null;
    this.idProvider = idProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
    assert appProvider != null;
    this.appProvider = appProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override public SlotPresenter get() {  
    SlotPresenter instance = new SlotPresenter(idProvider.get(), stringProvider.get(), contextProvider.get(), deviceProvider.get(), appProvider.get(), viewProvider.get());
    presenterInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SlotPresenter> create(MembersInjector<SlotPresenter> presenterInjector, Provider<Long> idProvider, Provider<String> stringProvider, Provider<RxApiService> contextProvider, Provider<DeviceSceneService> deviceProvider, Provider<UserSession> appProvider, Provider<DoorLockFunctions.DoorLockView> viewProvider) {  
    return new SlotPresenterFactory(presenterInjector, idProvider, stringProvider, contextProvider, deviceProvider, appProvider, viewProvider);
  }
}
