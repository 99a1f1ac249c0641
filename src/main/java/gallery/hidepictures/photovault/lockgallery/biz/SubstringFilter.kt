package gallery.hidepictures.photovault.lockgallery.biz

/**
 * Passes every path when [invertResult] is set, otherwise only paths that do not start with
 * [substring].
 */
class SubstringFilter(val invertResult: Boolean, val substring: String) : (String) -> Boolean {

    override fun invoke(path: String): Boolean {
        return if (!invertResult) {
            // With substring "/a", "/a/b.jpg" is rejected and "/b.jpg" passes.
            !path.startsWith(substring)
        } else {
            true
        }
    }
}
