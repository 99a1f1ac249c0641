/*
 * Common contract for the two sticker text-entry fragments, so callers can set confirm, cancel and
 * dismiss callbacks without knowing which fragment they hold. newInstance returns
 * StickerEditFragment for the GALLERY1 app type and InputTextFragment otherwise. Either way, it
 * passes the initial text under the "text" argument that both fragments read back.
 */
package me.selnotec.imaging.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ga.editor.basecommon.AppType
import messaging2.FixRangeFlags
interface StickerInputHost {

    fun asFragment(): Fragment
    fun setOnConfirmListener(listener: (String) -> Unit)

    fun setOnCancelListener(listener: () -> Unit)

    fun setOnDismissListener(listener: () -> Unit)

    fun setKeyboardVisible(visible: Boolean)

    fun applyTo(callback: (StickerInputHost) -> Unit)

    companion object StickerInputFactory {
        fun newInstance(text: String): StickerInputHost {
            return if (FixRangeFlags.appType == AppType.GALLERY1) {
                StickerEditFragment().apply {
                    this.arguments = Bundle().apply {
                        this.putString("text", text)
                    }
                }
            } else {
                InputTextFragment().apply {
                    this.arguments = Bundle().apply {
                        this.putString("text", text)
                    }
                }
            }
        }
    }
}
