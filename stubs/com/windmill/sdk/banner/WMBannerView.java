// Stand-in for the ToBid/WindMill banner view (com.windmill.sdk.banner.WMBannerView): an empty placeholder frame that reports loaded and shown, each posted to the main thread.
package com.windmill.sdk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.windmill.sdk.models.AdInfo;

public class WMBannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WMBannerAdListener listener;

    public WMBannerView(Context context) { super(context); }
    public WMBannerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdListener(WMBannerAdListener listener) { this.listener = listener; }

    public void loadAd(WMBannerAdRequest request) {
        String id = request.getPlacementId();
        handler.post(() -> { if (listener != null) listener.onAdLoadSuccess(id); });
        handler.post(() -> { if (listener != null) listener.onAdShown(new AdInfo(id)); });
    }

    public void destroy() { handler.removeCallbacksAndMessages(null); listener = null; removeAllViews(); }
}
