/*
 * Shows the fix-range panel; when isFix is set, it first loads the editor's current filter into
 * the helper. The filter is kept as originalProperty with a clone as editingProperty. Its last
 * part step then fills partMaps, stepItems, hasFixRanges and the editor's fix ranges. After that
 * come the mode icon, the preview typeface, the list visibility set by range count, the fix
 * callback, the click handlers and refreshPanel. Either way the container is shown and both
 * panels' title-bar icons are disabled.
 */
package com.bramerel.edit.neweditor.adjust

import app.dispatch3.ActionDispatcher
import android.util.Log
import android.view.View
import appcontext.AppContextHolder
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.adjust.FilterPropertyWithPart
import com.lanbetec.photoeditor.util.ListUtils
import fonts.FontLoader
import gallery.hidepictures.photovault.lockgallery.biz.gone
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.onClick
import gallery.hidepictures.photovault.lockgallery.biz.setShown
import gallery.hidepictures.photovault.lockgallery.biz.visible
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding
import utils.LanguageUtils
import resources.Strings

class FixRangeShowAction(
    val helper: FixRangeRVHelper,
    val binding: EditorFixRangePanelBinding,
    val isFix: Boolean
) : () -> Unit {

    override fun invoke() {
        if (isFix) {

            val gpu = helper.editor

            val filter = gpu.realEditor.history.current().state?.filter

            // This cast throws when history has no state or the filter has another type, so isFix
            // must only be set when the current step holds a part filter.
            val property = filter as FilterPropertyWithPart
            helper.originalProperty = property
            // Edits go to the clone, so originalProperty keeps the state from before the panel
            // opened.
            helper.editingProperty = property.clone()

            val original = helper.originalProperty
            val panelBinding = helper.binding
            if (original != null) {
                val part = original.lastPartStep.state()

                helper.partMaps = AdjustPartMaps.toOptionParts(part.localAdjust) as LinkedHashMap<Long, ArrayList<AdjustOptionPart>>

                val realEditor = gpu as RealPhotoEditor
                // The fix mode is derived from the icon view here, before the icon's drawable and
                // tag are replaced below.
                realEditor.setFixMode(FixRangeRVHelper.valueOf(panelBinding.fixRangeIcon))

                val size = part.fixRanges.size

                helper.stepItems = ListUtils.copy(part.items)
                // Trip display in the preview is on only when the current language code equals the
                // first entry of LanguageUtils.languages.
                val isDefaultLanguage = LanguageUtils.languages[0] == LanguageUtils.current().code
                realEditor.partAdjustManager().previewView.adjustPreview?.scaleImageView?.isShowTrip =
                    isDefaultLanguage

                helper.hasFixRanges = size > 0

                realEditor.setFixRanges(part.fixRanges, true)

                // The !! requires the cloned property to have a listFixRange; under tree
                // traversal, a single existing range filter is replaced by the part's current
                // range.
                val listFixRange = helper.editingProperty?.listFixRange!!
                if (listFixRange.isTreeTraversal()) {
                    val filters = realEditor.gpuFilter.imageFixRangeFilterList
                    if (filters.size != 0 && filters.size == 1) {
                        filters[0] = part.currentFixRange()
                    }
                }
            }

            panelBinding.fixRangeIcon.setImageDrawable(Strings.getDrawable(2131231691))
            val iconView: View = panelBinding.fixRangeIcon
            iconView.tag = 2131231691

            // preview text typeface
            val typeface = FontLoader.load(2131296261, AppContextHolder.get())
            helper.editor.realEditor.editorView.adjustPreview?.scaleImageView?.setTypeFace(typeface)

            val photoEditor = helper.editor as RealPhotoEditor
            val recycler = panelBinding.fixRangeRb
            // With no ranges, the delete row, list, options and hint are hidden, and the editor is
            // reset with compare off and fix adding on.
            if (photoEditor.fixRangeCount() == 0) {
                panelBinding.fixRangeDeleteParent.gone()
                recycler.setShown(false)
                panelBinding.fixRangeOptions.hide()
                panelBinding.fixRangeHint.hide()
                Log.e("step", "controlPanel:gone")
                recycler.setShown(false)
                photoEditor.resetFixState()
                photoEditor.setCompareEnabled(false)
                photoEditor.setFixAdding(true)
            } else {
                recycler.setShown(true)
            }

            // The callback is stored on the editor first and then passed to the part manager, so
            // both refer to the same FixRangeCallback.
            photoEditor.fixCallback = FixRangeCallback(helper)
            photoEditor.partAdjustManager().initFixCallBack(photoEditor.fixCallback)

            iconView.onClick(500, ActionDispatcher(12, panelBinding, helper))
            panelBinding.fixRangeCancel.onClick(500, FixRangeCancelAction(helper, 0))
            panelBinding.fixRangeConfirm.onClick(500, FixRangeConfirmAction(helper))
            helper.refreshPanel()
        }

        helper.rootBinding.adjustRangePanelContainer.visible(true)

        binding.layoutTitleBar.startIcon.isEnabled = false
        binding.layoutTitleBar.endIcon.isEnabled = false
        helper.adjustBinding.let { adjustBinding ->
            adjustBinding.layoutTitleBar.startIcon.isEnabled = false
            adjustBinding.layoutTitleBar.endIcon.isEnabled = false
        }
    }
}
