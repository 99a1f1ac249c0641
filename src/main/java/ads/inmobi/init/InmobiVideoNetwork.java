/*
 * Ad format named "InmobiVideo". Its tag joins that name, an "@" and whatever AdTagUtil.getSuffix
 * returns for an empty string.
 */
package ads.inmobi.init;

import adnetwork.AdFormat2;
import adnetwork.AdTagUtil;

import org.jetbrains.annotations.NotNull;

public final class InmobiVideoNetwork extends AdFormat2 {

    @NotNull
    public final String networkName;

    public InmobiVideoNetwork() {
        super();
        this.networkName = "InmobiVideo";
    }

    @Override
    @NotNull
    public final String getTag() {
        return this.networkName + "@" + AdTagUtil.getSuffix("");
    }
}
