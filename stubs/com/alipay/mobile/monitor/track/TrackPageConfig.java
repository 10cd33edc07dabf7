/*
 * Stand-in for the mPaaS tracking SDK (not served): what a page tells the automatic page tracker about itself.
 */
package com.alipay.mobile.monitor.track;

import java.util.Map;

public interface TrackPageConfig {

    String getPageSpmId();

    boolean isTrackPage();

    Map<String, String> getExtParam();
}
