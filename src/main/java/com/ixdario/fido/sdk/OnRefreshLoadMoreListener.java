package com.ixdario.fido.sdk;

import androidx.annotation.NonNull;

/**
 * {@link wq0} under its plain name.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, wq0 {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
