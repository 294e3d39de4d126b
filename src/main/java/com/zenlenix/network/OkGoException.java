/*
 * Unchecked exception for a non-SUCCESS reply; it carries the parsed LzyResponse so errorAction
 * can read state and msg, plus a replaceable click handler.
 */
package com.zenlenix.network;

public class OkGoException extends IllegalStateException {
    private LzyResponse lzyResponse;

    private OnErrorClick mOnErrorClick;

    public OkGoException(LzyResponse lzyResponse){
        this.lzyResponse = lzyResponse;
        // Starts with a no-op handler, so getOnErrorClick returns non-null until it is set to
        // null.
        mOnErrorClick = new OnErrorClick() {
            @Override
            public void onClick() {

            }
        };

    }

    public LzyResponse getLzyResponse() {
        return lzyResponse;
    }

    public OnErrorClick getOnErrorClick() {
        return mOnErrorClick;
    }

    public void setOnErrorClick(OnErrorClick onErrorClick) {
        mOnErrorClick = onErrorClick;
    }

    public interface OnErrorClick{
        void onClick();
    }
}
