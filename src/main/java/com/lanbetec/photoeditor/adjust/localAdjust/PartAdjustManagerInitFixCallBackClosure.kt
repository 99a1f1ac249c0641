package com.lanbetec.photoeditor.adjust.localAdjust

import com.lanbetec.photoeditor.adjust.AdjustChangeListener
import android.util.TypedValue
import app.handler.ToastHelper
import com.bramerel.edit.neweditor.adjust.AdjustListUtils
import com.bramerel.edit.neweditor.adjust.AdjustOptionPart
import com.bramerel.edit.neweditor.adjust.FixRangeAdjustListener
import com.bramerel.edit.neweditor.adjust.FixRangeRVHelper
import gallery.hidepictures.photovault.lockgallery.R
import kotlinx.coroutines.launch

/**
 * Adapts the local adjust view's shape callbacks (LocalAdjustView.LocalAdjustListener) to the
 * fix-range panel behind the optional listener; with a null listener only the manager-side
 * effects (selection, range delete and copy, center save) still run. The panel's list is reached
 * through the listener's FixRangeRVHelper when the listener is the panel's FixRangeAdjustListener.
 */
class PartAdjustManagerInitFixCallBackClosure(
    val manager: PartAdjustManager,
    val listener: AdjustChangeListener?,
) : LocalAdjustView.LocalAdjustListener {

    /** The fix-range list of the panel the listener serves; null for any other listener. */
    private val helper: FixRangeRVHelper?
        get() = (listener as? FixRangeAdjustListener)?.helper

    /** The view shows no more shapes than its limit (8): the limit is told in a toast. */
    override fun onMaxPointsReached() {
        val now = System.currentTimeMillis()
        // Taps within two seconds of the previous one are ignored
        if (now - manager.timestamp < 2000L) return
        val context = manager.photoEditorView.context
        ToastHelper.show(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 209f, context.resources.displayMetrics), context.getString(R.string.add_max_count, 8))
        // The timestamp is only refreshed when a tap passes, so ignored taps do not extend the
        // two-second window.
        manager.timestamp = System.currentTimeMillis()
    }

    /** A drag of a shape starts; the panel needs nothing until it moves. */
    override fun onDragStart() {
    }

    /** The pulse of a newly added shape ended: the panel takes the state of the image again (GUESS). */
    override fun onPulseFinished() {
        listener?.onAdjusted()
    }

    /** A touch on the image while it holds no shape ([isActive]: inside the bitmap) redraws the list. */
    override fun onCanvasTap(index: Int, isActive: Boolean) {
        if (isActive) helper?.let { FixRangeRVHelper.notifyChanged(it) }
    }

    /** A tap outside every shape: nothing changes (GUESS: the view never calls it). */
    override fun onEmptyTap() {
    }

    override fun onShapeCopied(copy: LocalShape, shapeId: Long) {
        manager.coroutineScope?.launch(
            block = PartAdjustManagerCopyFixRangeManagerClosure(manager, shapeId, copy.shapeKey)
        )
    }

    /** The copy [shapeId] of shape [popShapeId] starts with the parts the panel keeps for the original. */
    override fun onShapeIdChanged(popShapeId: Long, shapeId: Long) {
        val helper = helper ?: return
        helper.partMaps[popShapeId]?.let {
            @Suppress("UNCHECKED_CAST")
            helper.partMaps[shapeId] = AdjustListUtils.copyParts(it, false) as ArrayList<AdjustOptionPart>
        }
        FixRangeRVHelper.refreshList(helper)
    }

    /** A shape was added: it becomes the selected one and the list shows it. */
    override fun onShapeAdded(shape: LocalShape) {
        manager.currentAdjust = shape
        helper?.let {
            FixRangeRVHelper.refreshList(it)
            FixRangeRVHelper.notifyChanged(it)
        }
    }

    override fun onShapesUpdated(points: List<LocalShape>?) {
        points?.let { helper?.let { FixRangeRVHelper.refreshList(it) } }
    }

    override fun onShapeFocused(shape: LocalShape, isSoftEdit: Boolean) {
        // Re-selecting the already selected shape is ignored unless it is a soft edit, so
        // listeners are not told twice about the same shape.
        if (!isSoftEdit && manager.currentAdjust?.shapeKey == shape.shapeKey) return
        manager.currentAdjust = shape
        (listener as? FixRangeAdjustListener)?.onOptionSelected(AdjustKey(shape.shapeKey, shape.optionType))
    }

    override fun onShapeOptionChanged(info: AdjustKey) {
        (listener as? FixRangeAdjustListener)?.onOptionSelected(info)
    }

    override fun onShapeRemoved(shape: LocalShape?) {
        shape?.let {
            manager.coroutineScope?.launch {
                manager.deletePartFileProperty(shape.shapeKey)
                listener?.onAdjusted()
            }
        }
    }

    /** A shape moved: the range of the selected shape takes its centre. */
    override fun onShapeMoved() {
        manager.coroutineScope?.launch {
            val range = manager.findFixRange(0L)
            range?.apply {
                fixCenterX = manager.currentAdjust?.relativeXRatio!!
                // The shape's centre relative to the image, as addFixRange takes it. Y is divided
                // by aspectRatio; with 0.5 and aspectRatio 2.0 this gives 0.25.
                fixCenterY = manager.currentAdjust?.relativeYRatio!! * (1.0f / aspectRatio)
                // Mirror of fixCenterY within the height 1/aspectRatio: with centerY 0.5 and
                // aspectRatio 2.0, 0.5 - 0.25 = 0.25.
                symmetryFixCenterY = 1.0f / aspectRatio - manager.currentAdjust?.relativeYRatio!! * (1.0f / aspectRatio)
                manager.adjustFilterManager?.applyEditInternal()
            }
        }
    }
}
