// Stand-in for the ToBid/WindMill rewarded video (com.windmill.sdk.reward.WMRewardAd): no ads exist here, so a show reports start, end, reward and close, each posted to the main thread.
package com.windmill.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import java.util.HashMap;

public class WMRewardAd {
    private final Handler h = new Handler(Looper.getMainLooper());
    private final String id;
    private WMRewardAdListener l;
    private boolean ready;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) { id = request.getPlacementId(); }

    public void setRewardedAdListener(WMRewardAdListener listener) { l = listener; }

    public boolean isReady() { return ready; }

    public void loadAd() { h.post(() -> { ready = true; if (l != null) l.onVideoAdLoadSuccess(id); }); }

    public void show(Activity activity, HashMap<String, String> options) {
        if (!ready) { h.post(() -> { if (l != null) l.onVideoAdPlayError(new WindMillError(1, "ad not ready"), id); }); return; }
        ready = false;
        AdInfo info = new AdInfo(id);
        h.post(() -> { if (l != null) l.onVideoAdPlayStart(info); });
        h.post(() -> { if (l != null) l.onVideoAdPlayEnd(info); });
        h.post(() -> { if (l != null) l.onVideoRewarded(info, new WMRewardInfo()); });
        h.post(() -> { if (l != null) l.onVideoAdClosed(info); });
    }

    public void destroy() { h.removeCallbacksAndMessages(null); ready = false; l = null; }
}
