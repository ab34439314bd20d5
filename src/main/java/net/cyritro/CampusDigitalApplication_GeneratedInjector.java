package net.cyritro;

/**
 * Entry point used by the singleton component to inject the application.
 */
public interface CampusDigitalApplication_GeneratedInjector {
  /**
   * Fills the application's injected fields from the singleton component's bindings.
   */
  void injectCampusDigitalApplication(CampusDigitalApplication campusDigitalApplication);
}
