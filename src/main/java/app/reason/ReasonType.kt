/*
 * Holds one text entry with a selected flag that starts false. Equality and hashing use both the
 * text and the flag.
 */
package app.reason

class ReasonType(content: String) {
    val content: String
    var selected: Boolean

    init {
        this.content = content
        selected = false
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is ReasonType) return false


        if (if (content != null) content != o.content else o.content != null) return false
        return selected == o.selected
    }

    /**
     * Because selected is mutable and feeds the hash, changing it while the object sits in a
     * hash-based collection leaves it in the wrong bucket.
     */
    override fun hashCode(): Int {
        var result = content?.hashCode() ?: 0
        result = 31 * result + if (selected) 1 else 0
        return result
    }

    override fun toString(): String {
        return "ReasonType(content=$content, selected=$selected)"
    }
}
