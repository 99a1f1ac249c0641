/*
 * Creates an ExoPlayer whose renderers factory enables decoder fallback and uses a SqlBuilder
 * codec selector, then hands the player to an optional configure hook before returning it.
 */
package com.bramerel.edit.collage.collage;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;

import app.compat.SqlBuilder;
import app.dispatch.QueryFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerFactoryKt {
    public static final @NotNull ExoPlayer createPlayer(@NotNull Context context, @Nullable QueryFunction configure) {
        DefaultRenderersFactory builder = new DefaultRenderersFactory(context);
        builder.setEnableDecoderFallback(true);
        builder.setMediaCodecSelector(new SqlBuilder(15));

        ExoPlayer player = new ExoPlayer.Builder(context, builder).build();

        // A null hook is allowed, and the player is returned as built.
        if (configure != null) {
            configure.invoke(player);
        }
        return player;
    }
}
