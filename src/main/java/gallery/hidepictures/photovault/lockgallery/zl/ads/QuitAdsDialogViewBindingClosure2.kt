/*
 * Inflates a new DialogQuitAdsBinding from the given dialog's layoutInflater each time it is
 * invoked, and returns the binding without attaching it to a parent.
 */
package gallery.hidepictures.photovault.lockgallery.zl.ads
import gallery.hidepictures.photovault.lockgallery.ads.QuitAdsDialog

import gallery.hidepictures.photovault.lockgallery.databinding.DialogQuitAdsBinding

internal class QuitAdsDialogViewBindingClosure2(private val dialog: QuitAdsDialog) :
    () -> DialogQuitAdsBinding {
    override fun invoke(): DialogQuitAdsBinding {
        return DialogQuitAdsBinding.inflate(dialog.layoutInflater)
    }
}
