/*
 * No-argument action that flips the mute flag captured when it was built. It passes the new flag
 * to onMuteChanged, then writes a new ButtonState into mutedState that keeps the old position and
 * size, and finally passes that state with an action to onStateChanged. Because muted is final,
 * each instance toggles in the same direction every time it runs.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.events.interaction.ButtonSize;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.events.interaction.ButtonState;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.events.interaction.OffsetPosition;

/**
 * Action for toggling mute state.
 */
public final class MuteToggleAction implements kotlin.jvm.functions.Function0 {
  public final kotlin.jvm.functions.Function1 onMuteChanged;
  public final boolean muted;
  public final kotlin.jvm.functions.Function2 onStateChanged;

  public final androidx.compose.runtime.S_2 mutedState;


  public MuteToggleAction(kotlin.jvm.functions.Function1 onMuteChanged, boolean muted, kotlin.jvm.functions.Function2 onStateChanged, androidx.compose.runtime.S_2 mutedState) {
    this.onMuteChanged = onMuteChanged;
    this.muted = muted;
    this.onStateChanged = onStateChanged;
    this.mutedState = mutedState;
  }

  @Override
  public final Object invoke() {
    boolean wasMuted = muted;
    Boolean newMuted = !wasMuted;
    onMuteChanged.invoke(newMuted);
    // For muted=true the stored action is MUTE and the action reported below is UNMUTE; for
    // muted=false it is the reverse.
    ButtonState.ButtonAction buttonAction = wasMuted ? ButtonState.ButtonAction.MUTE : ButtonState.ButtonAction.UNMUTE;
    androidx.compose.runtime.S_2 state = mutedState;
    OffsetPosition position = ((ButtonState) state.getValue()).position;
    ButtonSize buttonSize = ((ButtonState) state.getValue()).size;
    ButtonState.ButtonAction reportedAction = wasMuted ? ButtonState.ButtonAction.UNMUTE : ButtonState.ButtonAction.MUTE;
    state.setValue(new ButtonState(buttonAction, position, buttonSize));
    // The state is read back after setValue, so the callback receives the instance that was just
    // stored.
    onStateChanged.invoke((ButtonState) mutedState.getValue(), reportedAction);
    return bf.o_2.a;
  }
}
