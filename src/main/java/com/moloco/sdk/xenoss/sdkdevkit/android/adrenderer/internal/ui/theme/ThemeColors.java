/*
 * Holds primary, the color long that AppTheme uses for the primary slots of both its dark and
 * light sets.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme;

import androidx.compose.ui.graphics.x_2;

public final class ThemeColors {
    public static final long primary = x_2.c(4294947584L);

    static {
        x_2.c(4290479868L);
        x_2.c(4284612846L);
        x_2.c(4281794739L);
        x_2.c(4278442693L);
        x_2.c(4282549748L);
    }
}
