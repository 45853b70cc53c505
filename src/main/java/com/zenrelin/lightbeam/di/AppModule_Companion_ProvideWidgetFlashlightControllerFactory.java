/*
 * Supplies the WidgetFlashlightController binding by routing a FlashlightRepository through
 * AppModule.Companion.provideWidgetFlashlightController. Each get() resolves the repository from
 * the stored provider, calls the module method and throws if the result is null. This is a second
 * route to WidgetFlashlightController besides WidgetFlashlightController_Factory, which calls the
 * constructor directly.
 */
package com.zenrelin.lightbeam.di;

import com.zenrelin.lightbeam.domain.controller.WidgetFlashlightController;
import com.zenrelin.lightbeam.domain.repository.FlashlightRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideWidgetFlashlightControllerFactory implements Factory<WidgetFlashlightController> {
  private final Provider<FlashlightRepository> flashlightRepositoryProvider;

  public AppModule_Companion_ProvideWidgetFlashlightControllerFactory(
      Provider<FlashlightRepository> flashlightRepositoryProvider) {
    this.flashlightRepositoryProvider = flashlightRepositoryProvider;
  }

  @Override
  public WidgetFlashlightController get() {
    return provideWidgetFlashlightController(flashlightRepositoryProvider.get());
  }

  public static AppModule_Companion_ProvideWidgetFlashlightControllerFactory create(
      Provider<FlashlightRepository> flashlightRepositoryProvider) {
    return new AppModule_Companion_ProvideWidgetFlashlightControllerFactory(flashlightRepositoryProvider);
  }

  /**
   * Takes the repository by its interface type, so any bound FlashlightRepository implementation
   * works here.
   */
  public static WidgetFlashlightController provideWidgetFlashlightController(
      FlashlightRepository flashlightRepository) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideWidgetFlashlightController(flashlightRepository));
  }
}
