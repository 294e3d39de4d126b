// Stand-in for the ToBid/WindMill splash ad (com.windmill.sdk.splash.WMSplashAd): no ads exist here, so it reports loaded and shown, then closed five seconds later (a splash's usual time), posted to the main thread.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import com.windmill.sdk.models.AdInfo;

public class WMSplashAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WMSplashAdRequest req;
    private final WMSplashAdListener listener;
    private boolean ready;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) { req = request; this.listener = listener; }

    public boolean isReady() { return ready; }

    public void loadAdAndShow(ViewGroup container) {
        String id = req.getPlacementId();
        AdInfo info = new AdInfo(id);
        handler.post(() -> { ready = true; if (listener != null) listener.onSplashAdSuccessLoad(id); });
        handler.post(() -> { if (listener != null) listener.onSplashAdSuccessPresent(info); });
        handler.postDelayed(() -> { if (listener != null) listener.onSplashClosed(info, null); }, 5000);
    }
}
