package sections

/**
 * Hears the fast-scroll thumb of a MyRecyclerView: [onFastScrollChanged] with true when a thumb
 * drag starts and false when it ends, and [onSectionName] with the section (e.g. the date) of the
 * rows passed while dragging.
 */
interface SectionNameCallback {
    fun onFastScrollChanged(isShow: Boolean)

    fun onSectionName(sectionName: String?)
}
