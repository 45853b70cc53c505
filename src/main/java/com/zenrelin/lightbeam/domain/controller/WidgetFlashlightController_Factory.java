/*
 * Constructs WidgetFlashlightController directly from a FlashlightRepository, the same input that
 * AppModule_Companion_ProvideWidgetFlashlightControllerFactory hands to the module method. get()
 * resolves the repository from the stored provider each time, and newInstance builds a new
 * controller per call. There is no null check on the result, because a constructor cannot return
 * null.
 */
package com.zenrelin.lightbeam.domain.controller;

import com.zenrelin.lightbeam.domain.repository.FlashlightRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WidgetFlashlightController_Factory implements Factory<WidgetFlashlightController> {
  private final Provider<FlashlightRepository> flashlightRepositoryProvider;

  public WidgetFlashlightController_Factory(
      Provider<FlashlightRepository> flashlightRepositoryProvider) {
    this.flashlightRepositoryProvider = flashlightRepositoryProvider;
  }

  @Override
  public WidgetFlashlightController get() {
    return newInstance(flashlightRepositoryProvider.get());
  }

  public static WidgetFlashlightController_Factory create(
      Provider<FlashlightRepository> flashlightRepositoryProvider) {
    return new WidgetFlashlightController_Factory(flashlightRepositoryProvider);
  }

  public static WidgetFlashlightController newInstance(
      FlashlightRepository flashlightRepository) {
    return new WidgetFlashlightController(flashlightRepository);
  }
}
