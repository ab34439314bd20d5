/*
 * Provides the app name String by fetching a Context from its provider on every get call and
 * passing it to AppModule.provideNameApp. The result goes through checkNotNullFromProvides, so a
 * null name throws instead of reaching the places it is injected. The static method lets callers
 * skip the provider.
 */
package net.cyritro.campusdigital.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNameAppFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public AppModule_ProvideNameAppFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {
    return provideNameApp(module, contextProvider.get());
  }

  public static AppModule_ProvideNameAppFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideNameAppFactory(module, contextProvider);
  }

  public static String provideNameApp(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNameApp(context));
  }
}
