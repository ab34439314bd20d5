/*
 * Hilt calls injectHidActivity to supply a HidActivity with its dependencies.
 */
package net.cyritro.campusdigital.hid.presentation;

public interface HidActivity_GeneratedInjector {
  void injectHidActivity(HidActivity hidActivity);
}
