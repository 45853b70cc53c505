/*
 * Supplies the CoroutineScope returned by AppModule.Companion.provideCoroutineScope. Each get()
 * calls that method again and throws if it returns null. Because the class has no fields, create()
 * hands out one shared factory.
 */
package com.zenrelin.lightbeam.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class AppModule_Companion_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideCoroutineScope();
  }

  public static AppModule_Companion_ProvideCoroutineScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideCoroutineScope() {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideCoroutineScope());
  }

  /**
   * The nested holder waits until the first create() call loads it before building INSTANCE.
   */
  private static final class InstanceHolder {
    private static final AppModule_Companion_ProvideCoroutineScopeFactory INSTANCE = new AppModule_Companion_ProvideCoroutineScopeFactory();
  }
}
