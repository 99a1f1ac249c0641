/*
 * Declares the callbacks a linear VAST render reports through. It adds completion, error and
 * mute-change events to four inherited interfaces.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.AdChoicesInfo;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ArrowLineBrush;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.BaseActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.MoveFilter;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.CrashLogger;

import org.jetbrains.annotations.NotNull;

public interface LinearAdListener extends CrashLogger, MoveFilter, BaseActivity, ArrowLineBrush {
    void onComplete();

    void onError(@NotNull AdChoicesInfo error);

    void setMuted(boolean muted);
}
