/*
 * Declares the single method a component implements to fill a LightBeamApplication's injected
 * fields.
 */
package com.zenrelin.lightbeam;

public interface LightBeamApplication_GeneratedInjector {
  void injectLightBeamApplication(LightBeamApplication lightBeamApplication);
}
