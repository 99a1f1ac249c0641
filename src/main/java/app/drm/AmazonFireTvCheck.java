/*
 * Sets a flag once at class load: true only when GestureListener's manufacturer matches one value
 * and its model matches either of two.
 */
package app.drm;

import device.GestureListener;
import quirks.DeviceQuirk;

public final class AmazonFireTvCheck implements DeviceQuirk {
    public static final boolean isFireTv;

    static {
        isFireTv = "Amazon".equals(GestureListener.manufacturer) && ("AFTM".equals(GestureListener.model) || "AFTB".equals(GestureListener.model));
    }
}
