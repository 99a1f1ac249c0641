package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.g_2;
import kotlin.Unit;
import com.moloco.sdk.internal.ortb.model.AdMarkup;
import of.a_2;
import of.p_2;

/**
 * Captures every InlineInstall argument so the composable can run again with a new composer; all
 * fields are fixed at construction.
 */
public final class InlineInstallLambda implements p_2 {
    public final InlineInstallAdState state;
    public final g_2 modifier;
    public final a_2 onSkip;
    public final boolean enabled;
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final AdMarkup adMarkup;
    public final a_2 onClose;
    public final int changedFlags;

    public InlineInstallLambda(InlineInstallAdState state, g_2 modifier, a_2 onSkip, boolean enabled, long firstColor, long secondColor, long thirdColor, AdMarkup adMarkup, a_2 onClose, int changedFlags) {
        this.state = state;
        this.modifier = modifier;
        this.onSkip = onSkip;
        this.enabled = enabled;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.thirdColor = thirdColor;
        this.adMarkup = adMarkup;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // Arguments are passed in constructor order. The incoming changed value is only unboxed,
        // which throws on null or a non-Integer. The stored flags are passed with the low bit set,
        // e.g. 0 becomes 1.
        InlineInstallScreen.InlineInstall(this.state, this.modifier, this.onSkip, this.enabled, this.firstColor, this.secondColor, this.thirdColor, this.adMarkup, this.onClose, (Composer) composer, Dc.a_2.K(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
