/*
 * Lookup table from each MraidOrientation constant's ordinal to a fixed case number: Portrait 1,
 * Landscape 2 and None 3. This keeps switches over orientation independent of declaration order. A
 * constant missing at run time is skipped and its slot stays 0.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid;

public final class OrientationSwitchMap {
    public static final int[] $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$mraid$MraidOrientation;

    static {
        int[] map = new int[MraidOrientation.values().length];
        try {
            map[MraidOrientation.Portrait.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MraidOrientation.Landscape.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[MraidOrientation.None.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$mraid$MraidOrientation = map;
    }
}
