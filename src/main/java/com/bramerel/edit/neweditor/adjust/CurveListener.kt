/*
 * Reacts to ToneCurveView callbacks for the curve panel: curve edits are applied to the photo
 * editor through the helper's launchInScope, a changed touch records a curve step, and point drags
 * toggle the panel's controls. Two AtomicReferences are shared with the caller: isMoving holds the
 * latest drag flag from onPointMoved, and isUsedCurveBefore holds whether the editor's filter uses
 * a tone curve, captured in onTouchStart and updated in later callbacks.
 */
package com.bramerel.edit.neweditor.adjust

import android.graphics.PointF
import com.lanbetec.photoeditor.view.ToneCurveView
import gallery.hidepictures.photovault.lockgallery.biz.setVisible
import gallery.hidepictures.photovault.lockgallery.biz.setVisibleInvisible
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding
import toast.ToastUtil
import util.dpToPx
import util.resString
import java.util.concurrent.atomic.AtomicReference

class CurveListener(
    private val isMoving: AtomicReference<Boolean?>,
    private val helper: CurveHelper,
    private val binding: EditorCurvePanelBinding,
    private val isUsedCurveBefore: AtomicReference<Boolean?>,
) :
    ToneCurveView.CurveChangeListener {
    override fun onPointLimitReached() {
        val currentTime = System.currentTimeMillis()
        // Show the toast at most once every two seconds
        if (currentTime - helper.lastUpdateTime >= 2000L) {
            // Storing the time restarts the window, so with toasts at 0 ms, 1000 ms and 2500 ms,
            // only the first and third show; the timestamp lives on the helper.
            helper.lastUpdateTime = currentTime
            ToastUtil.show(209f.dpToPx(), 2131886485.resString())
        }
    }

    override fun onCurveUpdated() {
        helper.launchInScope {
            val makeToneCurve = CurveHelper.buildToneCurveValue(binding.toneCurveView)
            val wasUsingCurve = isUsedCurveBefore.get()
            helper.photoEditor.applyToneCurve(makeToneCurve)
            // Null counts as not moving; during a drag only the curve is applied, and the filter
            // check and icon update wait for an update made with the flag cleared.
            if (isMoving.get() != true) {
                val filterProperty = helper.photoEditor.getFilterProperty()
                filterProperty.useToneCurve()
                isUsedCurveBefore.set(filterProperty.useToneCurve())
                binding.toolIconSecond.setVisible(filterProperty.useToneCurve())
            }
        }
    }

    override fun onTouchEnd(changed: Boolean) {
        if (changed) {
            helper.recordToneCurveStep(binding.toneCurveView)
        }
        val filterProperty = helper.photoEditor.getFilterProperty()
        filterProperty.useToneCurve()
        // Here isUsedCurveBefore can only be raised to true; onTouchStart overwrites it at the
        // next touch.
        if (filterProperty.useToneCurve()) {
            if (isUsedCurveBefore.get() != true) {
                isUsedCurveBefore.set(filterProperty.useToneCurve())
            }
        }
        binding.toolIconSecond.setVisible(filterProperty.useToneCurve())
        binding.toolIconFirst.apply {
            // With five points, selected index 0 or 4 gives 0.5 and index 2 gives 1.
            val selectedIndex = binding.toneCurveView.selectedIndex
            // Fully opaque only when a point other than the first or last one is selected
            this.alpha =
                if (binding.toneCurveView.hasSelection() && selectedIndex != 0 && selectedIndex != binding.toneCurveView.curPoints.size - 1) {
                    1f
                } else {
                    0.5f
                }
        }
    }

    override fun onTouchStart() {
        // Captures the filter's tone-curve use before the touch begins.
        isUsedCurveBefore.set(helper.photoEditor.getFilterProperty().useToneCurve())
    }

    override fun onPointMoved(point: PointF, isMoving: Boolean) {
        this.isMoving.set(isMoving)
        // True only while a drag is in progress and a point is selected.
        helper.visibleState.value = isMoving && binding.toneCurveView.hasSelection()
        // Both coordinates are multiplied by 255, so (0.5, 0.25) becomes (127.5, 63.75).
        helper.touchPointState.value =
            PointF(
                point.x * 255f,
                point.y * 255f
            )
        binding.toolIconThird.setVisibleInvisible(!isMoving)
        binding.toolIconFirst.setVisibleInvisible(!isMoving)
        // This is only hidden here, not restored when the drag stops; onTouchEnd and
        // onCurveUpdated set it from the filter's tone-curve use.
        if (isMoving) binding.toolIconSecond.setVisible(false)
        // Undo and redo icons come back after a drag only if either is fully opaque, that is, at
        // least one was enabled by the last step state.
        binding.toolIconFourth.setVisibleInvisible(!isMoving && (binding.toolIconFourth.alpha == 1f || binding.toolIconFifth.alpha == 1f))
        binding.toolIconFifth.setVisibleInvisible(!isMoving && (binding.toolIconFourth.alpha == 1f || binding.toolIconFifth.alpha == 1f))
        binding.colorRadioAll.setVisibleInvisible(!isMoving)
        binding.colorRadioRed.setVisibleInvisible(!isMoving)
        binding.colorRadioGreen.setVisibleInvisible(!isMoving)
        binding.colorRadioBlue.setVisibleInvisible(!isMoving)
        binding.bottomPanel.homeImageview.setVisibleInvisible(!isMoving)
        binding.bottomPanel.downloadImageview.setVisibleInvisible(!isMoving)
    }
}
