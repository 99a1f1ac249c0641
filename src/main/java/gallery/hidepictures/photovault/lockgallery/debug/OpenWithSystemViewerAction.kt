package gallery.hidepictures.photovault.lockgallery.debug

/** Opens the file of the given entry with the system viewer. */
internal class OpenWithSystemViewerAction(private val fragment: DebugFileBrowserFragment) :
    (DebugFileBrowserFragment.FileEntry) -> Unit {
    /**
     * Only the entry's file is passed; the fragment picks the viewer.
     */
    override fun invoke(entry: DebugFileBrowserFragment.FileEntry) {
        fragment.openWithSystemViewer(entry.file)
    }
}
