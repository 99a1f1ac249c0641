/*
 * Builds the selectable private-folder list used by ViewPagerActivity for a medium, or rescans one
 * path, depending on kind. For kind 0 it does several steps in order. It groups the private media
 * by folder id and stores a computed sortValue on each folder. It then saves and orders the
 * folders and wraps them in LockSnapshot objects holding their supported media. Finally it turns
 * those into LockCheckInfo entries kept in activity.pendingDeleteItems, with exactly one entry
 * selected. The list is built only while pendingDeleteItems is null, and a MultiTask carrying the
 * medium is then posted to the UI thread unless the activity is finishing.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import android.text.TextUtils
import android.util.LongSparseArray
import app.dispatch7.AppDatabases
import app.dispatch7.PrivateFolderComparator
import app.deferred.ShareHelper
import app.tasks3.MultiTask
import app.intent.PathUtils
import of.Callback
import com.google.android.gms.common.util.CollectionUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediaRepository
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.media.utils.MediaTypeChecker
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.Serializable
import java.util.Collections
import model.ListEntry as LockCheckInfo

/**
 * kind picks the branch in invoke and fixes the payload type: 0 needs a Medium, any other value a
 * String.
 */
class FolderListLoader(
    val activity: ViewPagerActivity,
    val payload: Serializable,
    val kind: Int
) : Callback {
    override fun invoke(): Any? {
        when(kind){
            0 -> {
                // Throws ClassCastException if kind 0 arrives with a payload that is not a Medium.
                val medium = payload as Medium
                // pendingDeleteItems works as a cache: once set below, later kind-0 calls skip the
                // whole rebuild and go straight to posting the task.
                if(activity.pendingDeleteItems==null){
                    val folders = MediaRepository.getAllFolders()
                    // Every private medium outside the recycle bin, grouped below by its folder id.
                    val mediaList = AppDatabases.getRecordDao(App.AppUtils.getAppContext()).getPrivateMedia()
                    // An empty or null folder list makes folderSnapshots null, so the list ends up
                    // holding only the fixed first entry.
                    val folderSnapshots = if(!CollectionUtils.isEmpty(folders)) {
                        val folderMedia = LongSparseArray<ArrayList<Medium>>()
                        val folderSizes = LongSparseArray<Long>()
                        // Media with a null folderId are skipped by the continue inside the index
                        // expression. Example: m1 in folder 1 (size 100), m2 in folder 1 (size 50)
                        // and m3 with no folder give folderMedia[1] = [m1, m2] and folderSizes[1]
                        // = 150, with m3 counted nowhere.
                        for (media in mediaList) {
                            val list =
                                folderMedia[media.folderId ?: continue, java.util.ArrayList()]
                            list.add(media)
                            folderMedia.put(media.folderId!!, list)
                            val totalSize: Long = folderSizes[media.folderId!!, 0L]
                            folderSizes.put(media.folderId!!, totalSize + media.size)
                        }
                        // A folder with no media, or with a null id looked up as -1, passes an
                        // empty list and a size of 0 to getSortedPath.
                        for (mlDirectory in folders) {
                            val context = App.AppUtils.getAppContext()
                            mlDirectory.sortValue = (
                                AppDatabases.getSortedPath(
                                    context,
                                    folderMedia[mlDirectory.id ?: -1L, java.util.ArrayList()],
                                    "",
                                    mlDirectory.name,
                                    folderSizes[mlDirectory.id ?: -1L, 0L],
                                    AppDatabases.getPreferences(context).getInt(
                                        1026,
                                        "private_directory_sort_order"
                                    )
                                )
                            )
                        }
                        val daoContext = App.AppUtils.getAppContext()
                        val directoryDao = AppDatabases.getDirectoryDao(daoContext)
                        // Saved only after every sortValue is set, so the stored records carry the
                        // new values.
                        directoryDao.saveRecords(folders)
                        val sortContext = App.AppUtils.getAppContext()
                        // Read again with the same key and default as in the loop above.
                        val sortOrder =
                            AppDatabases.getPreferences(sortContext).getInt(
                                1026,
                                "private_directory_sort_order"
                            )
                        // Sorting a copy leaves the folders list itself in repository order.
                        val sortedFolders = ArrayList(folders)
                        // Bit 0x4000 of the sort order asks for a random order
                        if ((sortOrder and 16384) != 0) {
                            Collections.shuffle(sortedFolders)
                            // Both branches call pinPrivateDirectories on the already reordered
                            // list, after the shuffle or sort.
                            AppDatabases.pinPrivateDirectories(
                                sortContext,
                                sortedFolders
                            )
                        } else {
                            sortedFolders.sortWith(
                                PrivateFolderComparator(sortOrder)
                            )
                            AppDatabases.pinPrivateDirectories(
                                sortContext,
                                sortedFolders
                            )
                        }
                        // snapshots keeps the final folder order; snapshotsById lets each medium
                        // reach its folder's snapshot with one lookup.
                        val snapshots = ArrayList<LockSnapshot>(sortedFolders.size)
                        val snapshotsById = LongSparseArray<LockSnapshot>()
                        for (entry in sortedFolders) {
                            // Folders with a null id get no snapshot, so their media are dropped
                            // in the next loop.
                            val dataModel = LockSnapshot(entry.id ?: continue, entry.name)
                            dataModel.timestamp = entry.modified
                            snapshotsById.put(
                                entry.id!!,
                                dataModel
                            )
                            snapshots.add(dataModel)
                        }
                        // Media without a path are skipped, and media whose folder has no snapshot
                        // are attached nowhere.
                        for (mlMedia in mediaList) {
                            if (mlMedia.path != null) {
                                val wrapper =
                                    MediumParcel(mlMedia)
                                val dataModel: LockSnapshot? = mlMedia.folderId?.let { snapshotsById[it] }
                                if (dataModel == null) {
                                    mlMedia.folderId
                                    mlMedia.name
                                } else if (MediaTypeChecker.isSupportedPath(wrapper.path)) {
                                    // mediaItems is created on the first supported medium, so a
                                    // snapshot with none keeps a null list rather than an empty
                                    // one.
                                    if (dataModel.mediaItems == null) {
                                        dataModel.mediaItems = ArrayList()
                                    }
                                    dataModel.mediaItems?.add(wrapper)
                                }
                            }
                        }
                        snapshots
                    } else null
                    val checkInfos = ArrayList<LockCheckInfo>()
                    // The first entry is always a fixed label from a string resource, created
                    // selected, so it is the default choice.
                    checkInfos.add(
                        LockCheckInfo(
                            activity.getString(
                                2131886442
                            ), true
                        )
                    )
                    if (folderSnapshots != null) {
                        for (snapshot in folderSnapshots) {
                            // A snapshot whose path equals that label is left out, so the label
                            // appears only once.
                            if (!TextUtils.equals(
                                    snapshot.path,
                                    activity.getString(2131886442)
                                )
                            ) {
                                checkInfos.add(
                                    LockCheckInfo(snapshot.path, false)
                                )
                            }
                        }
                    }
                    // Stores a copy of checkInfos; the loop below changes the selected flags on
                    // the stored entries.
                    activity.pendingDeleteItems = ArrayList(checkInfos)
                    var found = false
                    // The first entry stays checked unless the medium's own folder is found
                    for ((index,info) in activity.pendingDeleteItems!!. withIndex())  {
                        // Entry 0 is never tested, and entries after the first match are not
                        // touched, so with duplicate names only the first is selected. Example:
                        // [label, Trips, Pets] with a medium whose folder name is Pets ends with
                        // only Pets selected; with no match, only the label stays selected.
                        if (!found && index != 0) {
                            if (TextUtils.equals(
                                    info.name,
                                    PathUtils.getFolderName( medium.parentPath)
                                )
                            ) {
                                found = true
                                activity.pendingDeleteItems!![index].selected = true
                                activity.pendingDeleteItems!![0].selected = false
                            } else activity.pendingDeleteItems!![index].selected = false
                        }
                    }
                }
                // The task is posted whether the list was just built or reused from an earlier
                // call.
                if (!activity.isFinishing()) {
                    activity.runOnUiThread(
                        MultiTask (
                            6 ,
                            activity,
                            medium
                        )
                    )
                }
            }
            else -> {
                // Any kind other than 0 needs a String payload, or the cast throws
                // ClassCastException; the path is processed as a one-element list.
                // The rescan's follow-up fixes the copy's date taken (ShareHelper.scanPaths, the
                // MediaDateUpdater pass; 12 is the defaults mask of its two trailing parameters).
                ShareHelper.scanPaths(
                    activity,
                    arrayListOf(payload as String),
                    12
                )
            }
        }
                // Both branches return Unit, so the result says nothing about which branch ran.
                return Unit
    }

}
