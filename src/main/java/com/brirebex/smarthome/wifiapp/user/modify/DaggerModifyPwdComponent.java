/*
 * Wires ModifyPwdActivity's presenter. The builder must receive both a ModifyPwdPresenterModule
 * and an AppComponent before build. initialize then chains the providers in dependency order: the
 * API from the AppComponent, the view from the module, the presenter from those two, and finally
 * the members injector that inject uses.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import com.brirebex.smarthome.api.service2.RxApiService;
import com.brirebex.smarthome.base.BaseActivityWithoutLogin;
import com.brirebex.smarthome.wifiapp.AppComponent;
import javax.inject.Provider;

public final class DaggerModifyPwdComponent implements ModifyPwdComponent {
  private Provider<RxApiService> apiComponentProvider;

  private Provider<ModifyContract.View2> viewProvider;

  private Provider<ModifyPresenter> presenterProvider;

  private MembersInjector<ModifyPwdActivity> modifyPwdActivityMembersInjector;

  /**
   * The whole provider graph is built once here, and every later inject call reuses it.
   */
  private DaggerModifyPwdComponent(ModifyPwdComponentBuilder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static ModifyPwdComponentBuilder builder() {  
    return new ModifyPwdComponentBuilder();
  }

  private void initialize(final ModifyPwdComponentBuilder builder) {  
    // Anonymous provider that asks the captured AppComponent for the device API on every get. It
    // throws NullPointerException if that call returns null.
    this.apiComponentProvider = new Factory<RxApiService>() {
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

    this.viewProvider =
        ProvideViewFactory.create(builder.presenterModule);

    // Must follow both providers above, because PresenterFactory receives the provider objects
    // themselves.
    this.presenterProvider = PresenterFactory.create(apiComponentProvider, viewProvider);

    // The base-class injector is a no-op, so only the activity's own presenter field gets filled.
    this.modifyPwdActivityMembersInjector =
        ModifyPwdActivityMembersInjector.create(
            MembersInjectors.<BaseActivityWithoutLogin>noOp(),
            presenterProvider);
  }

  @Override
  public void inject(ModifyPwdActivity activity) {  
    modifyPwdActivityMembersInjector.injectMembers(activity);
  }

  public static final class ModifyPwdComponentBuilder {
    private ModifyPwdPresenterModule presenterModule;

    private AppComponent appComponent;

    private ModifyPwdComponentBuilder() {
    }

    /**
     * Both checks fail fast with IllegalStateException when a setter was skipped. The setters
     * themselves reject null with NullPointerException.
     */
    public ModifyPwdComponent build() {
      if (presenterModule == null) {
        throw new IllegalStateException("modifyPwdPresenterModule must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException("appComponent must be set");
      }
      return new DaggerModifyPwdComponent(this);
    }

    public ModifyPwdComponentBuilder setPresenterModule(
        ModifyPwdPresenterModule presenterModule) {
      if (presenterModule == null) {
        throw new NullPointerException("modifyPwdPresenterModule");
      }
      this.presenterModule = presenterModule;
      return this;
    }

    public ModifyPwdComponentBuilder setAppComponent(AppComponent appComponent) {
      if (appComponent == null) {
        throw new NullPointerException("appComponent");
      }
      this.appComponent = appComponent;
      return this;
    }
  }
}
