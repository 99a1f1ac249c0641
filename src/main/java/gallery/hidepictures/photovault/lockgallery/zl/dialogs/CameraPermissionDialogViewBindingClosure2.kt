/*
 * Inflates a LayoutCameraPermissionBinding with the given dialog's layout inflater when invoked;
 * every call inflates a new view tree.
 */
package gallery.hidepictures.photovault.lockgallery.zl.dialogs
import app.dialogs.CameraPermissionDialog

import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCameraPermissionBinding

internal class CameraPermissionDialogViewBindingClosure2(
    private val dialog: CameraPermissionDialog,
) : Function0<LayoutCameraPermissionBinding> {
    override fun invoke(): LayoutCameraPermissionBinding {
        return LayoutCameraPermissionBinding.inflate(dialog.getLayoutInflater())
    }
}
