/*
 * Hilt calls injectHidFragment to supply a HidFragment with its dependencies.
 */
package net.cyritro.campusdigital.hid.presentation;

public interface HidFragment_GeneratedInjector {
  void injectHidFragment(HidFragment hidFragment);
}
