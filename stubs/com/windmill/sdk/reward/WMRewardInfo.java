// Stand-in for the ToBid/WindMill reward result (com.windmill.sdk.reward.WMRewardInfo): always rewarded, with a fresh transaction id.
package com.windmill.sdk.reward;

import java.util.UUID;

public class WMRewardInfo {
    private final String transId = UUID.randomUUID().toString();

    public boolean isReward() { return true; }
    public String getTransId() { return transId; }
}
