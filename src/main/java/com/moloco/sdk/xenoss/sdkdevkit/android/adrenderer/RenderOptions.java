package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer;

import com.moloco.sdk.internal.ortb.model.AdMarkupConfig;
import com.moloco.sdk.internal.ortb.model.CreativeConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.ComposeViewFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastComposables;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Options for configuring an ad, such as auto-play, skippability, countdown and style.
 */
public final class RenderOptions implements AdParams {

    /**
     * Indicates whether the ad autoplays.
     */
    public final boolean autoPlay;

    /**
     * Indicates whether the ad is skippable.
     */
    @Nullable
    public final Boolean skippable;

    /**
     * Countdown length in seconds.
     */
    public final int countdownSeconds;

    /**
     * Delay in seconds.
     */
    public final int delaySeconds;

    /**
     * Duration in seconds.
     */
    public final int durationSeconds;

    /**
     * Indicates whether the ad is muted.
     */
    public final boolean muted;

    /**
     * Indicates whether the ad is in fullscreen mode.
     */
    public final boolean fullscreen;

    /**
     * The style configuration for the ad.
     */
    @NotNull
    public final ComposeViewFactory style;

    /**
     * The creative configuration for the ad.
     */
    @Nullable
    public final CreativeConfig creative;

    /**
     * The ad markup configuration for the ad.
     */
    @Nullable
    public final AdMarkupConfig adMarkup;

    /**
     * Constructor for `RenderOptions`.
     */
    public RenderOptions(
            boolean autoPlay,
            @Nullable Boolean skippable,
            int countdownSeconds,
            int delaySeconds,
            int durationSeconds,
            boolean muted,
            boolean fullscreen,
            @NotNull ComposeViewFactory style,
            @Nullable CreativeConfig creative,
            @Nullable AdMarkupConfig adMarkup
    ) {
        // Values are stored without range checks, so negative or zero second counts pass through
        // unchanged. Skippable has three states, and null stays distinct from false.
        this.autoPlay = autoPlay;
        this.skippable = skippable;
        this.countdownSeconds = countdownSeconds;
        this.delaySeconds = delaySeconds;
        this.durationSeconds = durationSeconds;
        this.muted = muted;
        this.fullscreen = fullscreen;
        this.style = style;
        this.creative = creative;
        this.adMarkup = adMarkup;
    }

    /**
     * Default constructor for `RenderOptions`.
     */
    public RenderOptions() {
        // Defaults are autoplay on, skippable unset, 5 seconds each for countdown, delay and
        // duration, unmuted and not fullscreen. Style comes from createVastConfig with every
        // argument null, and creative and markup are absent.
        this(true, null, 5, 5, 5, false, false, VastComposables.createVastConfig(null, null, null, null, null, null, null, null, 2047), null, null);
    }
}
