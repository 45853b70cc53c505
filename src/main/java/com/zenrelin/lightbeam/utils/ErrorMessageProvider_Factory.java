/*
 * Builds ErrorMessageProvider instances for Dagger by resolving a Context from the stored provider
 * on each get() and passing it to newInstance, which constructs a new ErrorMessageProvider every
 * time.
 */
package com.zenrelin.lightbeam.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorMessageProvider_Factory implements Factory<ErrorMessageProvider> {
  private final Provider<Context> contextProvider;

  public ErrorMessageProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorMessageProvider get() {
    return newInstance(contextProvider.get());
  }

  public static ErrorMessageProvider_Factory create(Provider<Context> contextProvider) {
    return new ErrorMessageProvider_Factory(contextProvider);
  }

  /**
   * Builds directly from a Context, without a provider.
   */
  public static ErrorMessageProvider newInstance(Context context) {
    return new ErrorMessageProvider(context);
  }
}
