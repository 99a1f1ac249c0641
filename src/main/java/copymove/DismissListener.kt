package copymove

/** Told when a dialog of the copy/move flow is closed. */
interface DismissListener {
    fun onDismiss()
}
