/*
 * Holds the state of the entrance at the top of the list, which addHeaderAndFooter reads from
 * config: the last clean-check result and two "new" badge flags. The hand-written equals and
 * hashCode compare all three fields, so a header rebuilt with unchanged values equals the old one.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

class HeaderEntrance(
    val lastCheckCleanResult: Long,
    val showPrivateNew: Boolean,
    val showCleanNew: Boolean
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly; null or any other type returns false.
        if (HeaderEntrance::class.java != other?.javaClass)
            return false

        other as HeaderEntrance

        if (showPrivateNew != other.showPrivateNew)
            return false
        if (showCleanNew != other.showCleanNew)
            return false
        if (lastCheckCleanResult != other.lastCheckCleanResult)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = showPrivateNew.hashCode()
        result = 31 * result + showCleanNew.hashCode()
        result = 31 * result + lastCheckCleanResult.hashCode()
        return result
    }

    /**
     * Prints the same three fields that equals compares.
     */
    override fun toString(): String {
        return "HeaderEntrance(showPrivateNew=$showPrivateNew, showCleanNew=$showCleanNew, lastCheckCleanResult=$lastCheckCleanResult)"
    }

}
