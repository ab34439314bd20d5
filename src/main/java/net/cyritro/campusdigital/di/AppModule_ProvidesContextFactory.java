/*
 * Exposes the Application as a Context binding: get pulls the Application from its provider and
 * hands it to AppModule.providesContext. Each get call asks the provider again, so whether the
 * same Application comes back depends on that provider's scope. The static form returns the same
 * checked value without a factory instance, and a null return throws.
 */
package net.cyritro.campusdigital.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvidesContextFactory implements Factory<Context> {
  private final AppModule module;

  private final Provider<Application> contextProvider;

  public AppModule_ProvidesContextFactory(AppModule module, Provider<Application> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    return providesContext(module, contextProvider.get());
  }

  public static AppModule_ProvidesContextFactory create(AppModule module,
      Provider<Application> contextProvider) {
    return new AppModule_ProvidesContextFactory(module, contextProvider);
  }

  public static Context providesContext(AppModule instance, Application context) {
    return Preconditions.checkNotNullFromProvides(instance.providesContext(context));
  }
}
