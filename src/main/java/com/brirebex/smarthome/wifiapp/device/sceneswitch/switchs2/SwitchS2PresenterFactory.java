/*
 * Creates S2 SlotPresenter instances for Dagger. get() reads each of the six providers and passes
 * the values to the constructor in this order: feed id, uuid, API client, scene service, user
 * session, view contract. It then runs the members injector on the new instance. Every get()
 * builds a new presenter and asks each provider again. Null providers are caught only by
 * assertions, when they are enabled.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2;

import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SwitchS2PresenterFactory implements Factory<com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2.SlotPresenter> {
  private final MembersInjector<com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2.SlotPresenter> membersInjector;

  private final Provider<Long> feedId;

  private final Provider<String> uuid;

  private final Provider<com.brirebex.smarthome.api.service2.RxApiService> apiClient;

  private final Provider<com.brirebex.smarthome.api.service2.DeviceSceneService> apiRepository;

  private final Provider<UserSession> deviceInfo;

  private final Provider<SceneSwitchContract.SlotView> contract;

  public SwitchS2PresenterFactory(MembersInjector<com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2.SlotPresenter> membersInjector,
      Provider<Long> feedId,
      Provider<String> uuid,
      Provider<com.brirebex.smarthome.api.service2.RxApiService> apiClient,
      Provider<com.brirebex.smarthome.api.service2.DeviceSceneService> apiRepository,
      Provider<UserSession> deviceInfo,
      Provider<SceneSwitchContract.SlotView> contract) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert feedId != null;
    this.feedId = feedId;
    assert uuid != null;
    this.uuid = uuid;
    assert apiClient != null;
    this.apiClient = apiClient;
    assert apiRepository != null;
    this.apiRepository = apiRepository;
    assert deviceInfo != null;
    this.deviceInfo = deviceInfo;
    assert contract != null;
    this.contract = contract;
  }

  @Override
  public com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2.SlotPresenter get() {  
    // Each provider is read anew on every get(); the argument order must follow the constructor's
    // parameter order, since two of them are plain services and a swap of same-typed values would
    // not be caught.
    com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2.SlotPresenter instance = new com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2.SlotPresenter(feedId.get(), uuid.get(), apiClient.get(), apiRepository.get(), deviceInfo.get(), contract.get());
    // Injection runs after construction, so an injector such as SwitchS2MembersInjector can call
    // setupListeners on a fully built object.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut that returns the same object as calling the constructor with these arguments.
   */
  public static Factory<com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2.SlotPresenter> create(MembersInjector<com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2.SlotPresenter> membersInjector,
      Provider<Long> feedId,
      Provider<String> uuid,
      Provider<com.brirebex.smarthome.api.service2.RxApiService> apiClient,
      Provider<com.brirebex.smarthome.api.service2.DeviceSceneService> apiRepository,
      Provider<UserSession> deviceInfo,
      Provider<SceneSwitchContract.SlotView> contract) {  
    return new SwitchS2PresenterFactory(membersInjector, feedId, uuid, apiClient, apiRepository, deviceInfo, contract);
  }
}
