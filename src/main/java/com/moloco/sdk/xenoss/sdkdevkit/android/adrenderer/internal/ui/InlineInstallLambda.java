/*
 * Captures every argument of one InlineInstallScreen.InlineInstall call so that the call can be
 * replayed later as a two-argument function of a Composer and an Integer. The constructor stores
 * each value as given. Each invoke passes the values back in the same order, adds the supplied
 * composer, and returns Unit.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.g_2;
import kotlin.Unit;
import com.moloco.sdk.internal.ortb.model.AdMarkup;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class InlineInstallLambda implements Function2 {
    public final InlineInstallAdState state;
    public final g_2 modifier;
    public final Function0 onSkip;
    public final boolean enabled;
    public final long firstColor;
    public final long secondColor;
    public final long thirdColor;
    public final AdMarkup adMarkup;
    public final Function0 onClose;
    /**
     * These flags are never forwarded as received; invoke sets their lowest bit first.
     */
    public final int changedFlags;

    public InlineInstallLambda(InlineInstallAdState state, g_2 modifier, Function0 onSkip, boolean enabled, long firstColor, long secondColor, long thirdColor, AdMarkup adMarkup, Function0 onClose, int changedFlags) {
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
        // The changed argument is only cast to Integer, which throws if it is something else, and
        // its value is not used. The stored flags, with bit 0 forced on (4 becomes 5, 5 stays 5),
        // go through Dc.a_2.K before reaching the screen.
        InlineInstallScreen.InlineInstall(this.state, this.modifier, this.onSkip, this.enabled, this.firstColor, this.secondColor, this.thirdColor, this.adMarkup, this.onClose, (Composer) composer, Dc.a_2.K(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
