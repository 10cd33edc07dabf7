package com.ixdario.fido.sdk;

/**
 * The pull-to-refresh layout as its listeners and footer see it: ends a refresh or a load-more and
 * says whether more data can be loaded. Each call returns the layout.
 */
public interface RefreshLayout {
    /** Ends the running refresh after the given delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the running load-more after the given delay in milliseconds. */
    RefreshLayout finishLoadMore(int delayed);

    /** Ends the running load-more at once and marks that there is no more data to load. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** While true, pulling up or reaching the end loads nothing and the footer says so. */
    RefreshLayout setNoMoreData(boolean noMoreData);
}
