package gallery.hidepictures.photovault.lockgallery.ss.dialogs

/**
 * Computes the suffix used for the dialog's track events: `_1` when
 * [ConfirmDeleteFolderDialog.isPrimary] is set, otherwise `_2`.
 */
internal class ConfirmDeleteFolderDialogTrackPageClosure2(
    private val dialog: ConfirmDeleteFolderDialog
) : () -> String {

    /**
     * Evaluated on each call, so the suffix follows the current value of isPrimary.
     */
    override operator fun invoke(): String = if (dialog.isPrimary) "_1" else "_2"
}
