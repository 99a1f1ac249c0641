package app.dispatch

import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogDeleteProgressBinding
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog2

/**
 * Builds a view binding the first time it is asked for (the initializer of a `lazy`); [target]
 * is the dialog it belongs to and [kind] picks which:
 * - 11: the delete-progress layout of [ProgressDialog2], inflated with the dialog's inflater.
 */
class BindingInitializer(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            11 -> DialogDeleteProgressBinding.inflate((target as ProgressDialog2).layoutInflater)
            else -> throw IllegalStateException("BindingInitializer: no behaviour for kind $kind")
        }
    }
}
