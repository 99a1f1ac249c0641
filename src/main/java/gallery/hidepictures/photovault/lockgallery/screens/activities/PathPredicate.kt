package gallery.hidepictures.photovault.lockgallery.screens.activities

/**
 * Removal predicate over selected paths: true for a path equal to [path] (exact, case-sensitive).
 * [kind] is the lambda slot the caller was compiled from.
 */
class PathPredicate(private val path: String, private val kind: Int) : (String) -> Boolean {
    override fun invoke(selected: String): Boolean = selected == path
}
