/*
 * Draws a button's content for a boolean toggle, passing the stored callback and a PlayPauseLabel
 * lambda to ButtonKt.b, unless the change flags and the composer allow skipping.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import androidx.compose.material.ButtonKt;
import kotlin.Unit;
import of.Callback;
import app.functions.Callback2;

public final class ButtonContentLambda implements Callback2 {
    public final Callback<Unit> content;

    public ButtonContentLambda(Callback<Unit> callback) {
        this.content = callback;
    }

    @Override // of.Callback2
    public final Object invoke(Object toggled, Object composerArg, Object changedArg) {
        boolean booleanValue = ((Boolean) toggled).booleanValue();
        androidx.compose.runtime.f_2 composer = (androidx.compose.runtime.f_2) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 6) == 0) {
            intValue |= composer.a(booleanValue) ? 4 : 2;
        }
        // Example: flags 16 with composer.a returning false become 18, and 18 & 19 equals 18, so
        // composer.g() then decides whether composer.z runs instead of the draw.
        if ((intValue & 19) == 18 && composer.g()) {
            composer.z();
        } else {
            ButtonKt.b(this.content, false, null, androidx.compose.runtime.internal.a_2.b(composer, -1487526992, new PlayPauseLabel(booleanValue)), composer, 510);
        }
        return Unit.INSTANCE;
    }
}
