/*
 * Applies a picked color according to the current bottom-panel page: page 2 sets the text color, 4
 * the background color and 3 the stroke color. With no text being edited, it builds a white, empty
 * IMGText carrying the color and adds it as a sticker. Otherwise it updates the current text
 * view's IMGText and assigns it back. Static flags on Gallery2TextEditHelper record the change.
 */
package me.selnotec.imaging

import android.graphics.Color
import me.selnotec.imaging.core.IMGText

internal class Gallery2TextEditHelperOnCreatedClosure(
    private val helper: Gallery2TextEditHelper
) : (Int?) -> Unit {
    override fun invoke(selectedColor: Int?) {
        // On the new-sticker path, pages other than 2, 3 and 4 add a plain white empty text, and
        // flags are set without comparing colors.
        if (!helper.hasTextEditing()) {
            helper.addTextStickerWithDefaults(
                IMGText("", Color.WHITE).run {
                    when (helper.bottomPanel.vpFun.currentItem) {
                        2 -> {
                            color = selectedColor!!
                            Gallery2TextEditHelper.keyboardVisible = true
                        }

                        4 -> {
                            backgroundColor = selectedColor!!
                            isBackgroundEnable = true
                            Gallery2TextEditHelper.colorChanged = true
                        }

                        3 -> {
                            strokeColor = selectedColor!!
                            isStrokeEnable = true
                            Gallery2TextEditHelper.fontChanged = true

                        }
                    }
                    this
                },
                from = 2
            )
        } else {
            val mText = helper.imgView.textView?.imgText

            when (helper.bottomPanel.vpFun.currentItem) {
                2 -> {
                    // A value of -1000000 leaves the stored color untouched; the flag is raised
                    // only when the new color differs from the current one.
                    if (selectedColor != -1000000) {
                        if (mText?.color != selectedColor) {
                            Gallery2TextEditHelper.keyboardVisible = true
                        }
                        mText?.color = selectedColor!!
                    }
                }

                4 -> {
                    if (selectedColor != -1000000) {
                        if (mText?.backgroundColor != selectedColor) {
                            Gallery2TextEditHelper.colorChanged = true
                        }
                        mText?.backgroundColor = selectedColor!!
                    }
                    // Runs even for -1000000: Color.TRANSPARENT switches the background off, and
                    // any other value switches it on.
                    mText?.isBackgroundEnable = selectedColor != Color.TRANSPARENT
                }

                3 -> {
                    if (selectedColor != -1000000) {
                        if (mText?.strokeColor != selectedColor) {
                            Gallery2TextEditHelper.fontChanged = true
                        }
                        mText?.strokeColor = selectedColor!!
                    }
                    mText?.isStrokeEnable = selectedColor != Color.TRANSPARENT
                }
            }

            // Assigns the updated IMGText back through the text view's imgText property.
            if (mText != null) {
                helper.imgView.textView?.let {
                    it.imgText = mText
                }
            }
        }
    }
}
