package com.ixdario.fido.sdk;

import android.os.Build;

/**
 * All checks compare against one value read once, when the class loads.
 */
public class AndroidVersion {
  public static final int DEFAULT_SDK_VERSION = Integer.MAX_VALUE;
  /**
   * The Android runtime version.
   * Parsed from Build.VERSION.SDK; DEFAULT_SDK_VERSION if that fails.
   */
  public static final int SDK_VERSION;

  static {
    // Fallback when SDK is missing or not a number: every isAtLeast check then returns true, and
    // every isBelow check and isAtMostApi10 return false.
    int _sdkVersion = DEFAULT_SDK_VERSION;
    try {
      // Build.VERSION.SDK is a string; a null or non-numeric value makes parseInt throw, and the
      // fallback stays.
      _sdkVersion = Integer.parseInt(Build.VERSION.SDK);
    } catch (Exception e) {
      // nop
    } finally {
      // Assigning in finally gives the final field exactly one value on every path.
      SDK_VERSION = _sdkVersion;
    }
  }

  /**
   * @return true if the api version is >= 10000; false otherwise.
   */
  public static boolean isAtLeastApi10000() {
    // The fallback value passes this check, so it returns true at least when parsing failed.
    return SDK_VERSION >= 10000;
  }

  public static int getSdkVersion() {
    return SDK_VERSION;
  }

  /**
   * @return true if the api version is < 3; false otherwise.
   */
  public static boolean isBelowApi3() {
    return SDK_VERSION < 3;
  }

  /**
   * @return true if the api version is < 4; false otherwise.
   */
  public static boolean isBelowApi4() {
    return SDK_VERSION < 4;
  }

  /**
   * @return true if the api version is < 5; false otherwise.
   */
  public static boolean isBelowApi5() {
    return SDK_VERSION < 5;
  }

  /**
   * @return true if the api version is >= 7; false otherwise.
   */
  public static boolean isAtLeastApi7() {
    return SDK_VERSION >= 7;
  }

  /**
   * @return true if the api version is < 8; false otherwise.
   */
  public static boolean isBelowApi8() {
    return SDK_VERSION < 8;
  }

  /**
   * @return true if the api version is < 9; false otherwise.
   */
  public static boolean isBelowApi9() {
    return SDK_VERSION < 9;
  }

  /**
   * @return true if the api version is < 10; false otherwise.
   */
  public static boolean isBelowApi10() {
    return SDK_VERSION < 10;
  }

  /**
   * @return true if the api version is < 11; false otherwise.
   */
  public static boolean isBelowApi11() {
    return SDK_VERSION < 11;
  }

  /**
   * @return true if the api version is < 12; false otherwise.
   */
  public static boolean isBelowApi12() {
    return SDK_VERSION < 12;
  }

  /**
   * @return true if the api version is < 13; false otherwise.
   */
  public static boolean isBelowApi13() {
    return SDK_VERSION < 13;
  }

  /**
   * @return true if the api version is < 14; false otherwise.
   */
  public static boolean isBelowApi14() {
    return SDK_VERSION < 14;
  }

  /**
   * @return true if the api version is < 15; false otherwise.
   */
  public static boolean isBelowApi15() {
    return SDK_VERSION < 15;
  }

  /**
   * @return true if the api version is < 21; false otherwise.
   */
  public static boolean isBelowApi21() {
    return SDK_VERSION < 21;
  }

  /**
   * @return true if the api version is < 23; false otherwise.
   */
  public static boolean isBelowApi23() {
    return SDK_VERSION < 23;
  }

  /**
   * @return true if the api version is >= 3; false otherwise.
   */
  public static boolean isAtLeastApi3() {
    return SDK_VERSION >= 3;
  }

  /**
   * @return true if the api version is >= 4; false otherwise.
   */
  public static boolean isAtLeastApi4() {
    return SDK_VERSION >= 4;
  }

  /**
   * @return true if the api version is >= 7; false otherwise.
   */
  public static boolean isAtLeastApi7Version() {
    // Same test as isAtLeastApi7.
    return SDK_VERSION >= 7;
  }

  /**
   * @return true if the api version is >= 5; false otherwise.
   */
  public static boolean isAtLeastApi5() {
    return SDK_VERSION >= 5;
  }

  /**
   * @return true if the api version is >= 8; false otherwise.
   */
  public static boolean isAtLeastApi8() {
    return SDK_VERSION >= 8;
  }

  /**
   * @return true if the api version is >= 9; false otherwise.
   */
  public static boolean isAtLeastApi9() {
    return SDK_VERSION >= 9;
  }

  /**
   * @return true if the api version is >= 10; false otherwise.
   */
  public static boolean isAtLeastApi10() {
    return SDK_VERSION >= 10;
  }

  public static boolean isAtMostApi10() {
    // Inclusive, unlike the isBelow checks: level 10 returns true here.
    return SDK_VERSION <= 10;
  }

  /**
   * @return true if the api version is >= 11; false otherwise.
   */
  public static boolean isAtLeastApi11() {
    return SDK_VERSION >= 11;
  }

  /**
   * @return true if the api version is >= 12; false otherwise.
   */
  public static boolean isAtLeastApi12() {
    return SDK_VERSION >= 12;
  }

  /**
   * @return true if the api version is >= 13; false otherwise.
   */
  public static boolean isAtLeastApi13() {
    return SDK_VERSION >= 13;
  }

  /**
   * @return true if the api version is >= 14; false otherwise.
   */
  public static boolean isAtLeastApi14() {
    return SDK_VERSION >= 14;
  }

  /**
   * @return true if the api version is >= 15; false otherwise.
   */
  public static boolean isAtLeastApi15() {
    return SDK_VERSION >= 15;
  }

  /**
   * @return true if the api version is >= 16; false otherwise.
   */
  public static boolean isAtLeastApi16() {
    return SDK_VERSION >= 16;
  }

  /**
   * @return true if the api version is >= 17; false otherwise.
   */
  public static boolean isAtLeastApi17() {
    return SDK_VERSION >= 17;
  }

  /**
   * @return true if the api version is >= 19; false otherwise.
   */
  public static boolean isAtLeastApi19() {
    return SDK_VERSION >= 19;
  }
}
