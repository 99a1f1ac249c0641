/*
 * Computes a flag once, when the class loads. It is true only for one exact, case-sensitive
 * manufacturer literal combined with model "AFTM" or "AFTB".
 */
package drm.session;

import device.DeviceQuirk;

import android.os.Build;

public final class AmazonDeviceCheck implements DeviceQuirk {

    public static final boolean IS_AFFECTED_DEVICE;

    static {
        boolean affected = false;
        // equals is called on the literal, so a null MANUFACTURER or MODEL gives false rather than
        // throwing.
        if ("Amazon".equals(Build.MANUFACTURER)) {
            String model = Build.MODEL;
            if ("AFTM".equals(model) || "AFTB".equals(model)) {
                affected = true;
            }
        }
        IS_AFFECTED_DEVICE = affected;
    }
}
