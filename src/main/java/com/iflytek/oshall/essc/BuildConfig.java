package com.iflytek.oshall.essc;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.iflytek.oshall.essc";
  public static final String BUILD_TYPE = "release";
  public static final String ELECTRONIC_SOCIAL_IV = "<ELECTRONIC_SOCIAL_IV>";
  public static final String ELECTRONIC_SOCIAL_KEY = "<ELECTRONIC_SOCIAL_KEY>";
}
