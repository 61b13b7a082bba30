package com.brirebex.smarthome.wifiapp.device.controlcenter.voice;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.UserSession;

/**
 * Builds a new VoicePresenter on every get(). Nothing is cached, so each caller gets its own
 * instance.
 */
public final class VoiceModelProvider implements a.a.a_2 {
  private final a.a_2<VoicePresenter> voiceInjector;
  private final javax.a.a_2<Long> timestampProvider;
  private final javax.a.a_2<String> nameProvider;
  private final javax.a.a_2<RxApiService> apiConfigProvider;
  private final javax.a.a_2<DeviceSceneService> apiDataProvider;
  private final javax.a.a_2<UserSession> userSessionProvider;
  private final javax.a.a_2<VoicePresenterContracts.VoicePresenterListener> settingsProvider;

  // Provider entry point; delegates to the typed getter.
  @Override
  public Object b() {
    return get();
  }

  public VoiceModelProvider(a.a_2<VoicePresenter> voiceInjector, javax.a.a_2<Long> timestampProvider, javax.a.a_2<String> nameProvider, javax.a.a_2<RxApiService> apiConfigProvider, javax.a.a_2<DeviceSceneService> apiDataProvider, javax.a.a_2<UserSession> userSessionProvider, javax.a.a_2<VoicePresenterContracts.VoicePresenterListener> settingsProvider) {
    // These asserts only run with assertions enabled. Otherwise a null provider passes and fails
    // later inside get().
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
    // Arguments are fetched left to right, one value per provider per call. longValue() unboxes
    // the id, so a null Long throws NullPointerException.
    VoicePresenter instance = new VoicePresenter(
        timestampProvider.b().longValue(), 
        nameProvider.b(), 
        apiConfigProvider.b(), 
        apiDataProvider.b(), 
        userSessionProvider.b(), 
        settingsProvider.b());
    // Member injection runs after construction, so the presenter is set up before it is returned.
    voiceInjector.a(instance);
    return instance;
  }

  public static a.a.a_2<VoicePresenter> create(a.a_2<VoicePresenter> voiceInjector, javax.a.a_2<Long> timestampProvider, javax.a.a_2<String> nameProvider, javax.a.a_2<RxApiService> apiConfigProvider, javax.a.a_2<DeviceSceneService> apiDataProvider, javax.a.a_2<UserSession> userSessionProvider, javax.a.a_2<VoicePresenterContracts.VoicePresenterListener> settingsProvider) {
    return new VoiceModelProvider(voiceInjector, timestampProvider, nameProvider, apiConfigProvider, apiDataProvider, userSessionProvider, settingsProvider);
  }
}
