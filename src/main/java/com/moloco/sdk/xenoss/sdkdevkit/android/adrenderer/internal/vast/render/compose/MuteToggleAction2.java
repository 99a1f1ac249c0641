/*
 * Builds a click handler that calls onSkip once playback progress is Completed; otherwise it
 * reports the opposite of the muted value captured at construction.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ProgressState2;
import kotlin.Unit;
import of.Callback;
import functions.FilterPredicate;

public final class MuteToggleAction2 implements Callback {
    public final boolean muted;
    public final FilterPredicate onMuteChanged;
    public final Callback onSkip;
    public final ProgressState2 state;

    public MuteToggleAction2(ProgressState2 progressState, Callback onSkip, FilterPredicate onMuteChanged, boolean muted) {
        this.state = progressState;
        this.onSkip = onSkip;
        this.onMuteChanged = onMuteChanged;
        this.muted = muted;
    }

    @Override // of.Callback
    public final Object invoke() {
        if (this.state instanceof ProgressState2.Completed) {
            this.onSkip.invoke();
        } else {
            // muted is fixed per instance: with muted true, every call sends false, however many
            // times the handler runs.
            this.onMuteChanged.invoke(Boolean.valueOf(!this.muted));
        }
        return Unit.INSTANCE;
    }
}
