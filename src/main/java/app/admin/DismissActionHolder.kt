package app.admin

/**
 * The dismiss state of a dialog: [onDismiss] runs when the dialog goes away, unless [handled] was
 * set first by whatever already closed it its own way (see [DialogDismissCallback]).
 */
class DismissActionHolder(@JvmField val onDismiss: () -> Unit) {
    @JvmField
    var handled: Boolean = false
}
