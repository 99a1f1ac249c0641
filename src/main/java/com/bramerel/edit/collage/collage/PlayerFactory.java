/*
 * Builds an ExoPlayer with decoder fallback and a custom codec selector, then lets an optional
 * dispatcher configure it before the player is returned.
 */
package com.bramerel.edit.collage.collage;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import app.dispatch4.ActionDispatcher;
import app.player.PlayerBundleHelper;

public final class PlayerFactory {
    public static final ExoPlayer createPlayer(Context context, ActionDispatcher actionDispatcher) {
        DefaultRenderersFactory renderersConfig = new DefaultRenderersFactory(context);
        // With fallback on, ExoPlayer tries the next capable decoder if the first one fails to
        // initialize, rather than failing playback.
        renderersConfig.setEnableDecoderFallback(true);
        renderersConfig.setMediaCodecSelector(new PlayerBundleHelper(25));
        // DefaultMediaSourceFactory lets the player build media sources from plain MediaItems
        // without the caller supplying a factory.
        ExoPlayer.Builder builder = new ExoPlayer.Builder(context, renderersConfig, new DefaultMediaSourceFactory(context));
        // The builder may only be used once; build() checks it.
        ExoPlayer exoPlayer = builder.build();
        // A null dispatcher skips the extra setup; otherwise it receives the player before the
        // caller does.
        if (actionDispatcher != null) {
            actionDispatcher.invoke(exoPlayer);
        }
        return exoPlayer;
    }
}
