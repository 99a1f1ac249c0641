/*
 * Holds one file record with id, name, path and last-added time, each exposed to Gson under its
 * own property name.
 */
package gallery.hidepictures.photovault.lockgallery.ss.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only path is required; id must be passed but may be null.
 */
data class ArrangeDelete(
    @Expose
    @SerializedName("id")
    var id: Long?,

    @Expose
    @SerializedName("filename")
    var filename: String? = null,

    @Expose
    @SerializedName("path")
    var path: String,

    @Expose
    @SerializedName("lastAddTime")
    var lastAddTime: Long? = null
) : BaseBean()
