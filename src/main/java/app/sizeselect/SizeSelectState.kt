package app.sizeselect

/** A junk row that can be opened to show more about it (its details or its files). */
interface SizeSelectState {
    /** True while the row is open. */
    var expanded: Boolean
}
