/*
 * An adapter whose id is fixed to "AdManagerVideo" when it is built, so every describe result
 * starts with that id.
 */
package app.ads;

import ads.base.AdSlotConfigHolder;
import ads.base.AdapterBase;

public final class AdManagerVideoSource extends AdapterBase {

    public final String adapterId;

    public AdManagerVideoSource() {
        this.adapterId = "AdManagerVideo";
    }

    /**
     * Joins the fixed adapter id and AdSlotConfigHolder.buildKey("") with "@".
     */
    @Override // ads.base.AdapterBase
    public final String describe() {
        return this.adapterId + "@" + AdSlotConfigHolder.buildKey("");
    }
}
