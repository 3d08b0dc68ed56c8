/*
 * Builds the app's AppComponent from an AppModule. The app Context and the Navigator are each made
 * once per component and reused after that. Create it with builder().appModule(module).build();
 * build() fails if no module was set.
 */
package me.eldelor.app.common.internal.di.component;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.common.Navigator;
import me.eldelor.app.common.Navigator_Factory;
import me.eldelor.app.common.Navigator_MembersInjector;
import me.eldelor.app.common.internal.di.module.AppModule;
import me.eldelor.app.common.internal.di.module.AppModule_ProvideAppContextFactory;

@SuppressWarnings("all")
public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideAppContextProvider;

  private MembersInjector<Navigator> navigatorMembersInjector;

  private Provider<Navigator> navigatorProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck caches the first result, so every consumer gets the same Context.
    this.provideAppContextProvider =
        DoubleCheck.provider(AppModule_ProvideAppContextFactory.create(builder.appModule));

    // After a Navigator is constructed, this fills its injected members with that Context.
    this.navigatorMembersInjector = Navigator_MembersInjector.create(provideAppContextProvider);

    // Also cached by DoubleCheck, so navigator() returns one Navigator for the life of this
    // component.
    this.navigatorProvider =
        DoubleCheck.provider(Navigator_Factory.create(navigatorMembersInjector));
  }

  @Override
  public Navigator navigator() {
    return navigatorProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public AppComponent build() {
      // Throws IllegalStateException naming AppModule if appModule(...) was never called.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
