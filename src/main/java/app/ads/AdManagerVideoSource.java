package app.ads;

import adbase.AdSlotConfigHolder;
import adbase.AdapterBase;

public final class AdManagerVideoSource extends AdapterBase {

    public final String adapterId;

    public AdManagerVideoSource() {
        this.adapterId = "AdManagerVideo";
    }

    /**
     * Joins the fixed adapter id and AdSlotConfigHolder.describe("") with "@".
     */
    @Override // adbase.AdapterBase
    public final String getAdapterName() {
        return this.adapterId + "@" + AdSlotConfigHolder.describe("");
    }
}
