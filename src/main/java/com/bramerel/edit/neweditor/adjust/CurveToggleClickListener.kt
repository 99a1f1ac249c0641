/*
 * Removes the selected tone-curve point when the tool is tapped. It refuses with a toast for the
 * first and last points, and also when the curve is already at its minimum point count. After a
 * removal it reapplies the curve unless the curve is the default, reports the change to the helper
 * and dims the opacity control when no removable point stays selected.
 */
package com.bramerel.edit.neweditor.adjust

import android.view.View
import app.util5.ViewUtils
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding
import app.handler.ToastHelper
import utils.DensityUtils
import resources.Strings

class CurveToggleClickListener(
    val helper: CurveHelper,
    val binding: EditorCurvePanelBinding
) : (View) -> Unit {

    override fun invoke(it: View) {
        val curveView = binding.toneCurveView
        val index = curveView.selectedIndex
        if (index == 0 || index == curveView.curPoints.size - 1) {
            // the first and last points are not removable
            val message = Strings.getString(2131886456)
            ToastHelper.show(DensityUtils.dp(209.0f), message)
        } else {
            val toneCurveView = binding.toneCurveView
            if (toneCurveView.hasSelection() && toneCurveView.isAtMinPoints()) {
                val message = Strings.getString(2131886423)
                ToastHelper.show(DensityUtils.dp(209.0f), message)
            } else if (toneCurveView.hasSelection()) {
                // remove the selected point
                val selected = toneCurveView.selectedIndex
                // The bounds check keeps removeAt from throwing; the selection is then cleared and
                // pointsChanged set before the view is invalidated.
                if (selected >= 0 && selected < toneCurveView.curPoints.size) {
                    toneCurveView.curPoints.removeAt(toneCurveView.selectedIndex)
                    toneCurveView.selectedIndex = -1
                    toneCurveView.pointsChanged = true
                    toneCurveView.invalidate()
                }

                // The curve is reapplied through launchUpdate only when it differs from the
                // default, but onCurveChanged runs in both cases.
                if (!ViewUtils.isDefaultCurve(toneCurveView)) {
                    helper.launchUpdate { helper.applyCurve() }
                }
                helper.onCurveChanged(toneCurveView)

                val enabled = when {
                    !toneCurveView.isAtMinPoints() && toneCurveView.hasSelection() -> {
                        true
                    }
                    else -> {
                        false
                    }
                }

                binding.opacity.alpha = if (enabled) 1.0f else 0.5f
            }
        }
    }
}
