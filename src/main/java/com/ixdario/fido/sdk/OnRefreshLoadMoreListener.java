package com.ixdario.fido.sdk;

import androidx.annotation.NonNull;

/**
 * Told both when the list is refreshed and when the user reaches the end and the next page should
 * be loaded. The layout stays in its loading state until finishLoadMore is called.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
