/*
 * Builds a new SwitchS3Presenter on every get from six providers: device id, uuid, API service,
 * scene service, user session and view, read in that order and passed to the constructor. The
 * members injector then runs on the finished instance, so anything it sets, such as listeners, is
 * applied after construction. Nothing is cached between calls.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.slotpresenter;

import javax.inject.Provider;
import dagger.MembersInjector;
import dagger.internal.Factory;
import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

public final class SlotPresenterFactory implements Factory<SwitchS3Presenter> {
  private final MembersInjector<SwitchS3Presenter> membersInjector;

  private final Provider<Long> feedIdProvider;

  private final Provider<String> uuidProvider;

  private final Provider<RxApiService> apiProvider;

  private final Provider<DeviceSceneService> repositoryProvider;

  private final Provider<UserSession> userProvider;

  private final Provider<SwitchS3Contract.ViewContract> viewProvider;

  public SlotPresenterFactory(
      MembersInjector<SwitchS3Presenter> membersInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<RxApiService> apiProvider,
      Provider<DeviceSceneService> repositoryProvider,
      Provider<UserSession> userProvider,
      Provider<SwitchS3Contract.ViewContract> viewProvider) {
    // These asserts run only with assertions enabled. Without them, a null provider is accepted
    // here and fails with NullPointerException on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert feedIdProvider != null;
    this.feedIdProvider = feedIdProvider;
    assert uuidProvider != null;
    this.uuidProvider = uuidProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public SwitchS3Presenter get() {
    // If any provider throws, for example a module factory rejecting null, no presenter is
    // constructed.
    SwitchS3Presenter instance =
        new SwitchS3Presenter(
            feedIdProvider.get(),
            uuidProvider.get(),
            apiProvider.get(),
            repositoryProvider.get(),
            userProvider.get(),
            viewProvider.get());
    // Runs after the constructor, so the injector sees a fully constructed instance.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SwitchS3Presenter> create(
      MembersInjector<SwitchS3Presenter> membersInjector,
      Provider<Long> feedIdProvider,
      Provider<String> uuidProvider,
      Provider<RxApiService> apiProvider,
      Provider<DeviceSceneService> repositoryProvider,
      Provider<UserSession> userProvider,
      Provider<SwitchS3Contract.ViewContract> viewProvider) {
    return new SlotPresenterFactory(
        membersInjector,
        feedIdProvider,
        uuidProvider,
        apiProvider,
        repositoryProvider,
        userProvider,
        viewProvider);
  }
}
