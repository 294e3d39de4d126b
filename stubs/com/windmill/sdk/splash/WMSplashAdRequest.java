// Stand-in for the ToBid/WindMill splash ad request (com.windmill.sdk.splash.WMSplashAdRequest).
package com.windmill.sdk.splash;

import java.util.Map;

public class WMSplashAdRequest {
    private final String placementId;
    private boolean disableAutoHideAd;
    private String appTitle, appDesc;

    /**
     * userId and options are dropped in this stub, unlike the SDK's request, which keeps them.
     */
    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
    public String getPlacementId() { return placementId; }
    public boolean isDisableAutoHideAd() { return disableAutoHideAd; }
    public boolean getDisableAutoHideAd() { return disableAutoHideAd; }
    public void setDisableAutoHideAd(boolean disableAutoHideAd) { this.disableAutoHideAd = disableAutoHideAd; }
    public String getAppTitle() { return appTitle; }
    public void setAppTitle(String appTitle) { this.appTitle = appTitle; }
    public String getAppDesc() { return appDesc; }
    public void setAppDesc(String appDesc) { this.appDesc = appDesc; }
}
