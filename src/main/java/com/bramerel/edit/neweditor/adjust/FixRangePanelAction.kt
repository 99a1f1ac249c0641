package com.bramerel.edit.neweditor.adjust

import android.util.Log
import appcontext.AppContextHolder
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.adjust.FilterPropertyWithPart
import com.lanbetec.photoeditor.adjust.localAdjust.PartAdjustManagerInitFixCallBackClosure
import com.lanbetec.photoeditor.util.PropertyListUtils
import app.dispatch.MultiActionFunction
import fonts.FontLoader
import gallery.hidepictures.photovault.lockgallery.biz.hideView
import gallery.hidepictures.photovault.lockgallery.biz.setDebouncedClick
import gallery.hidepictures.photovault.lockgallery.biz.setEnabledState
import gallery.hidepictures.photovault.lockgallery.biz.beVisibleIf
import gallery.hidepictures.photovault.lockgallery.biz.showView
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding
import app.cache.util.ColorResolver
import jp.co.cyberagent.android.gpuimage.entity.FixRangeProperty
import app.cache.util.DeviceUtils

class FixRangePanelAction(
    private val fixRangeHelper: FixRangeRVHelper,
    private val binding: EditorFixRangePanelBinding,
    private val enabled: Boolean
) : Function0<Unit> {

    override fun invoke() {
        // All panel setup is skipped when disabled; the confirm button and handle states at the
        // end are set in both cases.
        if(enabled) {
            fixRangeHelper.apply {
                // The filter of the adjust history's current step (AdjustOperation.property).
                val operationFilterProperty = (editor.realEditor.currentStep()
                    .operation)?.property
                // The cast fails if the current operation has no FilterPropertyWithPart filter.
                originalProperty = operationFilterProperty as FilterPropertyWithPart
                // editingProperty keeps a clone taken before any changes, so later edits to
                // originalProperty leave it intact.
                editingProperty = originalProperty?.clone()
                originalProperty?.apply {
                    // Part maps, ranges and parts all come from one snapshot of the last part step
                    // so they match.
                    val snapshot = lastPartStep.copy() // EditSnapshot.copy: a snapshot of its own
                    // adjustMap: the adjust parameters by shape key; properties: the range properties.
                    partMaps = AdjustPartMaps.toOptionParts(snapshot.adjustMap) as LinkedHashMap<Long, ArrayList<AdjustOptionPart>>

                    val realPhotoEditor = editor as RealPhotoEditor
                    realPhotoEditor.setHandleLayer(
                        FixRangeRVHelper.valueOf(
                            binding.rightIcon
                        )
                    )

                    // The snapshot's shapes are its parts (the points on the image); its ranges become this property's
                    // fix-range list, as PartAdjustManager.partUndo restores them.
                    val partSize = snapshot.shapes.size
                    listFixRange = PropertyListUtils.copyRangeProperties(snapshot.properties) as MutableList<FixRangeProperty>

                    var accurate = false
                    // Points are enabled only on a device of the top performance level (DeviceUtils: 2 high),
                    // the first of the levels. GUESS: DeviceConfig.models/current() exist nowhere.
                    if (DeviceUtils.getDeviceLevel(AppContextHolder.get()) == 2) {
                        accurate = true
                    }
                    realPhotoEditor.partAdjustManager().photoEditorView.adjustPreview
                        ?.scaleImageView?.pointsEnabled = accurate

                    // True when the snapshot holds at least one part.
                    hasFixRanges = partSize > 0

                    realPhotoEditor.editorView.adjustPreview?.scaleImageView?.setShapes(snapshot.shapes) // the points onto the preview
                    val listFixRange = editingProperty?.listFixRange
                    // listFixRange must be non-null here, or this throws.
                    if (AdjustListUtils.hasNonDefault(listFixRange!!)) {
                        // The part steps are the adjust history's steps (their property's lastPartStep, as
                        // PartAdjustManager.partUndo reads them).
                        val parts = realPhotoEditor.adjustSnapshot.steps
                        // Only a single stored part is replaced with the snapshot's part; zero or
                        // several are left as they are.
                        if (parts.isNotEmpty() && parts.size == 1) {
                            (parts[0].operation?.property as? FilterPropertyWithPart)?.lastPartStep = snapshot.copy()
                        }
                    }
                }
                binding.apply {
                    rightIcon.setImageDrawable(ColorResolver.getDrawable(2131231516))
                    // The tag records which drawable is shown on the icon.
                    rightIcon.tag = 2131231516

                    val typeface = FontLoader.load(2131296261, AppContextHolder.get())
                    editor.realEditor.editorView.adjustPreview
                        ?.scaleImageView?.setTypeFace(typeface)
                    (editor as RealPhotoEditor).apply {
                        val appliedTools = partAdjustManager().getFixRangeCount() // the points on the image
                        // With no tools applied, the hint is shown, lists and controls are hidden,
                        // operations are disabled and fix-range mode is entered.
                        if (appliedTools == 0) {
                            // rangeList is the binding's one list (refreshPanel shows it only while ranges exist).
                            binding.hintLayout.showView()
                            binding.rangeList.beVisibleIf(false)
                            binding.titleText.hideView()
                            binding.adjustList.hideView()
                            Log.e("step", "controlPanel:gone")
                            binding.rangeList.beVisibleIf(false)

                            editorView.adjustPreview?.scaleImageView?.popupWindow?.dismiss() // the point's control popup (as AdjustItemClickListener2)
                            setOperationEnabled(false)
                            // Add mode: the next tap on the image adds a point (as the ADD option does).
                            editorView.adjustPreview?.scaleImageView?.setAddRectWithTouch(
                                true
                            )
                        } else {
                            binding.rangeList.beVisibleIf(
                                true
                            )
                        }


                        // A new listener is installed on every run, while the callback below keeps
                        // the listener from the first run.
                        adjustListener = FixRangeAdjustListener(fixRangeHelper)
                        partAdjustManager().apply {
                            val currentListener = adjustListener

                            photoEditorView.adjustPreview
                                ?.scaleImageView?.setFixArrange(true)
                            // Install the fix-range callback only once
                            if (photoEditorView.adjustPreview?.scaleImageView?.callback ==
                                null
                            ) {
                                photoEditorView.adjustPreview?.scaleImageView?.callback =
                                    PartAdjustManagerInitFixCallBackClosure(this, currentListener)
                            }
                        }
                    }

                    // Clicks within 500 ms of the last are ignored.
                    binding.rightIcon.setDebouncedClick(500, MultiActionFunction(5, binding, fixRangeHelper))

                    binding.endHandle.setDebouncedClick(500, EndHandleAction(fixRangeHelper, 0))

                    binding.startHandle.setDebouncedClick(500, StartHandleAction(fixRangeHelper, 0))

                    // Refreshes the panel after the icons, listeners and handles above are set up.
                    refreshPanel()

                }
            }
        }
        // The confirm button is enabled and both bottom panels' confirm/cancel pairs are disabled
        // (TaggedRunnable kind 8 enables them again), whether or not the
        // setup above ran.
        // panelHolder is the editor screen's binding (FixRangeClearAction's panelHolder.container is its fixRangeContainer);
        // its confirm button is applyButton. GUESS.
        fixRangeHelper.rootBinding.applyButton.setEnabledState(true)
        binding.bottomPanel.downloadImageview.isEnabled = false
        binding.bottomPanel.homeImageview.isEnabled = false
        fixRangeHelper.adjustBinding.bottomPanel.let {
            it.downloadImageview.isEnabled = false
            it.homeImageview.isEnabled = false
        }
    }
}
