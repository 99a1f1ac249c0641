package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import app.intent.PathUtils
import app.intent.StorageUtils
import app.journal.BatchConfig
import app.journal.LockItem
import app.journal.ProgressListener
import app.recovery.UnlockParamsSerializer
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.backup.content.LabelProvider
import gallery.hidepictures.photovault.lockgallery.backup.content.MediaPathResolver
import gallery.hidepictures.photovault.lockgallery.backup.content.UnlockedPathResolver
import gallery.hidepictures.photovault.lockgallery.content.batch.BatchOpEngine
import gallery.hidepictures.photovault.lockgallery.content.batch.UnlockOpHandler
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import app.gallery.model.Favorite
import app.recovery.UnlockParams as UnlockJournalParams

/**
 * The unlock worker: moves the chosen vault media ([media]) back out of the private folder, to
 * the folder each came from ([UnlockOption.ORIGINAL_FOLDER]) or to the app's Unlocked folder
 * ([UnlockOption.UNLOCKED_FOLDER]). Each file goes through [BatchOpEngine] with [UnlockOpHandler]
 * as its file step, so a run cut short leaves "unlock" journal rows for the recovery. It runs on a
 * pool thread and reports, on the main thread, [pending] (media that came out in an earlier,
 * interrupted pass) plus the media this pass moved out, through [callback].
 */
class UnlockManager(
    private val unlockOption: UnlockOption,
    private val media: List<MediumParcel>,
    private val pending: List<MediumParcel>?,
    private val callback: UnlockCallback
) : Runnable {

    /** What an unlock run reports to: its progress, and the media that came out of the vault. */
    interface UnlockCallback {
        fun notifyProgress(done: Int, total: Int)
        fun onMediaList(mediaList: List<MediumParcel>)
    }

    /**
     * What [UnlockOpHandler] needs for every item of one run: the vault records by medium id
     * ([mediumsById]), the path each medium was locked from ([pathsById]), the option and time of
     * the unlock, whether it goes to the Unlocked folder, and where targets resolve to.
     */
    class UnlockParams(
        val mediumsById: Map<Long?, PrivateMedium>,
        val pathsById: Map<Long?, String>,
        val unlockOption: UnlockOption,
        val unlockTime: Long,
        val unlockedFolder: Boolean,
        val pathResolver: UnlockPathResolver
    )

    /** [PathResolver] over the vault records the handler holds (it asks by [PrivateMedium]). */
    class UnlockPathResolver(private val resolver: PathResolver) {
        fun resolveEncryptedPath(medium: PrivateMedium): String? = resolver.resolveEncryptedPath(toParcel(medium))

        fun resolveOriginalPath(medium: PrivateMedium): String? = resolver.resolveOriginalPath(toParcel(medium))

        private fun toParcel(medium: PrivateMedium): MediumParcel = MediumParcel(medium.medium).also {
            it.originalPath = medium.originalPath
            it.fileName = medium.fileName
        }
    }

    override fun run() {
        val unlockTime = System.currentTimeMillis()
        val unlockedFolder = unlockOption == UnlockOption.UNLOCKED_FOLDER
        val resolver: PathResolver = if (unlockedFolder) ContentKeys() else ParentFolderResolver()
        val labelProvider: LabelProvider = if (unlockedFolder) UnlockedPathResolver() else MediaPathResolver()

        val mediumsById = HashMap<Long?, PrivateMedium>()
        val pathsById = HashMap<Long?, String>()
        val parcelsByKey = HashMap<String, MediumParcel>()
        val items = ArrayList<LockItem<UnlockJournalParams>>()
        for (parcel in media) {
            // A target that already holds a file gets a unique name, so an unlock never
            // overwrites it.
            PrivateFolderManager.resolveUnlockedPath(parcel, labelProvider)
            val source = parcel.path ?: continue
            val target = resolver.resolveOriginalPath(parcel) ?: parcel.originalPath ?: continue
            val medium = parcel.toMedium()
            val privateMedium = PrivateMedium(medium)
            mediumsById[medium.id] = privateMedium
            parcel.originalPath?.let { pathsById[medium.id] = it }
            parcelsByKey[source] = parcel
            val payload = UnlockJournalParams(unlockOption.name, unlockTime, PathUtils.getParentPath(target), parcel.favorite)
            items.add(LockItem(medium, source, target, payload))
        }

        val parentDirs = HashSet<String>()
        val favorites = ArrayList<Favorite>()
        val mediaIds = HashSet<Long>()
        val handler = UnlockOpHandler(
            UnlockParams(mediumsById, pathsById, unlockOption, unlockTime, unlockedFolder, UnlockPathResolver(resolver)),
            parentDirs, favorites, mediaIds
        )
        val unlocked = ArrayList<MediumParcel>()
        if (items.isNotEmpty()) {
            val engine = BatchOpEngine.execute(
                "unlock",
                items,
                UnlockParamsSerializer,
                handler,
                BatchConfig(1, "[UNLOCK]", false),
                ProgressListener { done, total -> callback.notifyProgress(done, total) }
            )
            for ((key, finalPath) in engine.pathMap) {
                val parcel = parcelsByKey[key] ?: continue
                parcel.path = finalPath
                parcel.parentPath = PathUtils.getParentPath(finalPath)
                parcel.originalPath = finalPath
                parcel.isPrivate = false
                unlocked.add(parcel)
            }
            val context = App.getAppContext()
            if (favorites.isNotEmpty()) {
                GalleryDatabase.getInstance(context).favoritesDao().insertAll(favorites)
            }
            // The media store learns of the files now back in public folders.
            if (engine.successPaths.isNotEmpty()) {
                StorageUtils.scanPaths(context, ArrayList<String?>(engine.pathMap.values), null)
            }
            LogUtils.log("Lock&Unlock-解锁文件 done: success=${engine.successCount} failed=${engine.failedItems.size} folders=${parentDirs.size}")
        }

        val result = ArrayList<MediumParcel>()
        pending?.let { result.addAll(it) }
        result.addAll(unlocked)
        App.getInstance().runOnMainThread(Runnable { callback.onMediaList(result) })
    }
}
