package com.ixdario.fido.sdk;

import androidx.annotation.NonNull;

/**
 * {@link vq0} under its plain name.
 */
public interface OnRefreshListener extends vq0 {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
