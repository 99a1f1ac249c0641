/*
 * Describes a created directory by path, with a hidden flag and times that default to zero.
 */
package gallery.hidepictures.photovault.lockgallery.ss.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Only id carries Gson's Expose and SerializedName annotations.
 */
data class CreateDirectory(
    @Expose
    @SerializedName("id")
    var id: Long?,
    var createDirectoryPath: String,
    var isHide: Boolean = false,
    var createTime: Long = 0L,
    var modifyTime: Long = 0L
) : BaseBean()
