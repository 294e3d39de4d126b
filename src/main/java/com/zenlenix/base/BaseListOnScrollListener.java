/*
 * Scroll listener that calls onLoadMore once when the list stops with its last adapter row
 * visible, unless a load is already running or the last page was reached. The subclass must clear
 * the loading flag through setLoading(false) when a load ends.
 */
package com.zenlenix.base;

import android.widget.AbsListView;

public abstract class BaseListOnScrollListener implements AbsListView.OnScrollListener {
    /**
     * 是否为最后一页(不再加载)
     */
    private boolean isLastPage = false;
    /**
     * 加载中的状态
     */
    private boolean isLoading = false;

    private int lastItemIndex;


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With a footer, getAdapter returns the wrapping adapter, whose count includes the footer.
        // For example, 20 rows plus a footer give a count of 21, so the check passes when position
        // 20 is visible.
        if (scrollState == SCROLL_STATE_IDLE
                && lastItemIndex == view.getAdapter().getCount() - 1
                && !isLoading && !isLastPage) {
            isLoading = true;
            onLoadMore();
        }

    }

    /**
     * 加载更多重写的方法
     */
    public abstract void onLoadMore();

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, first 10 and 5 visible give a last visible index of 14.
        lastItemIndex = firstVisibleItem + visibleItemCount - 1;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public boolean isLastPage() {
        return isLastPage;
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }
}
