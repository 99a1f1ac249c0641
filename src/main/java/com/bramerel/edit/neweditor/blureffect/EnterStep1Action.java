/*
 * No-argument callback that calls the blur helper's rerender and returns Unit, for code expecting
 * a Kotlin Function0.
 */
package com.bramerel.edit.neweditor.blureffect;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EnterStep1Action implements Function0 {
    public final BlurEffectHelper helper;

    public EnterStep1Action(BlurEffectHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object invoke() {
        BlurEffectHelper blurEffectHelper = this.helper;
        blurEffectHelper.rerender();
        return Unit.INSTANCE;
    }
}
