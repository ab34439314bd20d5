/*
 * Declares the single method through which a HidResultFragment instance is handed over for member
 * injection.
 */
package net.cyritro.campusdigital.hid.presentation.result;

public interface HidResultFragment_GeneratedInjector {
  void injectHidResultFragment(HidResultFragment hidResultFragment);
}
