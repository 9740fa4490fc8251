/*
 * Holds the build settings read across the app: debug and logging switches, application id, build
 * type, flavor, version code and name, and the base addresses used for signalling, API calls and
 * the website.
 */
package com.welvivio.kaoyan;

public final class AppConfig {
  /**
   * Because the flags come from a method call rather than a literal, they are not compile-time
   * constants, so the compiler does not inline them where they are used.
   */
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final boolean ENABLE_LOG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.welvivio.kaoyan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "prod";
  public static final int VERSION_CODE = 77;
  public static final String VERSION_NAME = "3.1.2";

  public static final String SIGNAL_URL = "https://signal.app-backend.example/";
  public static final String API_BASE_URL = "https://apiwebsite.app-backend.example/exam/api/";
  public static final String WEBSITE_URL = "http://www.app-site.example";
}
