// Stand-in for the ToBid/WindMill banner view (com.windmill.sdk.banner.WMBannerView): an empty placeholder frame that reports loaded and shown, each posted to the main thread.
package com.windmill.sdk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.windmill.sdk.models.AdInfo;

public class WMBannerView extends FrameLayout {
    private final Handler h = new Handler(Looper.getMainLooper());
    private WMBannerAdListener l;

    public WMBannerView(Context c) { super(c); }
    public WMBannerView(Context c, AttributeSet a) { super(c, a); }

    public void setAdListener(WMBannerAdListener listener) { l = listener; }

    public void loadAd(WMBannerAdRequest request) {
        String id = request.getPlacementId();
        h.post(() -> { if (l != null) l.onAdLoadSuccess(id); });
        h.post(() -> { if (l != null) l.onAdShown(new AdInfo(id)); });
    }

    public void destroy() { h.removeCallbacksAndMessages(null); l = null; removeAllViews(); }
}
