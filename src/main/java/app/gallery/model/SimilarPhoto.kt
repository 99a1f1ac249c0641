/*
 * Immutable record of one photo's file details plus an integer group id.
 */
package app.gallery.model

data class SimilarPhoto(
    @JvmField val id: Long?,
    @JvmField val name: String,
    @JvmField val path: String,
    @JvmField val modified: Long,
    @JvmField val size: Long,
    @JvmField val groupId: Int
)
