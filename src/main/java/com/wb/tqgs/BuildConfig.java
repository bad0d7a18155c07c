package com.wb.tqgs;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.wb.tqgs.vivo";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "out_vivo_pay_4W_vivo_ad";
  public static final int VERSION_CODE = 1020;
  public static final String VERSION_NAME = "1.0.2";
}
