package gallery.hidepictures.photovault.lockgallery.ss.dialogs

import gallery.hidepictures.photovault.lockgallery.ui.dialogs.MainPopMenuDialog
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutMainBottomBinding

/**
 * View binding factory for [MainBottomDialog]; inflates the layout with the dialog's layout
 * inflater.
 */
internal class MainBottomDialogViewBindingClosure2(
    private val dialog: MainPopMenuDialog
) : () -> LayoutMainBottomBinding {

    /**
     * Returns a freshly inflated binding on every invocation.
     */
    override operator fun invoke(): LayoutMainBottomBinding =
        LayoutMainBottomBinding.inflate(dialog.layoutInflater)
}
