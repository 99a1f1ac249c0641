/*
 * Applies the result of a drawing-helper event to the operator panel, with the behaviour fixed by
 * the mode given at construction. In mode 0 it shows a picked colour, and in any other mode it
 * reacts to a tap on a brush tool.
 */
package com.bramerel.edit.neweditor.draw

import android.widget.ImageView
import gallery.hidepictures.photovault.lockgallery.R
import app.dispatch3.AppUtils

class HelperCallback(private val helper: DrawingHelper, private val mode: Int) : (Any?) -> Any? {


    override fun invoke(param: Any?): Any {
        when (mode) {
            0 -> {
                // In mode 0 the argument must be an Int colour, or this cast throws.
                val color = param as Int

                with(helper) {
                    setPanelInteractive(false)
                    operatorPanel.run {
                        viewBinding.cardAbsorb.setCardBackgroundColor(color)
                        viewBinding.colorPickImage.setImageDrawable(AppUtils.getDrawable(activity, R.drawable.text_setting))
                    }

                }
                return Unit
            }

            else -> {
                // The argument is only type-checked, so anything that is not an ImageView throws
                // ClassCastException. The view is not used after this line.
                param as ImageView

                with(helper) {
                    // When the brush button is not selected, the sheet collapses and the selected
                    // brush is restored (as DrawToolClickHandler kind 1).
                    if (operatorPanel.viewBinding.btnBrush.isSelected) {

                    } else {
                        collapseBottomSheet()
                        restoreSelectedBrush()
                    }
                }
                return Unit
            }
        }
    }
}
