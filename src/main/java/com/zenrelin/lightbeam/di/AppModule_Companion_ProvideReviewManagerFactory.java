/*
 * Supplies a Play Core ReviewManager by resolving a Context from the stored provider and passing
 * it to AppModule.Companion.provideReviewManager. The static provideReviewManager wraps that call
 * in a null check, so a null result from the module throws instead of being injected.
 */
package com.zenrelin.lightbeam.di;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideReviewManagerFactory implements Factory<ReviewManager> {
  private final Provider<Context> contextProvider;

  public AppModule_Companion_ProvideReviewManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReviewManager get() {
    return provideReviewManager(contextProvider.get());
  }

  public static AppModule_Companion_ProvideReviewManagerFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_Companion_ProvideReviewManagerFactory(contextProvider);
  }

  public static ReviewManager provideReviewManager(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideReviewManager(context));
  }
}
