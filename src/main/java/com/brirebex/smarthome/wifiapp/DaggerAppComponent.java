/*
 * Builds the full app's dependency graph from six modules: three must be supplied, while the
 * WeatherModule, ICVSSUserServiceModule and ClientModule are made with no-argument constructors
 * when left unset. initialize wraps every factory in DoubleCheck.provider, so each object is made
 * on its first get() and that one instance is returned afterwards. The REST and WebSocket chains
 * match those of BaseAppComponent2 but start from an AppContextProvider, and further chains add
 * the AppApplication, a CateyeClientManager, a WeatherManager and a YsCameraCloud client. The
 * getters only read these memoized providers.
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
import com.brirebex.smarthome.api.weather.WeatherCacheFactory;
import com.brirebex.smarthome.api.weather.WeatherClientFactory;
import com.brirebex.smarthome.api.weather.WeatherManager;
import com.brirebex.smarthome.api.weather.WeatherManagerFactory;
import com.brirebex.smarthome.api.weather.WeatherModule;
import com.brirebex.smarthome.api.ws.WebSocketConnectionFactory;
import com.brirebex.smarthome.api.ws.WebSocketModule;
import com.brirebex.smarthome.api.ws.WebSocketOkHttpClientFactory;
import com.brirebex.smarthome.device.cateye.CateyeClientFactory;
import com.brirebex.smarthome.device.cateye.CateyeClientManager;
import com.brirebex.smarthome.device.cateye.ICVSSUserServiceModule;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ClientModule;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.ClientProviderFactory;
import com.brirebex.smarthome.wifiapp.smartcamera.yingshi.YsCameraCloud;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerAppComponent implements AppComponent {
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

  private Provider<AppApplication> appProvider;

  private Provider<CateyeClientManager> deviceServiceProvider;

  private Provider<Cache> weatherCacheProvider;

  private Provider<OkHttpClient> weatherOkHttpClientProvider;

  private Provider<WeatherManager> weatherApiProvider;

  private Provider<YsCameraCloud> ysCameraProvider;

  /**
   * Reached only through AppComponentBuilder.build(), which has already checked the required
   * modules and filled in the optional ones, so every module field read in initialize is non-null.
   */
  private DaggerAppComponent(AppComponentBuilder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static AppComponentBuilder builder() {  
    return new AppComponentBuilder();
  }

  /**
   * Assignment order follows the dependencies: a provider is handed to factories on later lines,
   * so each line must come after the providers it reads or its factory receives null.
   */
  private void initialize(final AppComponentBuilder builder) {  
    // The session here comes from the AppContextProvider through ServiceProvider, not from a
    // BaseAppModule, and is memoized after the first call.
    this.userSessionProvider = dagger.internal.DoubleCheck.provider(ServiceProvider.create(builder.appModule));
    this.loggingInterceptorProvider = dagger.internal.DoubleCheck.provider(LoggingInterceptorFactory.create(builder.apiServiceModule));
    // Logging-only client without a cache; retrofitProvider and sceneRetrofitProvider are both
    // built on it.
    this.okHttpClientProvider = dagger.internal.DoubleCheck.provider(LoggingOkHttpClientFactory.create(builder.apiServiceModule, loggingInterceptorProvider));
    this.retrofitProvider = dagger.internal.DoubleCheck.provider(CustomRetrofitFactory.create(builder.apiServiceModule, okHttpClientProvider));
    this.authApiProvider = dagger.internal.DoubleCheck.provider(ApiServiceFactory.create(builder.apiServiceModule, retrofitProvider));
    this.applicationProvider = dagger.internal.DoubleCheck.provider(ApplicationProvider.create(builder.appModule));
    // The HTTP cache needs the Application, so applicationProvider has to be assigned first;
    // weatherCacheProvider reuses the same provider.
    this.cacheProvider = dagger.internal.DoubleCheck.provider(CacheFactory.create(builder.apiServiceModule, applicationProvider));
    // Shares the memoized logging interceptor with the uncached client and the weather client, so
    // all three log through one interceptor instance.
    this.cachedOkHttpClientProvider = dagger.internal.DoubleCheck.provider(OkHttpClientFactory.create(builder.apiServiceModule, cacheProvider, loggingInterceptorProvider));
    // The cached client backs three consumers: this Rx Retrofit, the Gson-Rx Retrofit and the YS
    // camera cloud client.
    this.apiRetrofitProvider = dagger.internal.DoubleCheck.provider(RxRetrofitFactory.create(builder.apiServiceModule, cachedOkHttpClientProvider));
    this.deviceApiCProvider = dagger.internal.DoubleCheck.provider(RxApiServiceFactory.create(builder.apiServiceModule, apiRetrofitProvider));
    this.sceneRetrofitProvider = dagger.internal.DoubleCheck.provider(GsonRetrofitFactory.create(builder.apiServiceModule, okHttpClientProvider));
    this.sceneApiProvider = dagger.internal.DoubleCheck.provider(GsonApiServiceFactory.create(builder.apiServiceModule, sceneRetrofitProvider));
    this.apiRetrofitProvider2 = dagger.internal.DoubleCheck.provider(GsonRxRetrofitFactory.create(builder.apiServiceModule, cachedOkHttpClientProvider));
    this.apiDProvider = dagger.internal.DoubleCheck.provider(GsonRxApiServiceFactory.create(builder.apiServiceModule, apiRetrofitProvider2));
    // The WebSocket client gets its own OkHttp client from the WebSocket module and shares nothing
    // with the REST chains.
    this.wsOkHttpClientProvider = dagger.internal.DoubleCheck.provider(WebSocketOkHttpClientFactory.create(builder.rsdWsServiceModule));
    this.wsClientProvider = dagger.internal.DoubleCheck.provider(WebSocketConnectionFactory.create(builder.rsdWsServiceModule, wsOkHttpClientProvider));
    // Separate from applicationProvider: this one yields an AppApplication through
    // AppApplicationProvider, while the cache chains use the Application from ApplicationProvider.
    this.appProvider = dagger.internal.DoubleCheck.provider(AppApplicationProvider.create(builder.appModule));
    // Depends on the ICVSSUserServiceModule alone, which build() creates when none was set.
    this.deviceServiceProvider = dagger.internal.DoubleCheck.provider(CateyeClientFactory.create(builder.iCVSSUserServiceModule));
    // Weather chain: its own cache and OkHttp client feed the WeatherManager, apart from the REST
    // Retrofit instances.
    this.weatherCacheProvider = dagger.internal.DoubleCheck.provider(WeatherCacheFactory.create(builder.weatherServiceModule, applicationProvider));
    this.weatherOkHttpClientProvider = dagger.internal.DoubleCheck.provider(WeatherClientFactory.create(builder.weatherServiceModule, weatherCacheProvider, loggingInterceptorProvider));
    this.weatherApiProvider = dagger.internal.DoubleCheck.provider(WeatherManagerFactory.create(builder.weatherServiceModule, weatherOkHttpClientProvider));
    // The YS client reuses the cached REST client instead of getting one of its own.
    this.ysCameraProvider = dagger.internal.DoubleCheck.provider(ClientProviderFactory.create(builder.ysApiModule, cachedOkHttpClientProvider));
  }

  /**
   * Each getter returns a memoized object, so repeated calls yield the same instance for the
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

  /**
   * Returns the RxObjectWebSockets client built on the WebSocket OkHttp client.
   */
  @Override
  public com.appunite.websocket.rx.object.RxObjectWebSockets getHttpClient() {
    return wsClientProvider.get();
  }

  @Override
  public AppApplication getApplication() {
    return appProvider.get();
  }

  @Override
  public CateyeClientManager getDeviceManager() {
    return deviceServiceProvider.get();
  }

  @Override
  public WeatherManager getApiService() {
    return weatherApiProvider.get();
  }

  @Override
  public YsCameraCloud getYingshiService() {
    return ysCameraProvider.get();
  }

  /**
   * The app context provider, the API service module and the WebSocket module are required;
   * setters reject null at once and return the builder for chaining.
   */
  public static final class AppComponentBuilder {
    private AppContextProvider appModule;

    private ApiServiceModule apiServiceModule;

    private WebSocketModule rsdWsServiceModule;

    private WeatherModule weatherServiceModule;

    private ICVSSUserServiceModule iCVSSUserServiceModule;

    private ClientModule ysApiModule;

    private AppComponentBuilder() {  }

    /**
     * Required modules are checked before any defaults are made, so with nothing set build()
     * throws naming appModule first and creates no defaults.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      if (apiServiceModule == null) {
        throw new IllegalStateException("apiServiceModule must be set");
      }
      if (rsdWsServiceModule == null) {
        throw new IllegalStateException("rsdWsServiceModule must be set");
      }
      // Defaults are stored in the builder's fields, so a second build() reuses these same module
      // instances.
      if (weatherServiceModule == null) {
        this.weatherServiceModule = new WeatherModule();
      }
      if (iCVSSUserServiceModule == null) {
        this.iCVSSUserServiceModule = new ICVSSUserServiceModule();
      }
      if (ysApiModule == null) {
        this.ysApiModule = new ClientModule();
      }
      return new DaggerAppComponent(this);
    }

    public AppComponentBuilder appContextProvider(AppContextProvider appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }

    public AppComponentBuilder apiServiceModule(ApiServiceModule apiServiceModule) {
      if (apiServiceModule == null) {
        throw new NullPointerException("apiServiceModule");
      }
      this.apiServiceModule = apiServiceModule;
      return this;
    }

    public AppComponentBuilder webSocketModule(WebSocketModule rsdWsServiceModule) {
      if (rsdWsServiceModule == null) {
        throw new NullPointerException("rsdWsServiceModule");
      }
      this.rsdWsServiceModule = rsdWsServiceModule;
      return this;
    }

    /**
     * Calling this before build() replaces the default WeatherModule that build() would otherwise
     * create.
     */
    public AppComponentBuilder weatherModule(WeatherModule weatherServiceModule) {
      if (weatherServiceModule == null) {
        throw new NullPointerException("weatherServiceModule");
      }
      this.weatherServiceModule = weatherServiceModule;
      return this;
    }

    public AppComponentBuilder iCVSSUserServiceModule(ICVSSUserServiceModule iCVSSUserServiceModule) {
      if (iCVSSUserServiceModule == null) {
        throw new NullPointerException("iCVSSUserServiceModule");
      }
      this.iCVSSUserServiceModule = iCVSSUserServiceModule;
      return this;
    }

    /**
     * Same for the ClientModule used by the YS client.
     */
    public AppComponentBuilder clientModule(ClientModule ysApiModule) {
      if (ysApiModule == null) {
        throw new NullPointerException("ysApiModule");
      }
      this.ysApiModule = ysApiModule;
      return this;
    }
  }
}
