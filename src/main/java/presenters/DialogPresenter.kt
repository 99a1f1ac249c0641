package presenters

/**
 * Hears a guide dialog being closed by its button, after the dialog is dismissed, so the screen
 * behind it can go on (for example show the next guide step).
 */
fun interface DialogPresenter {
    fun onDismiss()
}
