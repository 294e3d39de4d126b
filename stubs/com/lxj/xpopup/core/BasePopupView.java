// Stand-in for XPopup's popup base (com.lxj.xpopup.core.BasePopupView; the library is on JitPack only): shown as a full-screen dimmed overlay on the Activity's content frame.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {
    private boolean created, shown;
    public boolean destroyOnDismiss;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x80000000);
        setClickable(true); // the overlay takes the touches meant for the screen below
    }

    protected int getImplLayoutId() { return 0; }
    protected void onCreate() {}
    protected void onDismiss() {}

    /** The view the impl layout is inflated into. */
    protected ViewGroup getContentHost() { return this; }

    public boolean isShow() { return shown; }

    public BasePopupView show() {
        if (shown) return this;
        Context c = getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        if (!(c instanceof Activity)) throw new IllegalStateException("a popup needs an Activity context");
        ((ViewGroup) ((Activity) c).findViewById(android.R.id.content)).addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shown = true;
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), getContentHost(), true);
            onCreate();
        }
        return this;
    }

    public void dismiss() {
        if (!shown) return;
        shown = false;
        if (getParent() instanceof ViewGroup p) p.removeView(this);
        onDismiss();
        if (destroyOnDismiss) { getContentHost().removeAllViews(); created = false; }
    }
}
