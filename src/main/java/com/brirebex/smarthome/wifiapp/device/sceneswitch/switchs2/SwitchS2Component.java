/*
 * Builds and wires the objects that put a SlotPresenter into SwitchS2Fragment. The Builder needs
 * both a SwitchS2Module and a BaseAppComponent. initialize makes providers: device id, device key
 * and view come from the module; the API, data service and user session come from the app
 * component. These feed the presenter factory, whose provider goes to the fragment's members
 * injector. inject just runs that injector, so every dependency is looked up when inject is
 * called, not when the component is built.
 */
package com.brirebex.smarthome.wifiapp.device.sceneswitch.switchs2;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * 为 SwitchS2Fragment 注入 SlotPresenter 的组件
 */
public final class SwitchS2Component implements SwitchS2Injector {
    /**
     * Every provider is created once in initialize and reused on each inject call.
     */
    private MembersInjector<SwitchS2Fragment> fragmentInjector;
    private MembersInjector<SlotPresenter> slotInjector;
    private Provider<SceneSwitchContract.SlotView> viewProvider;
    private Provider<Long> feedIdProvider;
    private Provider<String> uuidProvider;
    private Provider<RxApiService> apiProvider;
    private Provider<DeviceSceneService> dataProvider;
    private Provider<UserSession> sceneRepoProvider;
    private Provider<SlotPresenter> presenterProvider;

    /**
     * Only reached through Builder.build, which has already rejected missing inputs.
     */
    private SwitchS2Component(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // Built over a no-op base injector and handed to the presenter factory as its members
        // injector.
        this.slotInjector = SwitchS2MembersInjector.create(MembersInjectors.noOp());

        this.feedIdProvider = SwitchS2Module_ProvideFeedIdFactory.create(builder.switchS2PresenterModule);

        this.uuidProvider = SwitchS2Module_ProvideUuidFactory.create(builder.switchS2PresenterModule);

        // The app component lookups are wrapped as providers, so a missing service shows up as a
        // NullPointerException at injection time, not at build time.
        this.apiProvider =
                new Factory<RxApiService>() {
                    // Captures the app component when the provider is created, so later use of the
                    // builder does not change it.
                    private final BaseAppComponent appComponent = builder.appComponent;

                    @Override
                    public RxApiService get() {
                        RxApiService api = appComponent.getDeviceApi();
                        if (api == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return api;
                    }
                };

        this.dataProvider =
                new Factory<DeviceSceneService>() {
                    private final BaseAppComponent appComponent = builder.appComponent;

                    @Override
                    public DeviceSceneService get() {
                        DeviceSceneService data = appComponent.getStatsApi();
                        if (data == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return data;
                    }
                };

        this.sceneRepoProvider =
                new Factory<UserSession>() {
                    private final BaseAppComponent appComponent = builder.appComponent;

                    @Override
                    public UserSession get() {
                        UserSession session = appComponent.getService();
                        if (session == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                        }
                        return session;
                    }
                };

        // The module gives back the view it was built with, which is the fragment itself when
        // built by createDataSource.
        this.viewProvider = SwitchS2Module_ProvideViewFactory.create(builder.switchS2PresenterModule);

        // The providers are passed in the same order as SlotPresenter's constructor parameters:
        // device id, key, API, data service, session, view.
        this.presenterProvider =
                SwitchS2PresenterFactory.create(
                        slotInjector,
                        feedIdProvider,
                        uuidProvider,
                        apiProvider,
                        dataProvider,
                        sceneRepoProvider,
                        viewProvider);

        // The fragment's LogsFragment part gets a no-op injector, so only slotPresenter is filled
        // in.
        this.fragmentInjector = SwitchS2Fragment_MembersInjector.create(MembersInjectors.noOp(), presenterProvider);
    }

    @Override
    public void inject(SwitchS2Fragment fragment) {
        fragmentInjector.injectMembers(fragment);
    }

    /**
     * Setters reject null at once with NullPointerException, and build throws
     * IllegalStateException if either input was never set, so no half-configured component can
     * exist.
     */
    public static final class Builder {
        private SwitchS2Module switchS2PresenterModule;
        private BaseAppComponent appComponent;

        private Builder() {
        }

        /**
         * Returns the component as SwitchS2Injector, whose inject is the only method callers use.
         */
        public SwitchS2Injector build() {
            if (switchS2PresenterModule == null) {
                throw new IllegalStateException("switchS2PresenterModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("baseAppComponent must be set");
            }
            return new SwitchS2Component(this);
        }

        public Builder switchS2PresenterModule(SwitchS2Module switchS2PresenterModule) {
            if (switchS2PresenterModule == null) {
                throw new NullPointerException("switchS2PresenterModule");
            }
            this.switchS2PresenterModule = switchS2PresenterModule;
            return this;
        }

        public Builder appComponent(BaseAppComponent appComponent) {
            if (appComponent == null) {
                throw new NullPointerException("baseAppComponent");
            }
            this.appComponent = appComponent;
            return this;
        }
    }
}
