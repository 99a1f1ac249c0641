package drm.session;

import device.DeviceQuirk;

import platform.AudioConfig;

public final class AmazonDeviceCheck implements DeviceQuirk {

    /**
     * Computed once when the class loads. It is true only for an "Amazon" manufacturer with model
     * "AFTM" or "AFTB".
     */
    public static final boolean IS_AFFECTED_DEVICE;

    static {
        boolean affected = false;
        if ("Amazon".equals(AudioConfig.MANUFACTURER)) {
            String model = AudioConfig.MODEL;
            if ("AFTM".equals(model) || "AFTB".equals(model)) {
                affected = true;
            }
        }
        IS_AFFECTED_DEVICE = affected;
    }
}
