/*
 * Declares the callbacks a VAST renderer reports through: the four inherited interfaces plus a
 * single completion signal.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ArrowLineBrush;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.BaseActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.MoveFilter;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionGoNextAction;

public interface VastRenderCallbacks extends CompanionGoNextAction, MoveFilter, BaseActivity, ArrowLineBrush {
    /**
     * Takes no arguments, so it reports only that rendering finished, with no result or error
     * attached.
     */
    void onRenderComplete();
}
