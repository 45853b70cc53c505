/*
 * Supplies the ScreenLightController binding through
 * AppModule.Companion.provideScreenLightController rather than a constructor, passing it a Context
 * taken from the stored provider on each get(). The result is checked for null before it is
 * returned, so the module method must not return null.
 */
package com.zenrelin.lightbeam.di;

import android.content.Context;

import com.zenrelin.lightbeam.domain.controller.ScreenLightController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideScreenLightControllerFactory implements Factory<ScreenLightController> {
  private final Provider<Context> contextProvider;

  public AppModule_Companion_ProvideScreenLightControllerFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenLightController get() {
    return provideScreenLightController(contextProvider.get());
  }

  public static AppModule_Companion_ProvideScreenLightControllerFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_Companion_ProvideScreenLightControllerFactory(contextProvider);
  }

  /**
   * Can be called directly with a known Context, and it applies the same null check as get().
   */
  public static ScreenLightController provideScreenLightController(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideScreenLightController(context));
  }
}
