/*
 * Builds the application's singleton dependency graph on demand, with this application as its
 * context, and fills the subclass's injected fields during onCreate. Injection and
 * generatedComponent both go through the one component manager, so the injected fields and any
 * later lookups come from the same graph.
 */
package com.zenrelin.lightbeam;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of LightBeamApplication in the form Hilt generates: it builds the singleton component
 * and injects the application in onCreate.
 */
public abstract class Hilt_LightBeamApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The manager holds this lambda and calls it when the component is first asked for, not when the
   * application object is constructed.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerLightBeamApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_LightBeamApplication.this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the fields are already set when the rest of
    // onCreate runs.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag turns later calls into no-ops, so the fields are injected at most once.
    if (!injected) {
      injected = true;
      ((LightBeamApplication_GeneratedInjector) generatedComponent())
          .injectLightBeamApplication(UnsafeCasts.<LightBeamApplication>unsafeCast(this));
    }
  }
}
