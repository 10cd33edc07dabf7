package com.ixdario.fido.sdk;

import androidx.annotation.NonNull;

/**
 * Told when the user pulls the list down (or the code starts a refresh) and new data should be
 * fetched. The layout stays in its refreshing state until finishRefresh is called.
 */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
