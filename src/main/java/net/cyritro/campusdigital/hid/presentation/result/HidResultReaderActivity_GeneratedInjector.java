/*
 * Declares the single method through which a HidResultReaderActivity instance is handed over for
 * member injection.
 */
package net.cyritro.campusdigital.hid.presentation.result;

public interface HidResultReaderActivity_GeneratedInjector {
  void injectHidResultReaderActivity(HidResultReaderActivity hidResultReaderActivity);
}
