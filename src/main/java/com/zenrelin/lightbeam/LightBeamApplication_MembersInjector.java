/*
 * Fills LightBeamApplication's widgetFlashlightController and coroutineScope fields from two
 * stored providers. injectMembers fetches from the controller provider, then from the scope
 * provider, and hands each result to a static setter. The setters assign the fields directly, so
 * those fields cannot be private. They can also be called on their own with ready instances.
 */
package com.zenrelin.lightbeam;

import com.zenrelin.lightbeam.domain.controller.WidgetFlashlightController;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class LightBeamApplication_MembersInjector implements MembersInjector<LightBeamApplication> {
  private final Provider<WidgetFlashlightController> widgetFlashlightControllerProvider;

  private final Provider<CoroutineScope> coroutineScopeProvider;

  public LightBeamApplication_MembersInjector(
      Provider<WidgetFlashlightController> widgetFlashlightControllerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.widgetFlashlightControllerProvider = widgetFlashlightControllerProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  public static MembersInjector<LightBeamApplication> create(
      Provider<WidgetFlashlightController> widgetFlashlightControllerProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    return new LightBeamApplication_MembersInjector(widgetFlashlightControllerProvider, coroutineScopeProvider);
  }

  @Override
  public void injectMembers(LightBeamApplication instance) {
    // Each call asks the providers anew, and whether repeated calls return shared instances
    // depends on how those providers are scoped.
    injectWidgetFlashlightController(instance, widgetFlashlightControllerProvider.get());
    injectCoroutineScope(instance, coroutineScopeProvider.get());
  }

  public static void injectWidgetFlashlightController(LightBeamApplication instance,
      WidgetFlashlightController widgetFlashlightController) {
    instance.widgetFlashlightController = widgetFlashlightController;
  }

  public static void injectCoroutineScope(LightBeamApplication instance,
      CoroutineScope coroutineScope) {
    instance.coroutineScope = coroutineScope;
  }
}
