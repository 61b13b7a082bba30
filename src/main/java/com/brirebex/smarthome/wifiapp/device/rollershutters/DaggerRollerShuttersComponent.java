/*
 * Dagger component that connects a RollerShuttersFragment to a RollerShuttersPresenter. The
 * Builder takes a RollerShuttersPresenterModule, which gives the view, feed id and uuid, and a
 * BaseAppComponent, which gives both API services and the UserSession. build refuses to run until
 * both are set. initialize turns these into providers in dependency order and ends with
 * fragmentInjector, so inject only has to set the fragment's presenter9. The three anonymous
 * factories read the BaseAppComponent only when get is called, not while the component is being
 * built.
 */
package com.brirebex.smarthome.wifiapp.device.rollershutters;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import javax.inject.Provider;

public final class DaggerRollerShuttersComponent implements RollerShuttersComponent {
    private MembersInjector<RollerShuttersPresenter> presenterInjector;
    private Provider<Long> feedIdProvider;
    private Provider<String> uuidProvider;
    private Provider<RxApiService> apiProvider;
    private Provider<DeviceSceneService> apiServiceProvider;
    private Provider<UserSession> appProvider;
    private Provider<RollerShuttersContract.View2> viewProvider;
    private Provider<RollerShuttersPresenter> presenterProvider;
    private MembersInjector<RollerShuttersFragment> fragmentInjector;

    private DaggerRollerShuttersComponent(Builder builder) {
        // The assert is checked only when assertions are enabled; build already ensures the
        // builder is non-null.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // MembersInjectors.noOp() does nothing, so this injector gets no supertype injection from
        // its base.
        this.presenterInjector = RollerPresenterMembersInjector.create(MembersInjectors.noOp());
        this.feedIdProvider = FeedIdFactory.create(builder.rollerShuttersPresenterModule);
        this.uuidProvider = RollerNameProvider.create(builder.rollerShuttersPresenterModule);
        // Each anonymous factory captures the builder's baseAppComponent when it is created and
        // calls its getter on every get. A null result throws NullPointerException there, so null
        // never reaches the presenter.
        this.apiProvider = new Factory<RxApiService>() {
            private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

            @Override
            public RxApiService get() {
                RxApiService api = baseAppComponent.getDeviceApi();
                if (api == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return api;
            }
        };
        this.apiServiceProvider = new Factory<DeviceSceneService>() {
            private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

            @Override
            public DeviceSceneService get() {
                DeviceSceneService apiService = baseAppComponent.getStatsApi();
                if (apiService == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return apiService;
            }
        };
        this.appProvider = new Factory<UserSession>() {
            private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

            @Override
            public UserSession get() {
                UserSession app = baseAppComponent.getService();
                if (app == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return app;
            }
        };
        this.viewProvider = ViewFactory.create(builder.rollerShuttersPresenterModule);
        // The arguments after presenterInjector follow the presenter constructor's order: feed id,
        // uuid, device API, scene service, session, view. They must stay in step with
        // RollerPresenterProvider.create.
        this.presenterProvider = RollerPresenterProvider.create(presenterInjector, feedIdProvider, uuidProvider, apiProvider, apiServiceProvider, appProvider, viewProvider);
        // The DeviceSetTimerFragment base injector is a no-op, so injection sets only presenter9.
        this.fragmentInjector = RollerShuttersFragment_MembersInjector.create(MembersInjectors.<DeviceSetTimerFragment>noOp(), presenterProvider);
    }

    /**
     * The fragment calls this from createDataSource before it returns presenter9.
     */
    @Override
    public void inject(RollerShuttersFragment fragment) {
        fragmentInjector.injectMembers(fragment);
    }

    /**
     * A Builder can be obtained only through builder(), because its constructor is private. Each
     * setter rejects null right away.
     */
    public static final class Builder {
        private RollerShuttersPresenterModule rollerShuttersPresenterModule;
        private BaseAppComponent baseAppComponent;

        private Builder() {
        }

        /**
         * A setter that is never called leaves its field null, and the setters cannot catch that,
         * so both fields are checked here.
         */
        public RollerShuttersComponent build() {
            if (rollerShuttersPresenterModule == null) {
                throw new IllegalStateException("rollerShuttersPresenterModule must be set");
            }
            if (baseAppComponent == null) {
                throw new IllegalStateException("baseAppComponent must be set");
            }
            return new DaggerRollerShuttersComponent(this);
        }

        public Builder rollerShuttersPresenterModule(RollerShuttersPresenterModule rollerShuttersPresenterModule) {
            if (rollerShuttersPresenterModule == null) {
                throw new NullPointerException("rollerShuttersPresenterModule");
            }
            this.rollerShuttersPresenterModule = rollerShuttersPresenterModule;
            return this;
        }

        public Builder baseAppComponent(BaseAppComponent baseAppComponent) {
            if (baseAppComponent == null) {
                throw new NullPointerException("baseAppComponent");
            }
            this.baseAppComponent = baseAppComponent;
            return this;
        }
    }
}
