/*
 * Pairs an album cover's path with its tmb value for serialization.
 */
package app.gallery.model

import app.json.SerializedNameAlias

data class AlbumCover(
    @SerializedNameAlias("path")
    val path: String,

    @SerializedNameAlias("tmb")
    var tmb: String
)
