// Stand-in for the ToBid/WindMill rewarded-video request (com.windmill.sdk.reward.WMRewardAdRequest).
package com.windmill.sdk.reward;

import java.util.Map;

public class WMRewardAdRequest {
    private final String placementId;

    /**
     * Drops userId and options, which the SDK's request keeps.
     */
    public WMRewardAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }
    public String getPlacementId() { return placementId; }
}
