package net.cyritro.payments;

public final class BuildConfig {
  public static final String FLAVOR = "pro";
}
