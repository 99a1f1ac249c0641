package com.bramerel.edit.collage.collage;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.y_2;

import app.dispatch4.ActionDispatcher;
import app.stats.GeneralUtils;
import app.player.PlayerBundleHelper;

/**
 * Builds an ExoPlayer and lets an optional dispatcher configure it before it is returned.
 */
public final class PlayerFactory {
    public static final y_2 createPlayer(Context context, ActionDispatcher actionDispatcher) {
        androidx.media3.exoplayer.k_2 renderersConfig = new androidx.media3.exoplayer.k_2(context);
        renderersConfig.c = true;
        renderersConfig.d = new PlayerBundleHelper(25);
        ExoPlayer.b_2 builder = new ExoPlayer.b_2(context, new androidx.media3.exoplayer.n_2(renderersConfig), new androidx.media3.exoplayer.o_2(context));
        // The builder may only be used once
        GeneralUtils.ensureState(!builder.s);
        builder.s = true;
        y_2 exoPlayer = new y_2(builder);
        // A null dispatcher just skips the extra setup.
        if (actionDispatcher != null) {
            actionDispatcher.invoke(exoPlayer);
        }
        return exoPlayer;
    }
}
