/*
 * Routes FixRange listener events from the image view to a PartAdjustManager and an optional
 * FixRangePanel. Selecting, copying, deleting or recentring shapes updates the manager's current
 * step or the filter manager's list of fix ranges, then re-applies the edit. Panel-side events
 * refresh or commit the panel's list through FixRangeRVHelper. When panel is null, panel-only
 * callbacks do nothing, while manager-side work still runs inside whichever coroutine scope the
 * manager or view provides.
 */
package com.lanbetec.photoeditor.adjust.localAdjust

import common.dp
import common.getDrawable
import common.getString
import app.handler.ToastHelper
import com.lanbetec.photoeditor.util.findLifecycleScope
import com.bramerel.edit.neweditor.adjust.FixRangePanel
import com.bramerel.edit.neweditor.adjust.FixRangeRVHelper
import com.bramerel.edit.neweditor.adjust.copyAdjustParts
import gallery.hidepictures.photovault.lockgallery.R
import kotlinx.coroutines.launch

/**
 * Part adjust FixRange Callback
 */
class PartAdjustManagerFixCallBack(
    private val partManager: PartAdjustManager,
    private val panel: FixRangePanel?
) : ScaleImageView.FixRangeListener {
    override fun onItemChecked(
        position: Int,
        isInit: Boolean
    ) {
        this.panel?.let {
            if (isInit) {
                FixRangeRVHelper.notifyChanged(it.getHelper())
            }
        }
    }

    override fun onLimitReached() {
        // Throttles the limit message: a repeat within 2000 ms of lastEditTime returns early, so a
        // second hit after 1500 ms shows nothing, and one after 2500 ms shows it again.
        if (System.currentTimeMillis() - this.partManager.lastEditTime < 2000L) return
        this.panel?.let {
            // The message formats add_max_count with the fixed count 8.
            ToastHelper.show(
                dp(209f),
                String.format(getString(R.string.add_max_count), 8)
            )
        }
        // The timestamp is refreshed even when panel is null and no toast was shown.
        this.partManager.lastEditTime = System.currentTimeMillis()
    }

    override fun onPointChanged(key: AdjustKey?) {
        this.panel?.onKeyChanged(key)
    }

    override fun onDeleteDot(shape: ShapeState?) {
        if (shape != null) {
            // Nothing runs if viewScope is null; onAdjust is called only after
            // deletePartFileProperty returns in the same coroutine.
            this.partManager.viewScope?.launch {
                this@PartAdjustManagerFixCallBack.partManager.deletePartFileProperty(shape.id)
                this@PartAdjustManagerFixCallBack.panel?.onAdjust()
            }
        }
    }

    override fun onConfirm() {
        this.panel?.let {
            val helper = it.getHelper()
            helper.editor.getViewModel().setConfirmed(true)
            FixRangeRVHelper.commit(helper)
        }
    }

    override fun onTouchEnd() {
        this.panel?.getHelper()?.setTouching(false)
    }

    override fun onCenterReset() {
        this.partManager.viewScope?.launch {
            // Only the fix range with id 0 is recentred. Y values are scaled by 1/aspectRatio, and
            // the mirror is that height minus the center: with aspectRatio 2 and relativeYRatio
            // 0.25, fixCenterY is 0.125 and symmetryFixCenterY is 0.375. currentStep must be
            // non-null here.
            this@PartAdjustManagerFixCallBack.partManager.findFixRange(0L)?.apply {
                fixCenterX = partManager.currentStep!!.relativeXRatio
                fixCenterY = (1.0f / aspectRatio) * partManager.currentStep!!.relativeYRatio
                symmetryFixCenterY = (1.0f / aspectRatio) - (partManager.currentStep!!.relativeYRatio * (1.0f / aspectRatio))
                partManager.filterManager?.applyEditNow()
            }
        }
    }

    override fun onIdle() {
    }

    override fun onCopyRange(selectedId: Long, newId: Long) {
        // This runs in the editor view's lifecycle scope, not viewScope.
        this.partManager.photoEditorView.findLifecycleScope()?.launch {
            partManager.findFixRange(selectedId)?.apply {
                // The copy gets newId as addTime and a fresh updateTime; if selectedId is not
                // found, a new range sized to the visible area is created under newId.
                val copy = clone().apply {
                    addTime = newId
                    updateTime = System.currentTimeMillis()
                }
                partManager.filterManager?.currentProperty?.listFixRange?.add(copy)
                partManager.filterManager?.applyEditNow()
            } ?: run {
                val fixRange = partManager.createFixRange(partManager.getVisibleSize(), newId)
                partManager.filterManager?.currentProperty?.listFixRange?.add(fixRange)
                partManager.filterManager?.applyEditNow()
            }
        }
    }

    override fun onShapesChanged(shapes: MutableList<ShapeState>?) {
        if (this.panel != null&&shapes!=null) {
            FixRangeRVHelper.refreshList(this.panel.getHelper())
        }
    }

    override fun onShapeSelected(shape: ShapeState, isUpdate: Boolean) {
        // Reassigns the step and notifies the panel only on a forced update or a change of shape
        // id.
        if (isUpdate || partManager.currentStep?.id != shape.id) {
            partManager.currentStep = shape
            this.panel?.onKeyChanged(AdjustKey(shape.id, shape.optionType))
        }
    }

    override fun onShapeAdded(shape: ShapeState) {
        if (this.panel != null) {
            val helper = this.panel.getHelper()
            // An unrendered or absent preview marks the helper with the "_add" suffix.
            if (helper.editor.getViewModel().editState.adjustPreview?.scaleImageView?.isRendered != true) {
                helper.suffixes.add("_add")
            }
            helper.editor.getViewModel().setAdjustEnabled(false)
            helper.refreshPanel()
            val bindView = helper.binding
            bindView.f.setImageDrawable(getDrawable(R.drawable.ic_add_special_mark))
            // The tag stores the same resource id as the drawable just set.
            bindView.f.tag = R.drawable.ic_add_special_mark
            FixRangeRVHelper.refreshList(helper)

            FixRangeRVHelper.notifyChanged(helper)
        }
    }



    override fun onShapeMapUpdated(shape: ShapeState, id: Long) {
        if (this.panel != null) {
            val helper = this.panel.getHelper()
            // Parts are copied under shape.id only when an entry exists for id; the list refresh
            // runs in both cases.
            if (helper.partMaps.containsKey(id)) {
                val it = helper.partMaps[id]!!
                helper.partMaps[shape.id] = it.copyAdjustParts(helper.partMaps.isEmpty())
            }
            FixRangeRVHelper.refreshList(helper)
        }
    }
}
