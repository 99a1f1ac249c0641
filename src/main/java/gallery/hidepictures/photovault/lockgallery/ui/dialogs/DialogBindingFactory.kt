/*
 * Inflates one of three dialog layouts for a host dialog, chosen by type: 0 gives the story-close
 * binding, 1 the delete-with-tips binding, and any other value the why-apply-file-manager binding.
 */
package gallery.hidepictures.photovault.lockgallery.ui.dialogs

import gallery.hidepictures.photovault.lockgallery.databinding.DialogDeleteWithTipsBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogStoryCloseDialogBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogWhyApplyFileManagerBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog

class DialogBindingFactory(
  val host: BaseDialog,
  val type: Int
) : () -> Any {
  override fun invoke(): Any {
    // The host must be the dialog class that matches type, or the cast throws ClassCastException;
    // type 0 inflates with its activity's inflater, the others with the dialog's own.
    return when (type) {
      0 -> DialogStoryCloseDialogBinding.inflate((host as StoryCloseDialog).activity.layoutInflater)
      1 -> DialogDeleteWithTipsBinding.inflate((host as DeleteWithTipsDialog).layoutInflater)
      else -> DialogWhyApplyFileManagerBinding.inflate((host as WhyApplyFileManagerDialog).layoutInflater)
    }
  }
}
