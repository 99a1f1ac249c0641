/*
 * Holds the arguments for LabelContent.render and replays them, in constructor order, each time
 * invoke receives a composer.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import kotlin.jvm.functions.Function2;
import of.Callback;
import app.util3.AppHelpers;

public final class LabelRenderLambda implements Function2 {
    public final androidx.compose.ui.g_2 content;
    public final String state;
    public final long value;
    public final Callback actions;
    public final int changed;

    public LabelRenderLambda(androidx.compose.ui.g_2 content, String state, long onClick, Callback actions, int changed) {
        this.content = content;
        this.state = state;
        // The onClick argument is kept under the name value and forwarded in the third position.
        this.value = onClick;
        this.actions = actions;
        this.changed = changed;
    }

    @Override // of.BiFunction
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing 1 sets the lowest bit whatever changed holds; for example, changed 6 gives
        // spreadBits(7).
        int i = AppHelpers.spreadBits(changed | 1);
        LabelContent.render(content, state, value, actions, composer, i);
        return kotlin.Unit.INSTANCE;
    }
}
