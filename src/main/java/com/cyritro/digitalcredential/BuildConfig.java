package com.cyritro.digitalcredential;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.cyritro.digitalcredential";
  public static final String BUILD_TYPE = "prod_release";
  public static final String URL_BASE = "https://api-manager.example/";
  public static final String ENVIRONMENT = "pro";
  public static final String CERT_NAME = "unipro";
  public static final String VERSION_NAME = "6.4.0";
}
