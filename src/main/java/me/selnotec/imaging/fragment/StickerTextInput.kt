/*
 * Defines the contract shared by both text-entry fragments, so callers can set callbacks,
 * editability and panel placement without knowing which fragment they hold.
 */
package me.selnotec.imaging.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.handler.AppConfig
import callbacks.ResultCallback
import com.ga.editor.basecommon.AppType
import gallery.hidepictures.photovault.lockgallery.activities.CancelCallback
import gallery.hidepictures.photovault.lockgallery.activities.DismissCallback
import me.selnotec.imaging.PanelCallback

interface StickerTextInput {

    fun setCancelCallback(callback: CancelCallback?)

    fun setDismissCallback(callback: DismissCallback?)

    fun setResultCallback(callback: ResultCallback?)

    fun applyTo(panel: PanelCallback)

    fun asFragment(): Fragment

    fun setEditable(editable: Boolean)

    object Factory {
        @JvmStatic
        fun create(text: String): StickerTextInput {
            val args = Bundle()
            args.putString("text", text)
            // The text is passed as the "text" argument, which both fragments read into their
            // input. GALLERY1 apps get StickerTextFragment, and every other app type gets
            // AddTextFragment.
            return if (AppConfig.appType == AppType.GALLERY1) {
                StickerTextFragment().apply {
                    arguments = args
                }
            } else {
                AddTextFragment().apply {
                    arguments = args
                }
            }
        }
    }
}
