/*
 * Holds three nullable Unit callbacks; the shorter constructors can set only onSkip.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import actions.UnitAction;
import kotlin.Unit;
import of.Callback;

import org.jetbrains.annotations.Nullable;

public final class PlayerCallbacks {

    @Nullable
    public final Callback<Unit> onSkip;

    @Nullable
    public final Callback<Unit> onClose;

    @Nullable
    public final Callback<Unit> onMute;

    public PlayerCallbacks() {
        this(null, 7);
    }

    public PlayerCallbacks(@Nullable Callback<Unit> onSkip, @Nullable Callback<Unit> onClose, @Nullable Callback<Unit> onMute) {
        this.onSkip = onSkip;
        this.onClose = onClose;
        this.onMute = onMute;
    }

    public PlayerCallbacks(UnitAction action, int i) {
        // The lowest bit of i forces onSkip to null; i 0 keeps action, and the no-argument
        // constructor's 7 leaves all three null.
        this((i & 1) != 0 ? null : action, null, null);
    }
}
