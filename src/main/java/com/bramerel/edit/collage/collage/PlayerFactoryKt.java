package com.bramerel.edit.collage.collage;

import android.content.Context;

import androidx.media3.exoplayer.C_2;
import androidx.media3.exoplayer.ExoPlayer;

import app.compat.SqlBuilder;
import app.dispatch.QueryFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerFactoryKt {
    /**
     * configure is optional. When it is null, the player is returned exactly as built.
     */
    public static final @NotNull C_2 createPlayer(@NotNull Context context, @Nullable QueryFunction configure) {
        androidx.media3.exoplayer.k_2 builder = new androidx.media3.exoplayer.k_2(context);
        builder.c = true;
        builder.d = new SqlBuilder(15);

        C_2 player = new ExoPlayer.b_2(context, builder).a();

        // The callback runs before the return, so the caller receives a player that is already
        // configured.
        if (configure != null) {
            configure.invoke(player);
        }
        return player;
    }
}
