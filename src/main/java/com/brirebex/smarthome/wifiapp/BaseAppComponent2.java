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

import javax.a.a_2;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * A smaller graph than the full app component: only the session, the HTTP APIs and the web socket,
 * with no weather, cateye or camera clients.
 */
public final class BaseAppComponent2 implements BaseAppComponent {
  private a_2<UserSession> userSessionProvider;

  private a_2<HttpLoggingInterceptor> loggingInterceptorProvider;

  private a_2<OkHttpClient> okHttpClientProvider;

  private a_2<Retrofit> retrofitProvider;

  private a_2<SpeechConfigApi> authApiProvider;

  private a_2<Application> applicationProvider;

  private a_2<Cache> cacheProvider;

  private a_2<OkHttpClient> cachedOkHttpClientProvider;

  private a_2<Retrofit> apiRetrofitProvider;

  private a_2<RxApiService> deviceApiCProvider;

  private a_2<Retrofit> sceneRetrofitProvider;

  private a_2<DeviceApi> sceneApiProvider;

  private a_2<Retrofit> apiRetrofitProvider2;

  private a_2<DeviceSceneService> apiDProvider;

  private a_2<OkHttpClient> wsOkHttpClientProvider;

  private a_2<com.a.a.a.b.d> wsClientProvider;

  private BaseAppComponent2(BaseComponentBuilder builder) {  
    // The assert runs only when assertions are enabled. build() always passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static BaseComponentBuilder builder() {  
    return new BaseComponentBuilder();
  }

  /**
   * Order matters: each line passes the current value of fields assigned above it, so moving a
   * line above one of its inputs would pass null.
   */
  private void initialize(final BaseComponentBuilder builder) {  
    // The session and the Application both come from the same BaseAppModule.
    this.userSessionProvider = a.a.c_2.a(UserSessionProvider.create(builder.baseAppModule));
    // One interceptor is shared by the uncached and the cached clients.
    this.loggingInterceptorProvider = a.a.c_2.a(LoggingInterceptorFactory.create(builder.apiServiceModule));
    // This uncached client is shared by retrofitProvider and sceneRetrofitProvider.
    this.okHttpClientProvider = a.a.c_2.a(LoggingOkHttpClientFactory.create(builder.apiServiceModule, loggingInterceptorProvider));
    this.retrofitProvider = a.a.c_2.a(CustomRetrofitFactory.create(builder.apiServiceModule, okHttpClientProvider));
    this.authApiProvider = a.a.c_2.a(ApiServiceFactory.create(builder.apiServiceModule, retrofitProvider));
    this.applicationProvider = a.a.c_2.a(ApplicationProvider2.create(builder.baseAppModule));
    // Needs applicationProvider, so it must stay below the line that assigns it.
    this.cacheProvider = a.a.c_2.a(CacheFactory.create(builder.apiServiceModule, applicationProvider));
    // This cached client backs both apiRetrofitProvider and apiRetrofitProvider2.
    this.cachedOkHttpClientProvider = a.a.c_2.a(OkHttpClientFactory.create(builder.apiServiceModule, cacheProvider, loggingInterceptorProvider));
    this.apiRetrofitProvider = a.a.c_2.a(RxRetrofitFactory.create(builder.apiServiceModule, cachedOkHttpClientProvider));
    this.deviceApiCProvider = a.a.c_2.a(RxApiServiceFactory.create(builder.apiServiceModule, apiRetrofitProvider));
    this.sceneRetrofitProvider = a.a.c_2.a(GsonRetrofitFactory.create(builder.apiServiceModule, okHttpClientProvider));
    this.sceneApiProvider = a.a.c_2.a(GsonApiServiceFactory.create(builder.apiServiceModule, sceneRetrofitProvider));
    this.apiRetrofitProvider2 = a.a.c_2.a(GsonRxRetrofitFactory.create(builder.apiServiceModule, cachedOkHttpClientProvider));
    this.apiDProvider = a.a.c_2.a(GsonRxApiServiceFactory.create(builder.apiServiceModule, apiRetrofitProvider2));
    // The web-socket chain builds its own client, separate from the HTTP clients.
    this.wsOkHttpClientProvider = a.a.c_2.a(WebSocketOkHttpClientFactory.create(builder.rsdWsServiceModule));
    this.wsClientProvider = a.a.c_2.a(WebSocketConnectionFactory.create(builder.rsdWsServiceModule, wsOkHttpClientProvider));
  }

  @Override
  public UserSession getService() {
    return userSessionProvider.b();
  }

  @Override
  public SpeechConfigApi getUserApi() {
    return authApiProvider.b();
  }

  @Override
  public RxApiService getDeviceApi() {
    return deviceApiCProvider.b();
  }

  @Override
  public DeviceApi getWebSocketApi() {
    return sceneApiProvider.b();
  }

  @Override
  public DeviceSceneService getStatsApi() {
    return apiDProvider.b();
  }

  @Override
  public com.a.a.a.b.d getHttpClient() {
    return wsClientProvider.b();
  }

  public static final class BaseComponentBuilder {
    private BaseAppModule baseAppModule;

    private ApiServiceModule apiServiceModule;

    private WebSocketModule rsdWsServiceModule;

    private BaseComponentBuilder() {  }

    /**
     * All three modules are required here, and none has a default.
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
      // An explicit null fails here, naming the module, instead of later in build().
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
