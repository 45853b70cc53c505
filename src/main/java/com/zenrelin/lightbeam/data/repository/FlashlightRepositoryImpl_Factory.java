/*
 * Builds FlashlightRepositoryImpl instances for Dagger from two providers, one for
 * FlashlightController and one for ScreenLightController. get() resolves the flashlight controller
 * first and the screen-light controller second, then passes both to newInstance, which constructs
 * a new repository on each call.
 */
package com.zenrelin.lightbeam.data.repository;

import com.zenrelin.lightbeam.domain.controller.FlashlightController;
import com.zenrelin.lightbeam.domain.controller.ScreenLightController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlashlightRepositoryImpl_Factory implements Factory<FlashlightRepositoryImpl> {
  private final Provider<FlashlightController> flashlightControllerProvider;

  private final Provider<ScreenLightController> screenLightControllerProvider;

  /**
   * The providers are typed by the domain interfaces, so the repository receives whatever
   * implementation is bound to each interface.
   */
  public FlashlightRepositoryImpl_Factory(
      Provider<FlashlightController> flashlightControllerProvider,
      Provider<ScreenLightController> screenLightControllerProvider) {
    this.flashlightControllerProvider = flashlightControllerProvider;
    this.screenLightControllerProvider = screenLightControllerProvider;
  }

  @Override
  public FlashlightRepositoryImpl get() {
    return newInstance(flashlightControllerProvider.get(), screenLightControllerProvider.get());
  }

  public static FlashlightRepositoryImpl_Factory create(
      Provider<FlashlightController> flashlightControllerProvider,
      Provider<ScreenLightController> screenLightControllerProvider) {
    return new FlashlightRepositoryImpl_Factory(flashlightControllerProvider, screenLightControllerProvider);
  }

  /**
   * Skips the providers and passes both arguments straight to the repository constructor, in the
   * same order.
   */
  public static FlashlightRepositoryImpl newInstance(
      FlashlightController flashlightController,
      ScreenLightController screenLightController) {
    return new FlashlightRepositoryImpl(flashlightController, screenLightController);
  }
}
