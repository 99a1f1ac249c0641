package com.bramerel.edit.neweditor.draw

import android.widget.ImageView
import gallery.hidepictures.photovault.lockgallery.R
import res.ResourceLoader

/**
 * Mode 0 receives the picked color as an Int, shows it on the panel card and disables touch. Any
 * other mode expects an ImageView.
 */
class HelperCallback(private val helper: DrawingHelper, private val mode: Int) : (Any?) -> Any? {


    override fun invoke(param: Any?): Any {
        when (mode) {
            0 -> {
                // Throws ClassCastException if `param` is not an Int.
                val color = param as Int

                with(helper) {
                    setTouchEnabled(false)
                    operatorPanel.run {
                        viewBinding.colorCard.setCardBackgroundColor(color)
                        viewBinding.colorIcon.setImageDrawable(ResourceLoader.getDrawable(activity, R.drawable.text_setting))
                    }

                }
                return Unit
            }

            else -> {
                param as ImageView

                with(helper) {
                    // When the picker button is not selected, the sheet collapses and the first
                    // brush is selected.
                    if (operatorPanel.viewBinding.pickerButton.isSelected) {

                    } else {
                        collapseBottomSheet()
                        selectFirstBrush()
                    }
                }
                return Unit
            }
        }
    }
}
