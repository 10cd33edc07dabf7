package com.ixdario.fido.sdk;

/**
 * Another name for {@link OnRefreshLoadMoreListener}: refresh and load-more on a
 * {@link RefreshLayout}.
 */
public interface RefreshLoadMoreListener extends OnRefreshLoadMoreListener {
}
