package app.gallery.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PrivateFolder(
    @Expose
    @SerializedName("id")
    var id: Long?,
    @Expose
    @SerializedName("thumbnail")
    var tmb: String,
    @Expose
    @SerializedName("name")
    var name: String,
    @Expose
    @SerializedName("media_count")
    var mediaCnt: Int,
    @Expose
    @SerializedName("last_modified")
    var modified: Long,
    @Expose
    @SerializedName("media_types")
    val types: Int,
    @Expose
    @SerializedName("sort_value")
    var sortValue: String
) {
    /**
     * Defaults: null id, empty strings, zero counts and times.
     * The types are 1, the folders that the folder list (PrivateFolderDaoImpl.getAll) lists.
     */
    constructor() : this(null, "", "", 0, 0, 1, "")
}
