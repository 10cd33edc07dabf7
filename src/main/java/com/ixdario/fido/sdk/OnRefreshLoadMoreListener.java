package com.ixdario.fido.sdk;

import androidx.annotation.NonNull;

/**
 * {@link wq0} under its plain name, receiving the layout as a {@link RefreshLayout}.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, wq0 {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);

    @Override
    default void onLoadMore(@NonNull iy0 refreshLayout) {
        onLoadMore((RefreshLayout) refreshLayout);
    }
}
