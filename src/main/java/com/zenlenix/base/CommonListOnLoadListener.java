/*
 * Runs a paged list inside a template layout. The constructor finds the refresh layout, the
 * ListView and the status panel, adds a text footer and registers itself as the list's scroll
 * listener. refresh restarts at page 1, and scrolling to the end loads the next page. Each load
 * subscribes to the Observable that GetDataFunction returns for pageNo. Page 1 replaces the
 * adapter list, later pages append, and pageNo advances after each page. The status panel shows
 * loading, empty, no-network, or error with retry. release drops the views and disposes the
 * current subscription.
 */
package com.zenlenix.base;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlenix.R;
import com.zenlenix.utils.Utils;
import com.zenlenix.view.SwipeRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 *  <p>
 *  此类提供对要展示列表的通用样式 (页面状态控制)
 */
public class CommonListOnLoadListener<A extends BaseListViewAdapter, P extends Page> extends BaseListOnScrollListener {


    /**
     * Returns the Observable for a 1-based page number. Emitted items reach onNext as P, so they
     * must be of the page type.
     */
    public GetDataFunction getDataFunction;
    public ImageView imgStatus;
    public LinearLayout layoutLoadingStatus;
    /**
     * 控件数据加载以及下拉刷新图标
     */
    public SwipeRefreshLayout swipeRefreshLayout;
    public ListView mListView;
    public TextView txtTips;
    public TextView txtRetryBtn;
    private final Context mContext;
    private A mAdapter;
    private TextView mFootView;
    private Animation mAnimator;
    /**
     * Set by release. onNext and onError return early once it is set, so late results touch no
     * released views.
     */
    private boolean isRelease = false;
    /**
     * Holds only the latest subscription, and release disposes it.
     */
    private Disposable mDisposable;


    /**
     * 定义初始页
     */
    public int pageNo = 1;
    /**
     * 控件所在的布局
     */
    public ViewGroup listLayout;

