/*
 * Relays slider events from a gradient progress widget to a FixRangeRVHelper. Each move stores the
 * value in the helper's current option and refreshes progress without finishing. A release records
 * a suffix for the option type, then applies a final update. A press turns on the editor's handle
 * layer. For SCOPE, the editor also shows a scope circle: at the pressed value on start, and at
 * zero on release.
 */
package com.bramerel.edit.neweditor.adjust

import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import gallery.photogallery.pictures.vault.album.widget.CustomGradientKt

class FixRangeSliderListener(@JvmField val helper: FixRangeRVHelper) : CustomGradientKt.ProgressChangeListener {

    override fun onProgressChanged(value: Int) {
        // When no option is selected, the value is dropped, but updateProgress still runs.
        helper.currentOption?.value = value
        FixRangeRVHelper.updateProgress(helper, value, false)
    }

    override fun onProgressEnd(value: Int) {
        // The !! throws if no option is selected at release. Types not listed add an empty string,
        // so suffixes gains one entry for every release.
        when (helper.currentOption?.getType()!!) {
            AdjustOptionType.BRIGHTNESS -> helper.suffixes.add("_bright")
            AdjustOptionType.CONTRAST -> helper.suffixes.add("_contrast")
            AdjustOptionType.SHADOW -> helper.suffixes.add("_shadow")
            AdjustOptionType.HIGHLIGHT -> helper.suffixes.add("_highlight")
            AdjustOptionType.SATURATION -> helper.suffixes.add("_saturation")
            AdjustOptionType.TINT -> helper.suffixes.add("_hue")
            AdjustOptionType.WARMTH -> helper.suffixes.add("_warmth")
            AdjustOptionType.SHARPEN -> helper.suffixes.add("_sharpen")
            AdjustOptionType.SCOPE -> helper.suffixes.add("_scope")
            AdjustOptionType.ADD -> helper.suffixes.add("_add")
            else -> helper.suffixes.add("")
        }
        // The true flag marks this as the final update, unlike the false sent during the drag.
        FixRangeRVHelper.updateProgress(helper, value, true)
        when (helper.currentOption?.getType()) {
            AdjustOptionType.SCOPE -> {
                val editor = helper.editor.realEditor
                FixRangeRVHelper.valueOf(helper.binding.rightIcon)
                editor.showScopeCircle(0)
                (helper.editor as RealPhotoEditor).setHandleLayer(FixRangeRVHelper.valueOf(helper.binding.rightIcon))
            }

            else -> {}
        }
        // This runs for every type, so the handle layer follows valueOf of rightIcon after a
        // release.
        helper.editor.realEditor.setHandleLayer(FixRangeRVHelper.valueOf(helper.binding.rightIcon))
    }


    override fun onProgressStart(value: Int) {
        // For SCOPE the scope ring is shown at the starting value before the drag moves, and
        // setHandleLayer(true) is called for every type.
        if (helper.currentOption?.getType() == AdjustOptionType.SCOPE) {
            helper.editor.realEditor.setHandleLayer(true)
            helper.editor.realEditor.showScopeCircle(value)
        } else {
            helper.editor.realEditor.setHandleLayer(true)
        }
    }
}
