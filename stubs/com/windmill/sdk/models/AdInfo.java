// Stand-in for the ToBid/WindMill ad SDK's ad info (com.windmill.sdk.models.AdInfo): carries the placement id.
package com.windmill.sdk.models;

public class AdInfo {
    private final String placementId;

    public AdInfo(String placementId) { this.placementId = placementId; }
    public String getPlacementId() { return placementId; }
}
