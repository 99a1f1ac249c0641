package com.lanbetec.photoeditor.adjust.localAdjust

import com.lanbetec.photoeditor.adjust.AdjustPartListener
import com.lanbetec.photoeditor.util.DrawUtils
import kotlinx.coroutines.launch

/**
 * Adapts ScaleImageView gesture callbacks to the optional AdjustPartListener; with a null listener
 * only the manager-side effects (selection, dot deletion, center save) still run.
 */
class PartAdjustManagerInitFixCallBackClosure(
    val manager: PartAdjustManager,
    val listener: AdjustPartListener?,
) : ScaleImageView.PartGestureCallback {

    override fun onTap() {
        val now = System.currentTimeMillis()
        // Taps within two seconds of the previous one are ignored
        if (now - manager.lastTapTime < 2000L) return
        listener?.onTap()
        // The timestamp is only refreshed when a tap passes, so ignored taps do not extend the
        // two-second window.
        manager.lastTapTime = System.currentTimeMillis()
    }

    override fun onShapeMove(shape: PartShape, disX: Long) {
        listener?.onShapeMove(shape, disX)
    }

    override fun onPressStart() {
        listener?.onPressStart()
    }

    override fun onPressEnd() {
        listener?.onPressEnd()
    }

    override fun onRedo() {
        listener?.onRedo()
    }

    override fun onToggle(index: Int, isActive: Boolean) {
        listener?.onToggle(isActive)
    }

    override fun onCopyFixRange(start: Long, end: Long) {
        DrawUtils.getLifecycleScope(manager.context)?.launch(
            block = PartAdjustManagerCopyFixRangeManagerClosure(manager, start, end)
        )
    }

    override fun onShapesSelected(points: List<PartShape>?) {
        points?.let { listener?.onShapesSelected(it) }
    }

    override fun onShapeSelected(shape: PartShape, isSoftEdit: Boolean) {
        // Re-selecting the already selected shape is ignored unless it is a soft edit, so
        // listeners are not told twice about the same shape.
        if (!isSoftEdit && manager.selectedShape?.id == shape.id) return
        manager.selectedShape = shape
        listener?.onShapeInfoChanged(PartShapeInfo(shape.id, shape.shapeType))
    }

    override fun onShapeInfoChanged(info: PartShapeInfo) {
        listener?.onShapeInfoChanged(info)
    }

    override fun onDeleteShape(shape: PartShape?) {
        listener?.onDeleteShape()
    }

    override fun onDeleteDot(shape: PartShape?) {
        shape?.let {
            manager.scope?.launch {
                manager.deleteDotsOf(shape.id)
                listener?.onDeleteDot()
            }
        }
    }

    override fun onSetCenter() {
        manager.scope?.launch {
            val range = manager.findFixRange(0L)
            range?.apply {
                fixCenterX = manager.selectedShape?.centerX!!
                // Y is divided by aspectRatio; with centerY 0.5 and aspectRatio 2.0 this gives
                // 0.25.
                fixCenterY = manager.selectedShape?.centerY!! * (1.0f / aspectRatio)
                // Mirror of fixCenterY within the height 1/aspectRatio: with centerY 0.5 and
                // aspectRatio 2.0, 0.5 - 0.25 = 0.25.
                symmetryFixCenterY = 1.0f / aspectRatio - manager.selectedShape?.centerY!! * (1.0f / aspectRatio)
                manager.adjustRepository?.save()
            }
        }
    }
}
