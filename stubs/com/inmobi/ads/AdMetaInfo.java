// Stand-in for the InMobi SDK (com.inmobi, which no registry serves): it loads no ad and reports
// nothing. Loads answer on the main looper with NO_FILL; init reports success (a null error).
package com.inmobi.ads;

import org.json.JSONObject;

/** What InMobi tells about a loaded ad: its creative id and bid. */
public final class AdMetaInfo {
    private final String creativeID;
    private final JSONObject bidInfo;

    public AdMetaInfo(String creativeID, JSONObject bidInfo) {
        this.creativeID = creativeID;
        this.bidInfo = bidInfo;
    }

    public String getCreativeID() { return creativeID; }

    public JSONObject getBidInfo() { return bidInfo; }

    public double getBid() {
        return bidInfo == null ? 0.0 : bidInfo.optDouble("bidValue", 0.0);
    }
}
