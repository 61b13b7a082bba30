/*
 * Dagger factory that builds a new VoicePresenter on every get call. It pulls one value from each
 * of six providers, passes them to the presenter's constructor in a fixed order, then runs the
 * members injector on the new object before returning it. Nothing is cached, so each call
 * re-queries all providers and yields a separate presenter. The static create method only wraps
 * its arguments, so wiring errors surface when get is first called.
 */
package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

public final class VoiceModelProvider implements dagger.internal.Factory<VoicePresenter> {
  private final dagger.MembersInjector<VoicePresenter> voiceInjector;
  /**
   * Supplies the boxed Long that get unboxes into the constructor's first argument.
   */
  private final javax.inject.Provider<Long> timestampProvider;
  private final javax.inject.Provider<String> nameProvider;
  private final javax.inject.Provider<RxApiService> apiConfigProvider;
  private final javax.inject.Provider<DeviceSceneService> apiDataProvider;
  private final javax.inject.Provider<UserSession> userSessionProvider;
  /**
   * Supplies the VoicePresenterListener passed as the constructor's last argument.
   */
  private final javax.inject.Provider<VoicePresenterContracts.VoicePresenterListener> settingsProvider;

  public VoiceModelProvider(dagger.MembersInjector<VoicePresenter> voiceInjector, javax.inject.Provider<Long> timestampProvider, javax.inject.Provider<String> nameProvider, javax.inject.Provider<RxApiService> apiConfigProvider, javax.inject.Provider<DeviceSceneService> apiDataProvider, javax.inject.Provider<UserSession> userSessionProvider, javax.inject.Provider<VoicePresenterContracts.VoicePresenterListener> settingsProvider) {
    // Each assert is checked only when assertions are enabled. Without them, a null provider is
    // stored as is and shows up as a NullPointerException in get.
    assert voiceInjector != null;
    this.voiceInjector = voiceInjector;
    assert timestampProvider != null;
    this.timestampProvider = timestampProvider;
    assert nameProvider != null;
    this.nameProvider = nameProvider;
    assert apiConfigProvider != null;
    this.apiConfigProvider = apiConfigProvider;
    assert apiDataProvider != null;
    this.apiDataProvider = apiDataProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
  }

  public VoicePresenter get() {
    // Arguments are read in constructor order. The Long is unboxed with longValue, so a null from
    // timestampProvider throws NullPointerException at this point.
    VoicePresenter instance = new VoicePresenter(
        timestampProvider.get().longValue(), 
        nameProvider.get(), 
        apiConfigProvider.get(), 
        apiDataProvider.get(), 
        userSessionProvider.get(), 
        settingsProvider.get());
    // Member injection runs after construction finishes, so injected members are not yet set while
    // the constructor runs.
    voiceInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that wraps the seven arguments, unchanged, into a new factory.
   */
  public static dagger.internal.Factory<VoicePresenter> create(dagger.MembersInjector<VoicePresenter> voiceInjector, javax.inject.Provider<Long> timestampProvider, javax.inject.Provider<String> nameProvider, javax.inject.Provider<RxApiService> apiConfigProvider, javax.inject.Provider<DeviceSceneService> apiDataProvider, javax.inject.Provider<UserSession> userSessionProvider, javax.inject.Provider<VoicePresenterContracts.VoicePresenterListener> settingsProvider) {
    return new VoiceModelProvider(voiceInjector, timestampProvider, nameProvider, apiConfigProvider, apiDataProvider, userSessionProvider, settingsProvider);
  }
}
