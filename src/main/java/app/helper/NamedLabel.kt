/*
 * Pairs a name with an optional label, joined by one space.
 */
package app.helper

import app.util2.ErrorParamsWriter

class NamedLabel(val name: String, val label: String?) :
    HiddenListener {
    override fun fullText(): String = name + (label?.let { " $it" } ?: "")
    /**
     * The error text goes after an existing label or becomes the label.
     */
    fun withPrefix(m: ErrorParamsWriter): NamedLabel = NamedLabel(
        name = name,
        label = label?.let { "$it ${m.errorDescription}" } ?: m.errorDescription
    )
}
