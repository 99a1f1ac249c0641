package gallery.hidepictures.photovault.lockgallery.data

/**
 * Maps each value to one "?" so a joined list becomes a placeholder list, e.g. three values joined
 * with ", " give "?, ?, ?".
 */
internal object GalleryMediaDataRepositoryQueryUnorganizedSqlSqlClosure1x1 : (String) -> CharSequence {
    // Turns every value into a SQL placeholder
    override fun invoke(it: String): CharSequence {
        return "?"
    }
}
