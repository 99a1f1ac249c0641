/*
 * Immutable folder result holding parent path, tmb, modified and taken timestamps.
 */
package app.gallery.model

data class DirResponse constructor(
    val parentPath: String?,
    val tmb: String?,
    val modified: Long,
    val taken: Long)
