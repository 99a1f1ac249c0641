package gallery.hidepictures.photovault.lockgallery.backup.content

import com.google.gson.reflect.TypeToken
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.model2.PrivateFolder

object MediaBackup {

    @JvmStatic
    fun getPrivateFolders(): List<PrivateFolder> {
        return FolderMediaHelper.getAllFolders()
    }

    /**
     * A TypeToken subclass keeps the generic list type at runtime, so Gson can parse these lists.
     */
    class FolderListType : TypeToken<List<PrivateFolder>>()

    class MediaListType : TypeToken<List<Medium>>()

    class RecoveredFolderListType : TypeToken<List<PrivateFolder>>()

    class RecoveredMediaListType : TypeToken<List<Medium>>()
}
