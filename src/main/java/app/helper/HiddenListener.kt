package app.helper

/**
 * Something that reads as one line of text made of its parts, such as a name followed by an
 * optional label.
 */
interface HiddenListener {
    /** The whole text, parts joined by single spaces. */
    fun fullText(): String
}
