/*
 * Builds a lookup table from each StaticAdError constant's ordinal to a fixed case number, so
 * switch statements over that enum branch on 1 to 4 rather than on declaration order.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors;

public final class ErrorTypeSwitchMap {
    public static final int[] $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$StaticAdError;

    static {
        int[] map = new int[StaticAdError.values().length];
        try {
            // Each entry is guarded, so a constant absent at run time raises NoSuchFieldError.
            // That entry is then skipped and its slot stays 0, which matches no case.
            map[StaticAdError.STATIC_AD_UNKNOWN_ERROR.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[StaticAdError.STATIC_AD_WEBVIEW_DATA_WITH_DEFAULT_BASE_URL_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[StaticAdError.STATIC_AD_WEBVIEW_RECEIVED_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[StaticAdError.STATIC_AD_WEBVIEW_RENDER_PROCESS_GONE_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$moloco$sdk$xenoss$sdkdevkit$android$adrenderer$internal$errors$StaticAdError = map;
    }
}
