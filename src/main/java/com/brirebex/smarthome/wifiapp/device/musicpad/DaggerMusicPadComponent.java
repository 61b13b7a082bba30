/*
 * Builds the object graph for the music pad screens. It makes a MusicPadPresenter from values
 * supplied by a MusicPadPlayViewModule and from services taken from a BaseAppComponent. It then
 * injects that presenter into MusicPadFragment and into MusicPadSceneConfFragment. The builder
 * must be given both dependencies before build() succeeds. The private constructor runs initialize
 * once, which wires every provider in dependency order so that each one exists before anything
 * that consumes it. inject and injectSceneConf only hand the target to the matching members
 * injector built there.
 */
package com.brirebex.smarthome.wifiapp.device.musicpad;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.MusicPadSceneConfFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.MusicPadSceneConfFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerMusicPadComponent implements MusicPadComponent {
  /**
   * Supplies the feed id taken from the presenter module; it is one of the inputs passed to the
   * presenter factory.
   */
  private Provider<Long> feedIdProvider;

  private Provider<String> uuidProvider;

  private Provider<RxApiService> apiProvider;

  private Provider<DeviceSceneService> settingsProvider;

  private Provider<UserSession> appSessionProvider;

  /**
   * Supplies the view object from the same module that backs feedIdProvider and uuidProvider.
   */
  private Provider<TimeFormatter.PadFragmentView> scheduleProvider;

  private Provider<MusicPadPresenter> presenterProvider;

  /**
   * Members injector run on each presenter the factory creates; its parent is a no-op injector.
   */
  private MembersInjector<MusicPadPresenter> presenterLazy;

  private MembersInjector<MusicPadFragment> musicPadFragmentInjector;

  private MembersInjector<MusicPadSceneConfFragment> sceneConfFragmentInjector;

  private DaggerMusicPadComponent(DaggerMusicPadComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static DaggerMusicPadComponentBuilder builder() {
    return new DaggerMusicPadComponentBuilder();
  }

  private void initialize(final DaggerMusicPadComponentBuilder builder) {
    // Created first because MusicPadFactory.create below takes it as its first argument.
    this.presenterLazy =
        MusicPadMembersInjector2.create(MembersInjectors.noOp());


    this.feedIdProvider = MusicPadLongFactory.create(builder.presenterModule);

    this.uuidProvider = MusicPadStringFactory.create(builder.presenterModule);

    // Each get() asks appComponent again rather than caching, and a null result throws instead of
    // injecting null into the presenter.
    this.apiProvider =
        new Factory<RxApiService>() {
          private final BaseAppComponent appComponent = builder.appComponent;

          @Override
          public RxApiService get() {
            RxApiService provided = appComponent.getDeviceApi();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Same pattern as apiProvider, but reads getStatsApi, which returns a DeviceSceneService.
    this.settingsProvider =
        new Factory<DeviceSceneService>() {
          private final BaseAppComponent appComponent = builder.appComponent;

          @Override
          public DeviceSceneService get() {
            DeviceSceneService provided = appComponent.getStatsApi();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    // Same pattern again, taking the UserSession from getService on every get().
    this.appSessionProvider =
        new Factory<UserSession>() {
          private final BaseAppComponent appComponent = builder.appComponent;

          @Override
          public UserSession get() {
            UserSession provided = appComponent.getService();
            if (provided == null) {
              throw new NullPointerException(
                  "Cannot return null from a non-@Nullable component method");
            }
            return provided;
          }
        };

    this.scheduleProvider = MusicPadViewFactory.create(builder.presenterModule);

    // create receives the current provider objects, so every field passed here must already be
    // assigned above; assigning one after this line would leave the factory holding null.
    this.presenterProvider =
        MusicPadFactory.create(
            presenterLazy,
            feedIdProvider,
            uuidProvider,
            apiProvider,
            settingsProvider,
            appSessionProvider,
            scheduleProvider);

    // Both fragment injectors share presenterProvider, so each injection asks the same factory for
    // its presenter.
    this.musicPadFragmentInjector =
        MusicPadFragmentMembersInjector.create(MembersInjectors.noOp(), presenterProvider);

    this.sceneConfFragmentInjector =
        MusicPadSceneConfFragment_MembersInjector.create(MembersInjectors.noOp(), presenterProvider);
  }

  @Override
  public void inject(MusicPadFragment musicPadFragment) {
    musicPadFragmentInjector.injectMembers(musicPadFragment);
  }

  @Override
  public void injectSceneConf(MusicPadSceneConfFragment sceneConfFragment) {
    sceneConfFragmentInjector.injectMembers(sceneConfFragment);
  }

  /**
   * Collects the two required dependencies; build() refuses to run until both setters have been
   * called.
   */
  public static final class DaggerMusicPadComponentBuilder {
    private MusicPadPlayViewModule presenterModule;

    private BaseAppComponent appComponent;

    private DaggerMusicPadComponentBuilder() {}

    public MusicPadComponent build() {
      // Missing inputs are reported at build time, not later when a provider's get() runs.
      if (presenterModule == null) {
        throw new IllegalStateException("musicPadPresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("baseAppComponent must be set");
      }
      return new DaggerMusicPadComponent(this);
    }

    /**
     * Rejects null at once, so build() can only fail because a setter was never called.
     */
    public DaggerMusicPadComponentBuilder setPresenterModule(MusicPadPlayViewModule presenterModule) {
      if (presenterModule == null) {
        throw new NullPointerException("musicPadPresenterModule");
      }
      this.presenterModule = presenterModule;
      return this;
    }

    public DaggerMusicPadComponentBuilder setAppComponent(BaseAppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("baseAppComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
