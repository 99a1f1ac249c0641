package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import android.content.Context
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The file [fileName] of the app's delivered assets, copied once into cacheDir under the same name
 * (the path that StoryDefaultMusic.defaultMusicPath and FeatureDeliveryUseCase.defaultMusicPath
 * name). A copy already there is reused; null when the asset is not delivered or cannot be copied.
 */
suspend fun getFileFromDeliveryAssets(context: Context, fileName: String): File? = withContext(Dispatchers.IO) {
    val target = File(context.applicationContext.cacheDir, fileName)
    if (target.isFile && target.length() > 0L) return@withContext target
    // Written beside the target first, so a copy cut short never stands under the final name.
    val partial = File(target.parentFile, "$fileName.part")
    try {
        context.applicationContext.assets.open(fileName).use { input ->
            partial.outputStream().use { output -> input.copyTo(output) }
        }
        if (partial.renameTo(target)) target else null
    } catch (e: Exception) {
        partial.delete()
        null
    }
}
