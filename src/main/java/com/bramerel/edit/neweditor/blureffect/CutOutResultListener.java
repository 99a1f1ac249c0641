/*
 * Callback run when a cut-out finishes: it marks the helper's cut-out as done, supplies a
 * placeholder matting result if none exists yet, and cancels the cut-out job.
 */
package com.bramerel.edit.neweditor.blureffect;

import com.lanbetec.matting.MattingResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.Job;

public final class CutOutResultListener implements Function1 {
    public final BlurEffectHelper helper;

    public CutOutResultListener(BlurEffectHelper helper) {
        this.helper = helper;
    }

    /**
     * The argument must be an Integer or the cast throws; its value is not otherwise used.
     */
    @Override
    public final Object invoke(Object obj) {
        ((Integer) obj).getClass();
        BlurEffectHelper blurEffectHelper = this.helper;
        blurEffectHelper.cutOutDone = true;
        // A result that is already set is kept; only a missing one is replaced by a Success
        // holding two blank images, followed by a rerender.
        if (blurEffectHelper.mattingResult == null) {
            blurEffectHelper.mattingResult = new MattingResult.Success(BlurEffectHelper.blankImage(), BlurEffectHelper.blankImage());
            blurEffectHelper.rerender();
        }
        Job job = blurEffectHelper.cutOutJob;
        if (job != null) {
            // Passing null cancels the job without a specific cause.
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        return Unit.INSTANCE;
    }
}
