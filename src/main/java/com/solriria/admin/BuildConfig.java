package com.solriria.admin;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.solriria.admin";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "HuaWei";
  public static final int VERSION_CODE = 450;
  public static final String VERSION_NAME = "4.5.0";
  public static final String HOST_NAME = "https://api.app.example/interface?method=";
  public static final String MH5_NAME = "https://mh5.app.example/#/";
  public static final String SHOP_NAME = "https://shop.app.example";
}
