/*
 * Builds FlashlightControllerImpl instances for Dagger. The constructor only stores the two
 * providers. Each get() call pulls a Context and then a CoroutineScope from them and passes both
 * to newInstance, so every call constructs a new controller.
 */
package com.zenrelin.lightbeam.data.controller;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class FlashlightControllerImpl_Factory implements Factory<FlashlightControllerImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public FlashlightControllerImpl_Factory(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.contextProvider = contextProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public FlashlightControllerImpl get() {
    return newInstance(contextProvider.get(), coroutineScopeProvider.get());
  }

  public static FlashlightControllerImpl_Factory create(Provider<Context> contextProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new FlashlightControllerImpl_Factory(contextProvider, coroutineScopeProvider);
  }

  /**
   * Takes dependencies that are already resolved, so callers can build the controller without
   * going through any Provider.
   */
  public static FlashlightControllerImpl newInstance(Context context,
      CoroutineScope coroutineScope) {
    return new FlashlightControllerImpl(context, coroutineScope);
  }
}
