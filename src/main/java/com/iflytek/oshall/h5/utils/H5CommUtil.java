/*
 * Static helpers for the H5 layer: building a javascript: call string, splitting a URL query into
 * a map, and checking whether a package is installed.
 */
package com.iflytek.oshall.h5.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class H5CommUtil {

  /**
   * 格式化h5调用方法
   * <p>
   * javascript:${method}(${params}); 根据该模板去调用
   */
  public static String formatJsMethod(String method, String params) {
    // For example, ("cb", "1") gives javascript:cb(1);, and a null params gives javascript:cb();.
    String callJsMethod = String.format("javascript:%s(%s);", method, params == null ? "" : params);
    return callJsMethod;
  }

  /**
   * 获取请求参数
   *
   * <p>
   * key1=value1&key2=value2
   */
  public static Map<String, String> getUrlParams(String link) {
    // Only the text between the first and second '?' is parsed, and values are kept undecoded. For
    // example, a?x=1&y&z=2=3 yields {x=1, z=2=3}: y has no '=' and is dropped, and a repeated key
    // keeps its last value.
    String[] split = link.split("[?]");

    if (split.length < 2) {
      return null;
    }
    Map<String, String> map = new HashMap<>();
    String[] split1 = split[1].split("[&]");
    for (String s : split1) {
      // The limit of 2 keeps any further '=' inside the value.
      String[] split2 = s.split("[=]", 2);
      if (split2.length == 2) {
        map.put(split2[0], split2[1]);
      }
    }

    return map;
  }

  /**
   * 判断手机内是否安装某某应用
   */
  public static boolean isMobileApp(Context context, String packageName) {
    PackageManager manager = context.getPackageManager();
    // Scans the whole installed-package list and compares names ignoring case.
    List<PackageInfo> pkgList = manager.getInstalledPackages(0);
    for (int i = 0; i < pkgList.size(); i++) {
      PackageInfo packageInfo = pkgList.get(i);
      if (packageInfo.packageName.equalsIgnoreCase(packageName))
        return true;
    }
    return false;
  }
}
