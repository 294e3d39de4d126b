/*
 * Base fragment for list pages that holds a CommonListOnLoadListener; when the view is destroyed
 * it releases the listener and drops the reference.
 */
package com.zenlenix.base;

/**
 *  <p>
 *  此类提供对列表样式的通用样式 (页面状态控制)
 */
public class BaseCommonListFragment extends BaseFragment {

    /**保存操作对象为{@link CommonListOnLoadListener}*/
    protected CommonListOnLoadListener<? extends BaseListViewAdapter, Page<?>> mCommonListOnLoadListener;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCommonListOnLoadListener != null) {
            mCommonListOnLoadListener.release();
            mCommonListOnLoadListener = null;
        }
    }
}
