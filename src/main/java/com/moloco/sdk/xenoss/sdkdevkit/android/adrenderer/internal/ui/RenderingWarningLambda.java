/*
 * Holds the text, layout and modifier for one MediationParser.RenderingWarning call and replays
 * that call each time invoke receives a Composer, then returns Unit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.g_2;
import androidx.compose.ui.layout.c_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RenderingWarningLambda implements Function2 {
    public final String text;
    public final c_2 layout;
    public final g_2 modifier;
    public final int changedFlags;

    public RenderingWarningLambda(String text, c_2 layout, g_2 modifier, int changedFlags) {
        this.text = text;
        this.layout = layout;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // The changed value is only cast and read, never used. The stored flags with bit 0 set (2
        // becomes 3) go through Dc.a_2.K instead.
        MediationParser.RenderingWarning(this.text, this.layout, this.modifier, (Composer) composer, Dc.a_2.K(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
