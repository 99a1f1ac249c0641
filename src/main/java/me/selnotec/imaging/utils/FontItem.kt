package me.selnotec.imaging.utils

import android.content.Context
import com.ga.editor.basecommon.remote.HttpManager
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import java.io.File

/**
 * One font of the text editor's font list: a bundled font (its remoteKey an asset path) or a font
 * to download (its remoteKey the S3 key, checked by md5), with the preview icon (a mipmap name)
 * and the state of its cell: selected, downloading, downloaded, failed.
 */
class FontItem(
    var name: String,
    val iconName: String,
    val remoteKey: String,
    val local: Boolean,
    val md5: String,
    var size: String,
    var index: Int,
    var groupIndex: Int,
) {

    constructor(name: String, isBuiltIn: Boolean) : this(name, "", "", isBuiltIn, "", "", 0, 0)

    var isSystemFont: Boolean = false
    var isDefaultFont: Boolean = false

    var needPro: Boolean = false

    var selected: Boolean = false
    @JvmField
    var downloading: Boolean = false
    @JvmField
    var downloaded: Boolean = false
    var failed: Boolean = false
    var loading: Boolean = false
    var loaded: Boolean = false

    /** The download of this font, kept while the list lives so a cell can follow its progress. */
    var httpManager: HttpManager? = null

    /** The file name under which fonts were kept before the remote cache. */
    val cacheName: String get() = remoteKey.substringAfterLast('/')

    private val isDefault: Boolean get() = isDefaultFont || name == "Default"

    /**
     * The path a Typeface is made from: "" for the default font (the app's own face), the asset
     * path of a bundled font, and the downloaded file of any other.
     */
    fun getTypefacePath(context: Context): String {
        if (isDefault || remoteKey.isEmpty()) return ""
        if (local) return remoteKey
        RemoteS3ResourceManager.initialize(context)
        return RemoteS3ResourceManager.getResource(remoteKey)?.absolutePath
            ?: File(RemoteS3ResourceManager.getOldFontCacheDir(), cacheName).absolutePath
    }

    override fun toString(): String = "FontItem(name=$name, local=$local, remoteKey=$remoteKey)"
}
