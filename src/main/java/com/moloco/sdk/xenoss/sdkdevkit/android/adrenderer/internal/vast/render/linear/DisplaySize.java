/*
 * Computes the screen size once, in density-independent units, and exposes it as a shared
 * constant. The static initialiser reads a packed long from M.d_2, splits it into two values with
 * c and d, and divides each by the system display density.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

import android.content.res.Resources;

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEvents;

import org.jetbrains.annotations.NotNull;

public final class DisplaySize {

    /** Screen size in density-independent units. */
    @NotNull
    public static final UserEvents.Interaction.OffsetPosition SCREEN_SIZE;

    static {
        int type = M.d_2.e;
        long packedSize = M.d_2.b;
        // Each part is narrowed to int before the float division, so a value of 1080 with density
        // 2.625 gives 411.43. The density comes from Resources.getSystem(), the system-wide
        // metrics, not those of any activity.
        float width = (float)((int)M.d_2.c(packedSize)) / Resources.getSystem().getDisplayMetrics().density;
        float height = (float)((int)M.d_2.d(packedSize)) / Resources.getSystem().getDisplayMetrics().density;
        // Built in a static block, so the value is fixed when the class loads and later density or
        // display changes are not reflected.
        SCREEN_SIZE = new UserEvents.Interaction.OffsetPosition(width, height);
    }
}
