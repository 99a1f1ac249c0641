/*
 * Suspend callback that recomputes the helper's tone curve value through
 * CurveHelper.updateToneCurveValue.
 */
package com.bramerel.edit.neweditor.adjust

internal class CurveHelperInitClosure3x10x1(private val helper: CurveHelper) : suspend () -> Unit {
    override suspend fun invoke() {
        CurveHelper.updateToneCurveValue(helper)
    }
}
