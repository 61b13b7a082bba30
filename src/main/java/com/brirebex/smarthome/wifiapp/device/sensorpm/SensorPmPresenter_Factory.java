/*
 * Creates a new SensorPmPresenter on every get(). It pulls one value from each of six providers
 * and passes them to the constructor in order: id, uuid, device service, scene service, session,
 * view. The instance then goes through the members injector, which triggers setupListeners. The
 * factory keeps no instance between calls, so two get() calls return two presenters.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm;

import dagger.MembersInjector;
import dagger.internal.Factory;
import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;
import javax.inject.Provider;

public final class SensorPmPresenter_Factory implements Factory<SensorPmPresenter> {
  /**
   * Applied after construction, so anything it sets or calls sees a fully built presenter.
   */
  private final MembersInjector<SensorPmPresenter> sensorPmPresenterLazy;

  private final Provider<Long> idProvider;

  private final Provider<String> uuidProvider;

  private final Provider<RxApiService> deviceStoreProvider;

  private final Provider<DeviceSceneService> deviceProvider;

  private final Provider<UserSession> managerProvider;

  private final Provider<SensorPmContract.View2> viewProvider;

  public SensorPmPresenter_Factory(
      MembersInjector<SensorPmPresenter> sensorPmPresenterLazy,
      Provider<Long> idProvider,
      Provider<String> uuidProvider,
      Provider<RxApiService> deviceStoreProvider,
      Provider<DeviceSceneService> deviceProvider,
      Provider<UserSession> managerProvider,
      Provider<SensorPmContract.View2> viewProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider fails at the
    // first get().
    assert sensorPmPresenterLazy != null;
    this.sensorPmPresenterLazy = sensorPmPresenterLazy;
    assert idProvider != null;
    this.idProvider = idProvider;
    assert uuidProvider != null;
    this.uuidProvider = uuidProvider;
    assert deviceStoreProvider != null;
    this.deviceStoreProvider = deviceStoreProvider;
    assert deviceProvider != null;
    this.deviceProvider = deviceProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SensorPmPresenter get() {  
    // Every provider is queried anew. If one throws, for example on a null uuid, no presenter is
    // created and the members injector never runs.
    SensorPmPresenter instance =
        new SensorPmPresenter(
            idProvider.get(),
            uuidProvider.get(),
            deviceStoreProvider.get(),
            deviceProvider.get(),
            managerProvider.get(),
            viewProvider.get());
    // Runs after the constructor because setupListeners, called from here, relies on state the
    // constructor set.
    sensorPmPresenterLazy.injectMembers(instance);
    return instance;
  }

  public static Factory<SensorPmPresenter> create(
      MembersInjector<SensorPmPresenter> sensorPmPresenterLazy,
      Provider<Long> idProvider,
      Provider<String> uuidProvider,
      Provider<RxApiService> deviceStoreProvider,
      Provider<DeviceSceneService> deviceProvider,
      Provider<UserSession> managerProvider,
      Provider<SensorPmContract.View2> viewProvider) {
    return new SensorPmPresenter_Factory(
        sensorPmPresenterLazy,
        idProvider,
        uuidProvider,
        deviceStoreProvider,
        deviceProvider,
        managerProvider,
        viewProvider);
  }
}
