/*
 * Finishes a cut-out run: it records that cut-out is done, stores a blank matting result if none
 * has arrived, and cancels the helper's cut-out job; the invoked value is ignored.
 */
package com.bramerel.edit.neweditor.blureffect;

import com.lanbetec.matting.MattingResult;

import kotlin.Unit;

import kotlinx.coroutines.Job;

import functions.FilterPredicate;

public final class CutOutCallback implements FilterPredicate {
    public final BlurEffectHelper helper;

    public CutOutCallback(BlurEffectHelper blurEffectHelper) {
        this.helper = blurEffectHelper;
    }

    @Override // functions.FilterPredicate
    public final Object invoke(Object value) {
        BlurEffectHelper blurEffectHelper = this.helper;
        blurEffectHelper.cutOutDone = true;
        // With no result yet, a Success built from two blank images is stored and the view
        // rerendered.
        if (blurEffectHelper.mattingResult == null) {
            blurEffectHelper.mattingResult = new MattingResult.Success(BlurEffectHelper.blankImage(), BlurEffectHelper.blankImage());
            blurEffectHelper.rerender();
        }
        Job job = blurEffectHelper.cutOutJob;
        if (job != null) {
            // A null cause lets the job use the default cancellation exception.
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        return Unit.INSTANCE;
    }
}
