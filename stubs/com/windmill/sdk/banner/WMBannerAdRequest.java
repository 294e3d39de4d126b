// Stand-in for the ToBid/WindMill banner request (com.windmill.sdk.banner.WMBannerAdRequest).
package com.windmill.sdk.banner;

import java.util.Map;

public class WMBannerAdRequest {
    private final String placementId;

    /**
     * Drops userId and options, which the SDK's request keeps.
     */
    public WMBannerAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
    public String getPlacementId() { return placementId; }
}
