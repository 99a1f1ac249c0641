package app.model2

import com.google.gson.annotations.SerializedName

/**
 * A cover the user chose for a folder, as the "album_covers" preference stores it in JSON:
 * {"path": folder path, "tmb": path of the cover image}.
 */
data class FolderEntry(
    @SerializedName("path")
    val path: String,
    @SerializedName("tmb")
    var coverPath: String
)
