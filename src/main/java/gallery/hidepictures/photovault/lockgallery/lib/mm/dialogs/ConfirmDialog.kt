package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import android.content.Context
import copymove.DismissListener

/**
 * Stand-in: a confirm dialog that tells [dialogListener] once its close button has shut it. Only
 * ClickDispatcher kind 6 reads it, and nothing constructs that kind or this dialog.
 */
open class ConfirmDialog(context: Context, val dialogListener: DismissListener) : BaseDialog2(context)
