/*
 * Declares the method ActivityC implements to fill a MainActivity's injected fields.
 */
package com.zenrelin.lightbeam;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
