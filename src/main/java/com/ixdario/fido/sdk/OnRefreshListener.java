package com.ixdario.fido.sdk;

import androidx.annotation.NonNull;

/**
 * {@link vq0} under its plain name, receiving the layout as a {@link RefreshLayout}.
 */
public interface OnRefreshListener extends vq0 {
    void onRefresh(@NonNull RefreshLayout refreshLayout);

    @Override
    default void onRefresh(@NonNull iy0 refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }
}
