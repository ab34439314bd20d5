package net.cyritro.campusdigital;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "net.cyritro.campusdigital.uin";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "campusnorte";

  public static final int VERSION_CODE = 3;

  public static final String VERSION_NAME = "2.0.1";

  public static final String ENTITY_ID = "00000000-0000-0000-0000-000000000000";

  public static final boolean FORCE_UPDATE = true;

  public static final String NAME = "Campus Norte";
}