    public CommonListOnLoadListener(A adapter, ViewGroup listLayout, GetDataFunction getDataFunction) throws RuntimeException {
        this.getDataFunction = getDataFunction;
        this.mAdapter = adapter;
        this.listLayout = listLayout;

        // All three views are required. A missing one throws before any listener is attached.
        swipeRefreshLayout = listLayout.findViewById(R.id.layout_swipe_refresh_common_recycler);
        mListView = listLayout.findViewById(R.id.list_view);
        layoutLoadingStatus = listLayout.findViewById(R.id.layout_loading_status);
        if (swipeRefreshLayout == null || mListView == null || layoutLoadingStatus == null) {
            throw new RuntimeException("List layout 缺少布局，请检查通用模板");
        }

        imgStatus = layoutLoadingStatus.findViewById(R.id.img_status);
        txtTips = layoutLoadingStatus.findViewById(R.id.txt_tips);
        txtRetryBtn = layoutLoadingStatus.findViewById(R.id.txt_retry_btn);
        txtRetryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry restarts from page 1.
                refresh();
            }
        });
        if (imgStatus == null || txtTips == null || txtRetryBtn == null) {
            throw new RuntimeException("layoutLoadingStatus 缺少子控件，请检查通用模板");
        }

        // 刷新
        swipeRefreshLayout.setOnRefreshListener(this::refresh);

        // This context is used both for the network check and for building the footer.
        mContext = listLayout.getContext();

        Resources resources = mContext.getResources();
        mFootView = new TextView(mContext);
        mFootView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        mFootView.setGravity(Gravity.CENTER_HORIZONTAL);
        mFootView.setPadding(50, 50, 50, 50);
        mFootView.setTextSize(14);
        mFootView.setTextColor(resources.getColor(R.color.text_a));
        mFootView.setText("");
        // The footer is added as non-selectable. Because of it, the count seen by the scroll
        // listener includes this footer row.
        mListView.addFooterView(mFootView, null, false);

        mListView.setAdapter(adapter);
        // Registering this listener lets reaching the list end trigger onLoadMore through the base
        // class.
        mListView.setOnScrollListener(this);
    }

    public void setCanRefresh(boolean isCanRefresh) {
        swipeRefreshLayout.setEnabled(isCanRefresh);
    }

    /**
     * 从第一页重新加载数据
     */
    public void refresh() {
        // Clears any end-of-list or failure text. With pageNo at 1, the next result replaces the
        // list instead of appending.
        mFootView.setText("");
        pageNo = 1;
        onLoadMore();
    }

    public void release() {
        if (mListView != null) {
            mListView = null;
        }
        if (mAdapter != null) {
            mAdapter = null;
        }
        if (layoutLoadingStatus != null) {
            layoutLoadingStatus = null;
        }

        if (getDataFunction != null) {
            getDataFunction = null;
        }
        if (mFootView != null) {
            mFootView = null;
        }

        if (listLayout != null) {
            // Removes the list and status panel from the template layout before the reference is
            // dropped.
            listLayout.removeAllViews();
            listLayout = null;
        }
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        isRelease = true;
    }

    @Override
    public void onLoadMore() {
        // The offline check covers only the first page. A later page is still requested, and any
        // failure is shown in the footer by onError.
        if (pageNo == 1 && !Utils.isNetworkAvailable(mContext)) {
            setStatusNetworkException();
            // No request runs, so the pull-to-refresh spinner is stopped here.
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        // The callbacks below change views, so the returned Observable must deliver them on the
        // main thread.
        getDataFunction
                .get(pageNo)
                .subscribe(new Observer<P>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                        // The full loading panel appears only for the first page with an empty
                        // adapter. Refreshing over existing rows shows footer text instead.
                        if (pageNo == 1 && mAdapter.getList().size() == 0) {
                            setStatusLoading();
                        } else {
                            mFootView.setText("加载中...");
                        }
                    }

                    @Override
                    public void onNext(P entity) {
                        if (isRelease) return;
                        // Stops the spinning icon that setStatusLoading started.
                        if (mAnimator != null) {
                            imgStatus.clearAnimation();
                            mAnimator.cancel();
                        }
                        mAnimator = null;
                        layoutLoadingStatus.setVisibility(View.GONE);
                        // An empty first page shows the empty panel and hides the list.
                        if (pageNo == 1 && entity.getList().size() == 0) {
                            setStatusEmpty();
                            mListView.setVisibility(View.GONE);
                        } else {
                            setStatusSuccess();
                            //显示数据信息
                            mListView.setVisibility(View.VISIBLE);
                        }
                        if (pageNo == 1) {
                            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                                swipeRefreshLayout.setRefreshing(false);
                            }
                            mAdapter.setList(entity.getList());
                        } else {
                            mAdapter.addList(entity.getList());
                        }
                        // getLast is treated as the last page number. For example, with pageNo 2
                        // and last 3, more pages remain; with pageNo 3 and last 3, this is the
                        // last page and the end text is shown.
                        if (pageNo < entity.getLast()) {
                            setLastPage(false);
                        } else {
                            setLastPage(true);
                            mFootView.setText("一   已经没有啦   一");
                        }

                        // pageNo is incremented after the check, so the next load requests the
                        // following page. For example, page 1 with last 1 leaves pageNo at 2 and
                        // isLastPage true.
                        pageNo++;
                        mAdapter.notifyDataSetChanged();
                    }

                    /**
                     * Provides a mechanism for receiving push-based notification of errors.
                     * <p>
                     * After calling {@code onError}, an Observable may not call the observer's {@code onNext} or {@code onCompleted} methods.
                     */
                    @Override
                    public void onError(Throwable e) {
                        // The loading flag is cleared before the release check, so it is reset
                        // even after release.
                        e.printStackTrace();
                        setLoading(false);
                        if (isRelease) return;
                        if (mAnimator != null) {
                            imgStatus.clearAnimation();
                            mAnimator.cancel();
                        }
                        mAnimator = null;
                        // Only a first-page failure replaces the list with the error panel. A
                        // later failure keeps the rows and marks the footer, and scrolling to the
                        // end can try again.
                        if (pageNo == 1) {
                            setStatusLoadError();
                            if (mListView != null) {
                                mListView.setVisibility(View.GONE);
                            }
                        }
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        if (mFootView != null) {
                            mFootView.setText("加载失败");
                        }
                    }

                    /**
                     * Notifies that an {@link Observable} has finished sending push-based notifications.
                     * <p>
                     * The {@link Observable} will not call any more methods on the {@link Observer} after this method is called.
                     */
                    @Override
                    public void onComplete() {
                        // Only completion clears the loading flag on success. A source that emits
                        // but never completes blocks further scroll loads.
                        setLoading(false);
                    }
                });
    }

    public void setStatusSuccess() {
        // Every status setter returns silently once release has nulled the views.
        if (layoutLoadingStatus == null) return;
        layoutLoadingStatus.setVisibility(View.GONE);
    }

    public void setStatusLoading() {
        if (layoutLoadingStatus == null) return;
        if (imgStatus == null) return;
        if (txtTips == null) return;
        if (txtRetryBtn == null) return;

        layoutLoadingStatus.setVisibility(View.VISIBLE);
        imgStatus.setImageResource(R.drawable.loading_gif);
        txtTips.setText("数据加载中......");
        txtRetryBtn.setVisibility(View.INVISIBLE);

        // 旋转动画
        mAnimator = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        mAnimator.setInterpolator(lin);
        mAnimator.setDuration(1500);
        mAnimator.setRepeatCount(Animation.INFINITE);
        mAnimator.setFillAfter(true);
        imgStatus.setAnimation(mAnimator);
    }

    public void setStatusEmpty() {
        if (layoutLoadingStatus == null) return;
        if (imgStatus == null) return;
        if (txtTips == null) return;
        if (txtRetryBtn == null) return;

        layoutLoadingStatus.setVisibility(View.VISIBLE);
        imgStatus.setImageResource(R.drawable.not_data);
        txtTips.setText("暂无数据");
        txtRetryBtn.setVisibility(View.INVISIBLE);
    }

    public void setStatusNetworkException() {
        if (layoutLoadingStatus == null) return;
        if (imgStatus == null) return;
        if (txtTips == null) return;
        if (txtRetryBtn == null) return;

        layoutLoadingStatus.setVisibility(View.VISIBLE);
        imgStatus.setImageResource(R.drawable.no_network);
        txtTips.setText("没有网络，数据失联中");
        txtRetryBtn.setVisibility(View.INVISIBLE);
    }

    public void setStatusLoadError() {
        if (layoutLoadingStatus == null) return;
        if (imgStatus == null) return;
        if (txtTips == null) return;
        if (txtRetryBtn == null) return;

        layoutLoadingStatus.setVisibility(View.VISIBLE);
        imgStatus.setImageResource(R.drawable.not_data);
        txtTips.setText("遇到了错误，请重试");
        // Only the error state shows the retry button.
        txtRetryBtn.setVisibility(View.VISIBLE);
    }

    public interface GetDataFunction {
        Observable get(int pageNo);
    }
}
