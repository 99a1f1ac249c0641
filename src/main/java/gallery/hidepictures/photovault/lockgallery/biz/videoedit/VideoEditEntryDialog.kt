/*
 * A dialog that offers two video-edit methods. onCreate shows a badge when a three-part condition
 * holds, and wires both option rows and the close image to listener objects that receive this
 * dialog and a kind number. show() sets the shared isEntryDialogShowing flag and tracks an
 * impression only if the dialog really became visible. Detaching from the window clears the flag
 * again.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.app.Activity
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import app.util5.getConfig
import extensions.setVisible
import app.dispatch6.ClickDispatcher2
import app.dispatch6.ViewActionClickListener
import gallery.hidepictures.photovault.lockgallery.biz.OpenVideoEditorAction
import gallery.hidepictures.photovault.lockgallery.databinding.DialogVideoEditEntryBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import app.holder.AppHolder
import gallery.hidepictures.photovault.lockgallery.ss.helpers.AdConfig
import storage.FileWriter

class VideoEditEntryDialog(
    val activity: Activity,
    val source: VideoEditEntryNewHelper.Source,
    val trackSource: VideoEditTrack.Source,
    val isPrivate: Boolean,
    val helper: OpenVideoEditorAction,
    /** The second method's action (DeferredTask passes its ClickAction of kind 6). */
    val resources: () -> Any?,
    val isSaveEnabled: Boolean,
    /** Run when a method is picked, before the method's own action. */
    val listener: () -> Any?,
) : BaseDialog(activity, false, isSaveEnabled) {

    companion object {

        /**
         * Process-wide and public; it is set only in show() after the dialog is visible and reset
         * in onDetachedFromWindow.
         */
        @JvmField
        var isEntryDialogShowing = false
    }

    /**
     * Inflated on first access and then reused, so getViewBinding always returns the same binding.
     */
    private val viewBinding by lazy { DialogVideoEditEntryBinding.inflate(activity.layoutInflater) }

    override fun getViewBinding(): ViewBinding = viewBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setCanceledOnTouchOutside(true)
        // A tap outside the dialog cancels it, and dismissal runs DismissResetListener.
        setOnDismissListener(DismissResetListener())

        val source = source
        // The badge appears only when the feature is enabled, the first install code is below 218,
        // and the flag read for source.key is true.
        val skipProcessing = (AdConfig(activity).isNewFeature() &&
            getConfig(AppHolder.app).getFirstInstallCode() < 218) && FileWriter.readFlag(source.key, true)
        viewBinding.badgeView.setVisible(skipProcessing)

        // Each target gets a different listener class, and the kind number passed with this dialog
        // selects which action that listener runs.
        viewBinding.optionOneLayout.setOnClickListener(ClickDispatcher2(this, 7))
        viewBinding.optionTwoLayout.setOnClickListener(VideoEditClickListener(this, 1))
        viewBinding.closeImage.setOnClickListener(ViewActionClickListener(this, 10))
    }

    override fun onDetachedFromWindow() {
        isEntryDialogShowing = false
        super.onDetachedFromWindow()
    }

    override fun show() {
        super.show()
        // If super.show() did not make the dialog visible, both the flag and the tracking event
        // are skipped.
        if (!isShowing) return
        isEntryDialogShowing = true
        val source = trackSource
        // The event carries the track source code and either "private" or "normal", depending on
        // isPrivate.
        VideoEditTrack.track("video_edit_method_show", source.code, if (isPrivate) "private" else "normal")
    }
}
