/*
 * Stand-in for the mPaaS Nebula H5 container (not served): a custom pull-down header (the app supplies none).
 */
package com.alipay.mobile.nebula.view;

public interface H5PullHeaderView {
}
