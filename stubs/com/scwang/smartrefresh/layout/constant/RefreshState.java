/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the states the layout goes
 * through and tells its footer about.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    ReleaseToRefresh,
    ReleaseToLoad,
    Refreshing,
    Loading,
    RefreshFinish,
    LoadFinish
}
