/*
 * Builds the base app's dependency graph: the builder collects three required modules, initialize
 * wires one provider per object, and the getters hand out six of them. Every factory is wrapped in
 * DoubleCheck.provider, so each object is made on its first get() and that instance is returned
 * from then on. A logging interceptor feeds a plain OkHttp client and, together with an
 * Application-backed cache, a cached client; each client feeds Retrofit instances that feed the
 * API services. The WebSocket client has its own OkHttp client from the WebSocket module.
 */
package com.brirebex.smarthome.wifiapp;

import android.app.Application;

import com.brirebex.smarthome.api.service.ApiServiceFactory;
import com.brirebex.smarthome.api.service.ApiServiceModule;
import com.brirebex.smarthome.api.service.CacheFactory;
import com.brirebex.smarthome.api.service.CustomRetrofitFactory;
import com.brirebex.smarthome.api.service.GsonApiServiceFactory;
import com.brirebex.smarthome.api.service.GsonRetrofitFactory;
import com.brirebex.smarthome.api.service.GsonRxApiServiceFactory;
import com.brirebex.smarthome.api.service.GsonRxRetrofitFactory;
import com.brirebex.smarthome.api.service.LoggingInterceptorFactory;
import com.brirebex.smarthome.api.service.LoggingOkHttpClientFactory;
import com.brirebex.smarthome.api.service.OkHttpClientFactory;
import com.brirebex.smarthome.api.service.RxApiServiceFactory;
import com.brirebex.smarthome.api.service.RxRetrofitFactory;
import com.brirebex.smarthome.api.service2.DeviceApi;
import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.api.service2.SpeechConfigApi;
import com.brirebex.smarthome.api.ws.WebSocketConnectionFactory;
import com.brirebex.smarthome.api.ws.WebSocketModule;
import com.brirebex.smarthome.api.ws.WebSocketOkHttpClientFactory;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class BaseAppComponent2 implements BaseAppComponent {
  private Provider<UserSession> userSessionProvider;

  private Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<SpeechConfigApi> authApiProvider;

  private Provider<Application> applicationProvider;

  private Provider<Cache> cacheProvider;

  private Provider<OkHttpClient> cachedOkHttpClientProvider;

  private Provider<Retrofit> apiRetrofitProvider;

  private Provider<RxApiService> deviceApiCProvider;

  private Provider<Retrofit> sceneRetrofitProvider;

  private Provider<DeviceApi> sceneApiProvider;

  private Provider<Retrofit> apiRetrofitProvider2;

  private Provider<DeviceSceneService> apiDProvider;

  private Provider<OkHttpClient> wsOkHttpClientProvider;

  private Provider<com.appunite.websocket.rx.object.RxObjectWebSockets> wsClientProvider;

  /**
   * Private, so instances come only from BaseComponentBuilder.build(), which has already checked
   * that all three modules are set.
   */
  private BaseAppComponent2(BaseComponentBuilder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static BaseComponentBuilder builder() {  
    return new BaseComponentBuilder();
  }

  /**
   * Order follows the dependencies: each provider is passed to factories on later lines, so a line
   * moved above the providers it reads would hand its factory a null provider.
   */
  private void initialize(final BaseComponentBuilder builder) {  
    // The session comes from BaseAppModule.getUserSession and is memoized, so if
    // UserSessionManager later swaps its instance for another login type, getService still returns
    // the session captured on the first call.
    this.userSessionProvider = dagger.internal.DoubleCheck.provider(UserSessionProvider.create(builder.baseAppModule));
    this.loggingInterceptorProvider = dagger.internal.DoubleCheck.provider(LoggingInterceptorFactory.create(builder.apiServiceModule));
    // Logging-only client without a cache; retrofitProvider and sceneRetrofitProvider are both
    // built on it.
    this.okHttpClientProvider = dagger.internal.DoubleCheck.provider(LoggingOkHttpClientFactory.create(builder.apiServiceModule, loggingInterceptorProvider));
    this.retrofitProvider = dagger.internal.DoubleCheck.provider(CustomRetrofitFactory.create(builder.apiServiceModule, okHttpClientProvider));
    this.authApiProvider = dagger.internal.DoubleCheck.provider(ApiServiceFactory.create(builder.apiServiceModule, retrofitProvider));
    this.applicationProvider = dagger.internal.DoubleCheck.provider(ApplicationProvider2.create(builder.baseAppModule));
    // The HTTP cache needs the Application, so applicationProvider must be assigned before this
    // line.
    this.cacheProvider = dagger.internal.DoubleCheck.provider(CacheFactory.create(builder.apiServiceModule, applicationProvider));
    // Because loggingInterceptorProvider is memoized, this cached client and the uncached one log
    // through the same interceptor instance.
    this.cachedOkHttpClientProvider = dagger.internal.DoubleCheck.provider(OkHttpClientFactory.create(builder.apiServiceModule, cacheProvider, loggingInterceptorProvider));
    // Two Retrofit instances sit on the cached client, this Rx one and the Gson-Rx one below, each
    // feeding its own service.
    this.apiRetrofitProvider = dagger.internal.DoubleCheck.provider(RxRetrofitFactory.create(builder.apiServiceModule, cachedOkHttpClientProvider));
    this.deviceApiCProvider = dagger.internal.DoubleCheck.provider(RxApiServiceFactory.create(builder.apiServiceModule, apiRetrofitProvider));
    this.sceneRetrofitProvider = dagger.internal.DoubleCheck.provider(GsonRetrofitFactory.create(builder.apiServiceModule, okHttpClientProvider));
    this.sceneApiProvider = dagger.internal.DoubleCheck.provider(GsonApiServiceFactory.create(builder.apiServiceModule, sceneRetrofitProvider));
    this.apiRetrofitProvider2 = dagger.internal.DoubleCheck.provider(GsonRxRetrofitFactory.create(builder.apiServiceModule, cachedOkHttpClientProvider));
    this.apiDProvider = dagger.internal.DoubleCheck.provider(GsonRxApiServiceFactory.create(builder.apiServiceModule, apiRetrofitProvider2));
    // The WebSocket chain reads only the WebSocket module and shares nothing with the REST
    // clients.
    this.wsOkHttpClientProvider = dagger.internal.DoubleCheck.provider(WebSocketOkHttpClientFactory.create(builder.rsdWsServiceModule));
    this.wsClientProvider = dagger.internal.DoubleCheck.provider(WebSocketConnectionFactory.create(builder.rsdWsServiceModule, wsOkHttpClientProvider));
  }

  /**
   * Each getter only reads a memoized provider, so repeated calls return the same object for the
   * component's lifetime.
   */
  @Override
  public UserSession getService() {
    return userSessionProvider.get();
  }

  @Override
  public SpeechConfigApi getUserApi() {
    return authApiProvider.get();
  }

  @Override
  public RxApiService getDeviceApi() {
    return deviceApiCProvider.get();
  }

  @Override
  public DeviceApi getWebSocketApi() {
    return sceneApiProvider.get();
  }

  @Override
  public DeviceSceneService getStatsApi() {
    return apiDProvider.get();
  }

  @Override
  public com.appunite.websocket.rx.object.RxObjectWebSockets getHttpClient() {
    return wsClientProvider.get();
  }

  /**
   * Each setter rejects null at once and returns the builder for chaining; build() throws
   * IllegalStateException for any module never set, and setting one twice keeps the last value.
   */
  public static final class BaseComponentBuilder {
    private BaseAppModule baseAppModule;

    private ApiServiceModule apiServiceModule;

    private WebSocketModule rsdWsServiceModule;

    private BaseComponentBuilder() {  }

    /**
     * Checks run in field order, so with nothing set the exception names baseAppModule first.
     */
    public BaseAppComponent build() {
      if (baseAppModule == null) {
        throw new IllegalStateException("baseAppModule must be set");
      }
      if (apiServiceModule == null) {
        throw new IllegalStateException("apiServiceModule must be set");
      }
      if (rsdWsServiceModule == null) {
        throw new IllegalStateException("rsdWsServiceModule must be set");
      }
      return new BaseAppComponent2(this);
    }

    public BaseComponentBuilder baseAppModule(BaseAppModule baseAppModule) {
      if (baseAppModule == null) {
        throw new NullPointerException("baseAppModule");
      }
      this.baseAppModule = baseAppModule;
      return this;
    }

    public BaseComponentBuilder apiServiceModule(ApiServiceModule apiServiceModule) {
      if (apiServiceModule == null) {
        throw new NullPointerException("apiServiceModule");
      }
      this.apiServiceModule = apiServiceModule;
      return this;
    }

    public BaseComponentBuilder webSocketModule(WebSocketModule rsdWsServiceModule) {
      if (rsdWsServiceModule == null) {
        throw new NullPointerException("rsdWsServiceModule");
      }
      this.rsdWsServiceModule = rsdWsServiceModule;
      return this;
    }
  }
}
