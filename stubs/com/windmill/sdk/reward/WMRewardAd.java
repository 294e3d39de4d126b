// Stand-in for the ToBid/WindMill rewarded video (com.windmill.sdk.reward.WMRewardAd): no ads exist here, so a show reports start, end, reward and close, each posted to the main thread.
package com.windmill.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import java.util.HashMap;

public class WMRewardAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String id;
    private WMRewardAdListener listener;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) { id = request.getPlacementId(); }

    public void setRewardedAdListener(WMRewardAdListener listener) { this.listener = listener; }

    public boolean isReady() { return ready; }

    /**
     * Loading always succeeds here after one main-thread post; the SDK fetches an ad and can
     * report onVideoAdLoadError instead.
     */
    public void loadAd() { handler.post(() -> { ready = true; if (listener != null) listener.onVideoAdLoadSuccess(id); }); }

    public void show(Activity activity, HashMap<String, String> options) {
        if (!ready) { handler.post(() -> { if (listener != null) listener.onVideoAdPlayError(new WindMillError(1, "ad not ready"), id); }); return; }
        ready = false;
        AdInfo info = new AdInfo(id);
        handler.post(() -> { if (listener != null) listener.onVideoAdPlayStart(info); });
        handler.post(() -> { if (listener != null) listener.onVideoAdPlayEnd(info); });
        handler.post(() -> { if (listener != null) listener.onVideoRewarded(info, new WMRewardInfo()); });
        handler.post(() -> { if (listener != null) listener.onVideoAdClosed(info); });
    }

    public void destroy() { handler.removeCallbacksAndMessages(null); ready = false; listener = null; }
}
