package com.dalvafen.eseecloud30;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.generalcomp.paisan";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "派视安";
  public static final int VERSION_CODE = 346;
  public static final String VERSION_NAME = "3.3.22";
}
