/*
 * Finds the default music track for stories in two ways. One is a path in the app cache directory,
 * fixed once when the object is first used. The other is a suspending lookup through
 * getFileFromDeliveryAssets that returns the file's absolute path, or null when no file comes
 * back.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import gallery.hidepictures.photovault.lockgallery.App
import java.io.File

object FeatureDeliveryUseCase {

    /**
     * Matches the literal file name in defaultMusicPath, so both must be changed together.
     */
    private const val ASSET_FILE_NAME = "story_default_music_warm_bliss.m4a"

    val defaultMusicPath: String = try {
        // 返回缓存文件的绝对路径，文件位于 cacheDir
        File(App.AppUtils.getAppContext().applicationContext.cacheDir, "story_default_music_warm_bliss.m4a").absolutePath
    } catch (e: Exception) {
        // 出错时手动拼接 cacheDir 路径与文件名
        val cacheDir = App.AppUtils.getAppContext().applicationContext.cacheDir
        // A separator is added only when the cache path lacks a trailing slash, so the result
        // never has a doubled or missing one.
        if (cacheDir.absolutePath.last().toString() == "/") {
            cacheDir.absolutePath + "story_default_music_warm_bliss.m4a"
        } else {
            cacheDir.absolutePath + "/story_default_music_warm_bliss.m4a"
        }
    }

    /**
     * 从 delivery assets 获取默认音乐文件并返回其绝对路径，没有文件时返回 null
     */
    suspend fun getMemoryDefaultMusic(): String? {
        val file = getFileFromDeliveryAssets(App.AppUtils.getAppContext(), ASSET_FILE_NAME)
        return file?.absolutePath
    }
}
