package app.dialogs

/** Told what happens to an upgrade dialog; every event is optional. */
interface UpgradeListener {
    /** The user chose to update. */
    fun onUpdate(dialogCallback: DialogCallback) {}

    /** The dialog is on screen. */
    fun onShow(dialogCallback: DialogCallback) {}

    /** The user closed the dialog without updating. */
    fun onClose(dialogCallback: DialogCallback) {}

    fun onDismiss(dialogCallback: DialogCallback) {}

    fun onCancel(dialogCallback: DialogCallback) {}
}
