/*
 * Hilt calls injectHidFragmentInfo to supply a HidFragmentInfo with its dependencies.
 */
package net.cyritro.campusdigital.hid.presentation;

public interface HidFragmentInfo_GeneratedInjector {
  void injectHidFragmentInfo(HidFragmentInfo hidFragmentInfo);
}
