package gallery.hidepictures.photovault.lockgallery.business.main

/** Updates the move action of the bottom bar from the adapter's state. */
suspend fun ContentFragment.updateMoveFolderViewState() {
    // Without an adapter the move action stays disabled.
    val canMove = mediaAdapter?.isEmptyFolderOnly() ?: false
    bottomActions?.setMoveEnabled(canMove)
}
