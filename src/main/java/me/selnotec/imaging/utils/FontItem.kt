package me.selnotec.imaging.utils

import android.content.Context
import com.ga.editor.basecommon.remote.HttpManager
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import java.io.File

/** The font lists of the text editor name it both ways. */

/**
 * One font of the text editor's font list: a bundled font (its fontPath an asset path) or a font
 * to download (its fontPath the remote key, checked by md5), with the preview icon (a mipmap name)
 * and the state of its cell: selected, downloading, downloaded, failed.
 */
class FontItem(
    var name: String,
    val iconName: String,
    val fontPath: String,
    val local: Boolean,
    val md5: String,
    var size: String,
    var index: Int,
    var groupIndex: Int,
) {

    constructor(name: String, isBuiltIn: Boolean) : this(name, "", "", isBuiltIn, "", "", 0, 0)

    val isBuiltIn: Boolean get() = local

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

    var downloadManager: HttpManager?
        get() = httpManager
        set(value) {
            httpManager = value
        }

    var isSelected: Boolean
        get() = selected
        @JvmName("setIsSelected")
        set(value) {
            selected = value
        }

    var isDownloaded: Boolean
        get() = downloaded
        @JvmName("setIsDownloaded")
        set(value) {
            downloaded = value
        }

    var usable: Boolean
        get() = downloaded
        set(value) {
            downloaded = value
        }

    val isDownloadFailed: Boolean get() = failed

    val icon: String get() = iconName
    val icon_name: String get() = iconName
    val previewIcon: String get() = iconName
    val previewName: String get() = iconName

    /** Where the font is fetched from. */
    val remoteKey: String get() = fontPath

    /** The file name under which fonts were kept before the remote cache. */
    val cacheName: String get() = fontPath.substringAfterLast('/')

    private val isDefault: Boolean get() = isDefaultFont || name == "Default"

    /**
     * The path a Typeface is made from: "" for the default font (the app's own face), the asset
     * path of a bundled font, and the downloaded file of any other.
     */
    fun getTypefacePath(context: Context): String {
        if (isDefault || fontPath.isEmpty()) return ""
        if (local) return fontPath
        RemoteS3ResourceManager.initialize(context)
        return RemoteS3ResourceManager.getResource(remoteKey)?.absolutePath
            ?: File(RemoteS3ResourceManager.getOldFontCacheDir(), cacheName).absolutePath
    }

    fun resolveFontPath(context: Context): String = getTypefacePath(context)

    override fun toString(): String = "FontItem(name=$name, local=$local, fontPath=$fontPath)"
}
