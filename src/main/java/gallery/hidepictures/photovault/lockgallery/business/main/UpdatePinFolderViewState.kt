package gallery.hidepictures.photovault.lockgallery.business.main

/** Updates the pin action of the bottom bar from the adapter's state. */
suspend fun ContentFragment.updatePinFolderViewState() {
    // Without an adapter the pin action stays disabled.
    val hasUnpinned = mediaAdapter?.haveUnPinFolder() ?: false
    bottomActions?.setPinEnabled(hasUnpinned)
}
