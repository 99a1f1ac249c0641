/*
 * Mutable pairing of a parent path with its types value, both defaulted.
 */
package app.gallery.model

data class DirPath constructor(
    var types: Int = 0,
    var parentPath: String? = null
)
