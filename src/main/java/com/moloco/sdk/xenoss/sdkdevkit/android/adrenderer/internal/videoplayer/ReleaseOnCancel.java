/*
 * A Kotlin one-argument function that, when invoked, passes its stored PlaybackReadyListener to
 * the stored player's o method and returns bf.o_2.a. It pairs with PlaybackReadyListener, which
 * makes the same call when the player reaches state 3.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.videoplayer;

import com.google.android.exoplayer2.z_2;

public final class ReleaseOnCancel implements kotlin.jvm.functions.Function1 {
    public final z_2 player;
    public final PlaybackReadyListener listener;

    public ReleaseOnCancel(z_2 player, PlaybackReadyListener listener) {
        this.player = player;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object arg) {
        // A null argument passes the cast. An object that is not a Throwable throws
        // ClassCastException before o is called.
        Throwable cause = (Throwable) arg;
        PlaybackReadyListener readyListener = listener;
        this.player.o(readyListener);
        return bf.o_2.a;
    }
}
