/*
 * One-argument callback that starts the helper's cut-out on each call and returns Unit.
 */
package com.bramerel.edit.neweditor.blureffect;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import launcher.CoroutineLauncher;

public final class StartCutOutListener implements Function1 {
    public final BlurEffectHelper helper;

    public StartCutOutListener(BlurEffectHelper helper) {
        this.helper = helper;
    }

    /**
     * The argument must be a Boolean or the cast throws; its value does not affect what happens.
     */
    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).getClass();
        BlurEffectHelper blurEffectHelper = this.helper;
        blurEffectHelper.startCutOut();
        return Unit.INSTANCE;
    }
}
