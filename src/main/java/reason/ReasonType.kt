/*
 * Holds a reason's text with a selected flag, false by default, that can be changed in place.
 */
package reason

data class ReasonType(
    val content: String,
    var selected: Boolean = false
)
