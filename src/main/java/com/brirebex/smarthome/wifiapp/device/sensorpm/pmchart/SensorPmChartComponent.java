/*
 * Wires the dependencies for the PM chart screen and injects them into a SensorPmChartFragment.
 * The Builder collects a SensorPmChartPresenterModule, which supplies the device id, key and view,
 * and a BaseAppComponent, which supplies the two API services and the user session. initialize
 * connects these providers into PresenterFactory and then into FragmentMembersInjector, and inject
 * just runs that last injector. Nothing is scoped or cached, so each inject call builds a fresh
 * presenter and reads every source again.
 */
package com.brirebex.smarthome.wifiapp.device.sensorpm.pmchart;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.BaseAppComponent;
import com.brirebex.smarthome.wifiapp.UserSession;
import com.brirebex.smarthome.wifiapp.device.DevicePresenter;
import com.brirebex.smarthome.wifiapp.device.DeviceSetTimerFragment;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * These fields are set once by initialize and never reassigned afterwards.
 */
public final class SensorPmChartComponent implements SensorPmChartInjector {
    private MembersInjector<SensorPmChartPresenter> presenterMembersInjector;
    private Provider<Long> deviceIdProvider;
    private Provider<String> keyProvider;
    private Provider<RxApiService> rxApiServiceProvider;
    private Provider<DeviceSceneService> deviceSceneServiceProvider;
    private Provider<UserSession> userSessionProvider;
    private Provider<SensorPmChartContract.View2> viewProvider;
    private Provider<SensorPmChartPresenter> presenterProvider;
    private MembersInjector<SensorPmChartFragment> fragmentMembersInjector;

    private SensorPmChartComponent(Builder builder) {
        assert builder != null;
        // initialize runs only after build has checked both builder inputs, so the providers it
        // creates never capture a null module or app component.
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The DevicePresenter part is a no-op here, so presenter injection amounts to the
        // setupListeners call.
        presenterMembersInjector = PresenterMembersInjector.create(MembersInjectors.<DevicePresenter>noOp());
        deviceIdProvider = DeviceIdFactory.create(builder.sensorPmChartPresenterModule);
        keyProvider = KeyFactory.create(builder.sensorPmChartPresenterModule);
        // Each anonymous factory captures the app component when it is created and calls it on
        // every get(), throwing NullPointerException if the call returns null.
        rxApiServiceProvider = new Factory<RxApiService>() {
            private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

            @Override
            public RxApiService get() {
                // The RxApiService comes from getDeviceApi; the DeviceSceneService below comes
                // from getStatsApi and the session from getService.
                RxApiService service = baseAppComponent.getDeviceApi();
                if (service == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return service;
            }
        };
        deviceSceneServiceProvider = new Factory<DeviceSceneService>() {
            private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

            @Override
            public DeviceSceneService get() {
                DeviceSceneService service = baseAppComponent.getStatsApi();
                if (service == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return service;
            }
        };
        userSessionProvider = new Factory<UserSession>() {
            private final BaseAppComponent baseAppComponent = builder.baseAppComponent;

            @Override
            public UserSession get() {
                UserSession userSession = baseAppComponent.getService();
                if (userSession == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable component method");
                }
                return userSession;
            }
        };
        viewProvider = ViewFactory.create(builder.sensorPmChartPresenterModule);
        // Order matters: every provider passed here must already be assigned, or PresenterFactory
        // would receive null references.
        presenterProvider = PresenterFactory.create(presenterMembersInjector, deviceIdProvider, keyProvider,
                rxApiServiceProvider, deviceSceneServiceProvider, userSessionProvider, viewProvider);
        // The DeviceSetTimerFragment part is a no-op, so injecting a fragment only sets its
        // presenter.
        fragmentMembersInjector = FragmentMembersInjector.create(MembersInjectors.<DeviceSetTimerFragment>noOp(),
                presenterProvider);
    }

    @Override
    public void inject(SensorPmChartFragment fragment) {
        // Each call creates a new presenter through presenterProvider and assigns it to the
        // fragment.
        fragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Both setters must be called before build; calling a setter again replaces the earlier value.
     */
    public static final class Builder {
        private SensorPmChartPresenterModule sensorPmChartPresenterModule;
        private BaseAppComponent baseAppComponent;

        private Builder() {
        }

        /**
         * Checks that both inputs were set and throws IllegalStateException naming the missing
         * one; the module is checked first.
         */
        public SensorPmChartInjector build() {
            if (sensorPmChartPresenterModule == null) {
                throw new IllegalStateException("sensorPmChartPresenterModule must be set");
            }
            if (baseAppComponent == null) {
                throw new IllegalStateException("baseAppComponent must be set");
            }
            return new SensorPmChartComponent(this);
        }

        public Builder sensorPmChartPresenterModule(SensorPmChartPresenterModule sensorPmChartPresenterModule) {
            // A null argument is rejected at once with NullPointerException rather than later by
            // build.
            if (sensorPmChartPresenterModule == null) {
                throw new NullPointerException("sensorPmChartPresenterModule");
            }
            this.sensorPmChartPresenterModule = sensorPmChartPresenterModule;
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
