/*
 * Adapter whose description joins its fixed label and a key from AdSlotConfigHolder with "@".
 */
package ads.pangle;

import ads.base.AdSlotConfigHolder;
import ads.base.AdapterBase;

public final class PangleVideoSource extends AdapterBase {

    public final String label = "PangleVideo";

    @Override
    public String describe() {
        return label + "@" + AdSlotConfigHolder.buildKey("");
    }
}
