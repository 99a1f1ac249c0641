package app.dispatch6;

/**
 * What one ad request asks the ad server for: the slot, and the format whose section of the
 * response holds the ad ("standard_320x50", "fullscreen", "rewarded", ...). When the response has
 * no section for the format, a mediation section is looked for as long as mediation is enabled,
 * which it is unless a caller turns it off.
 */
public final class AdRequestParams {

    public final int slotId;

    public final String format;

    public boolean mediationEnabled = true;

    public AdRequestParams(int slotId, String format) {
        this.slotId = slotId;
        this.format = format;
    }
}
