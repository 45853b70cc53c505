/*
 * Builds ToggleLightUseCase instances for Dagger: get() takes a FlashlightRepository from the
 * stored provider and hands it to newInstance, so each call yields a new use case bound to
 * whatever repository that provider returns.
 */
package com.zenrelin.lightbeam.domain.usecase;

import com.zenrelin.lightbeam.domain.repository.FlashlightRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ToggleLightUseCase_Factory implements Factory<ToggleLightUseCase> {
  private final Provider<FlashlightRepository> flashlightRepositoryProvider;

  public ToggleLightUseCase_Factory(Provider<FlashlightRepository> flashlightRepositoryProvider) {
    this.flashlightRepositoryProvider = flashlightRepositoryProvider;
  }

  @Override
  public ToggleLightUseCase get() {
    return newInstance(flashlightRepositoryProvider.get());
  }

  public static ToggleLightUseCase_Factory create(
      Provider<FlashlightRepository> flashlightRepositoryProvider) {
    return new ToggleLightUseCase_Factory(flashlightRepositoryProvider);
  }

  /**
   * Static path for callers that already hold a repository, so the provider is skipped.
   */
  public static ToggleLightUseCase newInstance(FlashlightRepository flashlightRepository) {
    return new ToggleLightUseCase(flashlightRepository);
  }
}
