/*
 * Path filter: with regex off, a path passes only if it does not start with the pattern, matched
 * case-sensitively.
 */
package gallery.hidepictures.photovault.lockgallery.biz

class ExcludeMatchPredicate(
    val regex: Boolean,
    val pattern: String
) : Function1<String, Boolean> {

    override fun invoke(rawPath: String): Boolean {
        if (!this.regex) {
            return !rawPath.startsWith(this.pattern, false)
        }
        return true
    }
}
