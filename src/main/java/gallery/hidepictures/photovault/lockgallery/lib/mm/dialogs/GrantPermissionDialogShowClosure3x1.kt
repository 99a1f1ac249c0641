package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

/**
 * Requests folder access when granted, otherwise reports a cancel to the dialog's callback.
 */
internal class GrantPermissionDialogShowClosure3x1(private val dialog: GrantPermissionDialog) : (Boolean) -> Unit {
    /**
     * Granting starts the access request. Declining reports a cancel (true) straight to the
     * callback.
     */
    override fun invoke(isGrant: Boolean) {
        if(isGrant) dialog.requestFolderAccess()
        else dialog.callback(true)
    }
}
