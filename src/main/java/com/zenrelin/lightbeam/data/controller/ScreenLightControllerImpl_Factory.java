/*
 * Builds ScreenLightControllerImpl instances for Dagger: get() resolves a Context from the stored
 * provider and passes it to newInstance, which constructs a new controller on every call, and
 * create is a static shorthand for the constructor.
 */
package com.zenrelin.lightbeam.data.controller;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScreenLightControllerImpl_Factory implements Factory<ScreenLightControllerImpl> {
  private final Provider<Context> contextProvider;

  public ScreenLightControllerImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ScreenLightControllerImpl get() {
    return newInstance(contextProvider.get());
  }

  public static ScreenLightControllerImpl_Factory create(Provider<Context> contextProvider) {
    return new ScreenLightControllerImpl_Factory(contextProvider);
  }

  public static ScreenLightControllerImpl newInstance(Context context) {
    return new ScreenLightControllerImpl(context);
  }
}
