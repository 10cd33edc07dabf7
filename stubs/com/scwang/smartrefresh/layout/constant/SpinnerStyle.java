/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): how a header or footer moves
 * while the list is pulled. This stand-in draws no pull animation, so the value is only reported.
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The footer moves up with the list. */
    Translate
}
