package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import gallery.hidepictures.photovault.lockgallery.App
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Default music for stories.
 */
object StoryDefaultMusic {
    
    /**
     * Used both for the cache file name and for the delivery asset name, so the two always stay in
     * step.
     */
    private const val DEFAULT_MUSIC_NAME = "warm_bliss"
    
    // Default music file path
    val defaultMusicPath: String = try {
        // Computed once, when the object is first used; later cache directory changes are not
        // picked up.
        val cacheDir = App.getAppContext().applicationContext.cacheDir
        File(cacheDir, "story_default_music_$DEFAULT_MUSIC_NAME.m4a").absolutePath
    } catch (e: Exception) {
        val cacheDir = App.getAppContext().applicationContext.cacheDir.absolutePath
        // Avoids a doubled slash when the cache path already ends with one.
        if (cacheDir.last().toString() == "/") {
            cacheDir + "story_default_music_$DEFAULT_MUSIC_NAME.m4a"
        } else {
            cacheDir + "/story_default_music_$DEFAULT_MUSIC_NAME.m4a"
        }
    }
    
    /**
     * Returns the absolute path of the default music file, or null if it is not available.
     */
    suspend fun getDefaultMusicFile(): String? = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher and yields null when the asset file is not available.
        val file = getFileFromDeliveryAssets(
            App.getAppContext(),
            "story_default_music_$DEFAULT_MUSIC_NAME.m4a"
        )
        file?.absolutePath
    }
}
