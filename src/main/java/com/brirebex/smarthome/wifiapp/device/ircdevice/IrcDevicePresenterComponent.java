/*
 * Wires the IR-device presenter and its member injectors from an IrcModule and an AppComponent.
 * The Builder must receive both before build. initialize then creates module-backed providers for
 * the view and a Long, plus three providers that forward AppComponent getters. It combines these
 * into one presenterProvider and builds every injector on that same provider. Each inject method
 * only forwards to its matching injector.
 */
package com.brirebex.smarthome.wifiapp.device.ircdevice;

import com.brirebex.smarthome.api.service2.DeviceSceneService;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.AppComponent;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch.FragmentMembersInjector;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irmatch.IrDevMatchBaseFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrControlBaseFragment;
import com.brirebex.smarthome.wifiapp.device.ircdevice.ircontrol.IrControlMembersInjector;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.IrLearnPresenterInjector;
import com.brirebex.smarthome.wifiapp.device.ircdevice.irstudy.template.IrTemplatePresenter;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.InfraredSceneConfFragment;
import com.brirebex.smarthome.wifiapp.scene.fragment.sceneaction.InfraredSceneConfInjector;

public final class IrcDevicePresenterComponent implements IrcComponent {
    /**
     * Shared by every members injector below, so all injected classes receive presenters from the
     * same provider.
     */
    private javax.inject.Provider<IrcDevPresenter> presenterProvider;
    private dagger.MembersInjector<IrcDevListActivity> ircDevListActivityInjector;
    private dagger.MembersInjector<IrDevMatchBaseFragment> irDevMatchFragmentInjector;
    /**
     * Supplies the IrcDevListState.IrcBaseView from the module.
     */
    private javax.inject.Provider<IrcDevListState.IrcBaseView> preferencesProvider;
    /**
     * Supplies the RxApiService from appComponent.getDeviceApi.
     */
    private javax.inject.Provider<RxApiService> appComponentProvider;
    private javax.inject.Provider<AppApplication> applicationProvider;
    /**
     * Supplies a Long from the module through IrcProvideLongFactory.
     */
    private javax.inject.Provider<Long> idProvider;
    /**
     * Supplies the DeviceSceneService from appComponent.getStatsApi.
     */
    private javax.inject.Provider<DeviceSceneService> apiServiceProvider;
    private dagger.MembersInjector<IrControlBaseFragment> ircControlFragmentInjector;
    private dagger.MembersInjector<InfraredSceneConfFragment> infraredSceneConfInjector;
    private dagger.MembersInjector<IrTemplatePresenter> templateInjector;
    
    private IrcDevicePresenterComponent(Builder builder) {  
        // The assert runs only when assertions are enabled; build always passes a non-null
        // builder.
        assert builder != null;
        initialize(builder);
    }
    
    public static Builder create() {  
        return new Builder();
    }

    /**
     * Order matters: each create captures the provider objects passed to it. presenterProvider
     * must be built after its five inputs and the injectors after presenterProvider, or they would
     * capture null.
     */
    private void initialize(final Builder builder) {  
        this.preferencesProvider = IrcProvideViewFactory.create(builder.module);
        // appComponent is captured once, but each get calls it again; a null result throws
        // NullPointerException instead of being passed on.
        this.appComponentProvider = new dagger.internal.Factory<RxApiService>() {
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public RxApiService get() {
              RxApiService provided = appComponent.getDeviceApi();
              if (provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
              }
              return provided;
            }
        };
        this.applicationProvider = new dagger.internal.Factory<AppApplication>() {
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public AppApplication get() {
              AppApplication provided = appComponent.getApplication();
              if (provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
              }
              return provided;
            }
        };
        this.idProvider = IrcProvideLongFactory.create(builder.module);
        this.apiServiceProvider = new dagger.internal.Factory<DeviceSceneService>() {
            private final AppComponent appComponent = builder.appComponent;
            @Override
            public DeviceSceneService get() {
              DeviceSceneService provided = appComponent.getStatsApi();
              if (provided == null) {
                throw new NullPointerException("Cannot return null from a non-@Nullable component method");
              }
              return provided;
            }
        };
        this.presenterProvider = IrPresenterFactory.create(preferencesProvider, appComponentProvider, applicationProvider, idProvider, apiServiceProvider);
        // MembersInjectors.noOp is Dagger's injector that does nothing, used here as the supertype
        // injector.
        this.ircDevListActivityInjector = IrcDevListActivity_MembersInjector.create(dagger.internal.MembersInjectors.noOp(), presenterProvider);
        this.irDevMatchFragmentInjector = FragmentMembersInjector.create(dagger.internal.MembersInjectors.noOp(), presenterProvider);
        this.ircControlFragmentInjector = IrControlMembersInjector.create(dagger.internal.MembersInjectors.noOp(), presenterProvider);
        this.infraredSceneConfInjector = InfraredSceneConfInjector.create(dagger.internal.MembersInjectors.noOp(), presenterProvider);
        // The template injector takes only the presenter provider.
        this.templateInjector = IrLearnPresenterInjector.create(presenterProvider);
    }

    @Override
    public void inject(IrcDevListActivity ircDevListActivity) {  
        ircDevListActivityInjector.injectMembers(ircDevListActivity);
    }

    @Override
    public void inject(IrDevMatchBaseFragment irDevMatchBaseFragment) {  
        irDevMatchFragmentInjector.injectMembers(irDevMatchBaseFragment);
    }

    @Override
    public void inject(IrControlBaseFragment irControlBaseFragment) {  
        ircControlFragmentInjector.injectMembers(irControlBaseFragment);
    }

    @Override
    public void inject(InfraredSceneConfFragment infraredSceneConfFragment) {  
        infraredSceneConfInjector.injectMembers(infraredSceneConfFragment);
    }

    @Override
    public void inject(IrTemplatePresenter irTemplatePresenter) {  
        templateInjector.injectMembers(irTemplatePresenter);
    }

    /**
     * Both ircModule and appComponent must be set before build. Each setter rejects null at once
     * and returns the builder for chaining.
     */
    public static final class Builder {
        private IrcModule module;
        private AppComponent appComponent;
        
        private Builder() {  
        }
        
        /**
         * Throws IllegalStateException if either part is missing; each call creates a new
         * component with its own providers.
         */
        public IrcComponent build() {  
            if (module == null) {
                throw new IllegalStateException("ircDevicePresenterModule must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException("appComponent must be set");
            }
            return new IrcDevicePresenterComponent(this);
        }
        
        public Builder ircModule(IrcModule module) {  
            if (module == null) {
                throw new NullPointerException("ircDevicePresenterModule");
            }
            this.module = module;
            return this;
        }
        
        public Builder appComponent(AppComponent appComponent) {  
            if (appComponent == null) {
                throw new NullPointerException("appComponent");
            }
            this.appComponent = appComponent;
            return this;
        }
    }
}
