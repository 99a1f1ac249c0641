/*
 * Top-level composable lambda for the VAST player screen. It captures the ad view model, a
 * duration, the player callbacks, a render-state tracker and eight slot factories, each a
 * BiFunction that takes a composer and a changed int and returns the composable for one part of
 * the screen. When invoked it either skips, or calls AppTheme.AppThemeContent with a content
 * argument obtained from a_2.b, given the composer, a fixed integer and a new VastRenderLambda
 * holding all captured values. Those values are handed over in the constructor's argument order,
 * which VastRenderLambda must match.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import androidx.compose.runtime.Composer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.AppTheme;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ViewVisibilityTracker2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ProgressState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VastUiState;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.AdViewModel;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.interaction.buttons.ButtonState;
import coroutine.Payload;
import kotlin.Unit;
import functions.BiFunction;
import of.Callback;
import functions.ElevenArgFunction;
import functions.FilterPredicate;
import functions.FiveArgFunction;
import functions.SevenArgFunction;
import functions.SixArgFunction;
import kotlinx.coroutines.flow.C_2;

public final class VastRenderContent implements BiFunction {
    /**
     * Forwarded as VastRenderLambda's last argument.
     */
    public final ViewVisibilityTracker2 renderState;

    /**
     * Top bar factory: given a composer and changed flags, it yields a function taking an e_2
     * value, two booleans, a ButtonState and ButtonAction handler, a boolean callback, then the
     * composer and flags.
     */
    public final BiFunction<Composer, Integer, SevenArgFunction<androidx.compose.foundation.layout.e_2, Boolean, Boolean, BiFunction<? super ButtonState, ? super ButtonState.ButtonAction, Unit>, FilterPredicate<? super Boolean, Unit>, Composer, Integer, Unit>> topBar;

    /**
     * Bottom bar factory; its result takes an e_2 value, two booleans, a Callback, a ButtonState
     * callback, another boolean, two Payload values and a second Callback, before the composer and
     * flags.
     */
    public final BiFunction<Composer, Integer, ElevenArgFunction<androidx.compose.foundation.layout.e_2, Boolean, Boolean, Callback<Unit>, FilterPredicate<? super ButtonState, Unit>, Boolean, Payload, Payload, Callback<Unit>, Composer, Integer, Unit>> bottomBar;

    /**
     * Same type as bottomBar and overlay, so swapping these three still compiles without error;
     * only the argument order tells them apart.
     */
    public final BiFunction<Composer, Integer, ElevenArgFunction<androidx.compose.foundation.layout.e_2, Boolean, Boolean, Callback<Unit>, FilterPredicate<? super ButtonState, Unit>, Boolean, Payload, Payload, Callback<Unit>, Composer, Integer, Unit>> sheet;

    public final BiFunction<Composer, Integer, ElevenArgFunction<androidx.compose.foundation.layout.e_2, Boolean, Boolean, Callback<Unit>, FilterPredicate<? super ButtonState, Unit>, Boolean, Payload, Payload, Callback<Unit>, Composer, Integer, Unit>> overlay;

    /**
     * Its result receives a C_2 of AdViewModel.AdItem rather than a fixed state, plus a
     * ButtonState callback and a Callback.
     */
    public final BiFunction<Composer, Integer, SevenArgFunction<androidx.compose.foundation.layout.e_2, Boolean, C_2<? extends AdViewModel.AdItem>, FilterPredicate<? super ButtonState, Unit>, Callback<Unit>, Composer, Integer, Unit>> flowContent;

    /**
     * Smallest signature of the slots: the result takes an e_2 value, a boolean and a
     * ProgressState, with no callbacks.
     */
    public final BiFunction<Composer, Integer, FiveArgFunction<androidx.compose.foundation.layout.e_2, Boolean, ProgressState, Composer, Integer, Unit>> sideEffect;

    public final PlayerCallbacks callback;

    /**
     * The result receives the full VastUiState and two Callback values.
     */
    public final BiFunction<Composer, Integer, SixArgFunction<androidx.compose.foundation.layout.e_2, VastUiState, Callback<Unit>, Callback<Unit>, Composer, Integer, Unit>> transition;

    /**
     * The result receives a boolean, a ProgressState, a boolean callback and a Callback.
     */
    public final BiFunction<Composer, Integer, SevenArgFunction<androidx.compose.foundation.layout.e_2, Boolean, ProgressState, FilterPredicate<? super Boolean, Unit>, Callback<Unit>, Composer, Integer, Unit>> dialog;
    /**
     * Passed on unchanged to VastRenderLambda.
     */
    public final long durationMillis;
    public final AdViewModel ad;

    /**
     * Each slot factory arrives with wildcard bounds and is stored through a raw BiFunction cast.
     * That unchecked conversion relies on the caller supplying functions with the declared
     * parameter types; a mismatch surfaces only as a ClassCastException when a slot is used.
     */
    public VastRenderContent(
            AdViewModel adViewModel,
            long durationMillis,
            BiFunction<? super Composer, ? super Integer, ? extends SevenArgFunction<? super androidx.compose.foundation.layout.e_2, ? super Boolean, ? super Boolean, ? super BiFunction<? super ButtonState, ? super ButtonState.ButtonAction, Unit>, ? super FilterPredicate<? super Boolean, Unit>, ? super Composer, ? super Integer, Unit>> topBar,
            BiFunction<? super Composer, ? super Integer, ? extends ElevenArgFunction<? super androidx.compose.foundation.layout.e_2, ? super Boolean, ? super Boolean, ? super Callback<Unit>, ? super FilterPredicate<? super ButtonState, Unit>, ? super Boolean, ? super Payload, ? super Payload, ? super Callback<Unit>, ? super Composer, ? super Integer, Unit>> bottomBar,
            BiFunction<? super Composer, ? super Integer, ? extends ElevenArgFunction<? super androidx.compose.foundation.layout.e_2, ? super Boolean, ? super Boolean, ? super Callback<Unit>, ? super FilterPredicate<? super ButtonState, Unit>, ? super Boolean, ? super Payload, ? super Payload, ? super Callback<Unit>, ? super Composer, ? super Integer, Unit>> sheet,
            BiFunction<? super Composer, ? super Integer, ? extends ElevenArgFunction<? super androidx.compose.foundation.layout.e_2, ? super Boolean, ? super Boolean, ? super Callback<Unit>, ? super FilterPredicate<? super ButtonState, Unit>, ? super Boolean, ? super Payload, ? super Payload, ? super Callback<Unit>, ? super Composer, ? super Integer, Unit>> overlay,
            BiFunction<? super Composer, ? super Integer, ? extends SevenArgFunction<? super androidx.compose.foundation.layout.e_2, ? super Boolean, ? super C_2<? extends AdViewModel.AdItem>, ? super FilterPredicate<? super ButtonState, Unit>, ? super Callback<Unit>, ? super Composer, ? super Integer, Unit>> flowContent,
            PlayerCallbacks playerCallbacks,
            BiFunction<? super Composer, ? super Integer, ? extends FiveArgFunction<? super androidx.compose.foundation.layout.e_2, ? super Boolean, ? super ProgressState, ? super Composer, ? super Integer, Unit>> sideEffect,
            BiFunction<? super Composer, ? super Integer, ? extends SixArgFunction<? super androidx.compose.foundation.layout.e_2, ? super VastUiState, ? super Callback<Unit>, ? super Callback<Unit>, ? super Composer, ? super Integer, Unit>> transition,
            BiFunction<? super Composer, ? super Integer, ? extends SevenArgFunction<? super androidx.compose.foundation.layout.e_2, ? super Boolean, ? super ProgressState, ? super FilterPredicate<? super Boolean, Unit>, ? super Callback<Unit>, ? super Composer, ? super Integer, Unit>> dialog,
            ViewVisibilityTracker2 renderState) {
        this.ad = adViewModel;
        this.durationMillis = durationMillis;
        this.topBar = (BiFunction) topBar;
        this.bottomBar = (BiFunction) bottomBar;
        this.sheet = (BiFunction) sheet;
        this.overlay = (BiFunction) overlay;
        this.flowContent = (BiFunction) flowContent;
        this.callback = playerCallbacks;
        this.sideEffect = (BiFunction) sideEffect;
        this.transition = (BiFunction) transition;
        this.dialog = (BiFunction) dialog;
        this.renderState = renderState;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Only the low two bits of changed are examined below. When they equal 2 and getSkipping
        // is true, composition is skipped; values 0, 1 or 3 always compose.
        int changed = ((Number) changedArg).intValue();
        // Compose the content unless nothing changed and the composer allows skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            // Fields are copied into locals before VastRenderLambda is built, and it receives them
            // in the constructor's order, not in the order the fields are declared.
            BiFunction sideEffect = this.sideEffect;
            BiFunction transition = this.transition;
            BiFunction topBar = this.topBar;
            BiFunction bottomBar = this.bottomBar;
            BiFunction sheet = this.sheet;
            BiFunction overlay = this.overlay;
            BiFunction flowContent = this.flowContent;
            BiFunction dialog = this.dialog;
            ViewVisibilityTracker2 renderState = this.renderState;
            AdViewModel adViewModel = this.ad;
            long durationMillis = this.durationMillis;
            PlayerCallbacks playerCallbacks = this.callback;
            // The false argument and the flag 48 are the same on every call, and a new
            // VastRenderLambda is created on each composing pass.
            AppTheme.AppThemeContent(false,
                    androidx.compose.runtime.internal.a_2.b(
                            composer,
                            -791297765,
                            new VastRenderLambda(adViewModel, durationMillis, topBar, bottomBar, sheet, overlay, flowContent, playerCallbacks, sideEffect, transition, dialog, renderState)),
                    composer,
                    48);
        } else {
            // Skipping leaves the previously composed content in place; none of the factories is
            // invoked, and Unit is still returned.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
