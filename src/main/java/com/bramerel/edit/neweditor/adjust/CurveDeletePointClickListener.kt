/*
 * Deletes the selected tone-curve point. The first and last points are refused with a toast, and
 * so is any removal once the curve is at its minimum point count. Otherwise the point is removed,
 * the selection is cleared and the view redrawn. The step is then recorded on the helper and the
 * delete icon's alpha is updated.
 */
package com.bramerel.edit.neweditor.adjust

import android.view.View
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding
import toast.ToastUtil
import app.cache.util.ColorResolver
import utils.DensityUtils
import views.isAttached

class CurveDeletePointClickListener(
    private val curveHelper: CurveHelper,
    private val binding: EditorCurvePanelBinding
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val toneCurveView = binding.toneCurveView
        // The first and last points are not removed
        if (toneCurveView.selectedIndex == 0 || toneCurveView.selectedIndex == toneCurveView.curPoints.size - 1) {
            ToastUtil.show(
                DensityUtils.dpToPx(209f),
                (ColorResolver.getString(2131886399))
            )
        } else {
            if (binding.toneCurveView.hasSelection() && binding.toneCurveView.isAtMinPoints) {
                ToastUtil.show(DensityUtils.dpToPx(209f), ColorResolver.getString(2131886368))
            } else if (binding.toneCurveView.hasSelection()) {
                (toneCurveView).run {
                    // The bounds check guards removeAt. If the index is out of range nothing is
                    // removed, but the step is still recorded below.
                    if (selectedIndex >= 0 && selectedIndex < curPoints.size) {
                        curPoints.removeAt(selectedIndex)
                        selectedIndex = -1
                        pointsChanged = true
                        invalidate()
                    }
                }

                // When the view is not attached, a helper closure is launched first, before the
                // step is recorded.
                val launchInScope = toneCurveView.isAttached
                if (!launchInScope) {
                    curveHelper.launchInScope(CurveHelperInitClosure3x10x1(curveHelper))
                }
                curveHelper.recordToneCurveStep(toneCurveView)

                // Full opacity needs a remaining selection and more than the minimum points;
                // otherwise the icon is dimmed to half.
                val alpha =
                    if (!binding.toneCurveView.isAtMinPoints && binding.toneCurveView.hasSelection()) 1.0f else 0.5f
                binding.toolIconFirst.alpha = alpha
            }
        }
    }
}
