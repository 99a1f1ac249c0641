/*
 * Runs one of six actions chosen by kind, casting owner and arg to the types that branch expects.
 * Kind 3 is the largest: on first use it loads the private folders and their media, computes and
 * saves a sort key per folder, orders the folders, and builds the activity's option list with the
 * medium's folder marked, then posts a tagged runnable to the UI thread. Kind 4 inflates the
 * bottom action bar into a layout and returns its binding, the only branch whose result is not
 * Unit. The last branch shares one file through a chooser.
 */
package com.lanbetec.photoeditor.view

import app.actions.ActionButtonListener
import app.actions.ClickHandler
import app.actions.HeaderClickListener4
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.TransactionTooLargeException
import android.text.TextUtils
import android.util.LongSparseArray
import android.view.LayoutInflater
import app.callbacks2.TaggedRunnable
import com.google.android.gms.common.util.CollectionUtils
import com.elnerex.spananimation.SpanAnimationController
import app.deferred.FolderComparator
import app.deferred.MediaDatabase
import app.deferred.ShareHelper
import app.gallery.model.FolderItem
import events.PathsEvent
import app.gallery.model.PrivateFolder
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.helper.SwipeLockHelper
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.setDebouncedClickListener
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMainBottomActionsBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockSnapshot as FolderGroup
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderStore
import storage.ExternalFileChecker as MediaFileUtils
import app.intent.ActivityHelper
import app.intent.PathUtils
import app.intent.ToastUtils
import app.dispatch7.AppDatabases
import app.deferred.getFolderSortKey
import bus.EventHub as MessageBus
import np.NPFog
import app.media.tasks.CallbackDispatcher

class PhotoActionTask(
    val kind: Int,
    val owner: Any?,
    val arg: Any?,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val imgJigsaw = owner as DualPreviewView
        // The preview is made transparent before the bitmap is set, so the new image does not show
        // yet.
        imgJigsaw.alpha = 0f
        imgJigsaw.setImage(arg as Bitmap)
            }
            1 -> {
                val paths = arg as ArrayList<String>
        ShareHelper.shareList(
            owner as BaseSimpleActivity,
            paths
        )
            }
            2 -> {
                val recyclerView = (arg as MainActivity).requireViewBinding().recyclerView

        // Swiping is disabled on the main screen's recycler view through the given animation
        // controller.
        SwipeLockHelper.disableSwipe(
            owner as SpanAnimationController,
            recyclerView
        )
            }
            3 -> {
                val activity = owner as ViewPagerActivity
                val medium = arg as Medium

        // Builds the folder check list once and marks the folder that holds the medium
        if (activity.optionItems == null) {
            // This block only runs while optionItems is null; later calls reuse the stored list
            // with its earlier marks and go straight to the UI post. Folders and all private media
            // are read on whichever thread invokes the task.
            val folders = PrivateFolderStore.loadFolders()
            val media = AppDatabases.getRecordDao(App.getAppContext()).getPrivateMedia()
            val folderList: ArrayList<FolderGroup>?
            if (!CollectionUtils.isEmpty(folders)) {
                val mediaByFolder = LongSparseArray<ArrayList<Medium>>()
                val sizeByFolder = LongSparseArray<Long>()
                // One pass groups media and totals sizes by folder id; for example, items of size
                // 100 and 250 in folder 7 give a two-item list and 350. A null folderId throws.
                for (item in media) {
                    val folderMedia = mediaByFolder.get(item.folderId!!, ArrayList())
                    folderMedia.add(item)
                    mediaByFolder.put(item.folderId!!, folderMedia)
                    val size = sizeByFolder.get(item.folderId!!, 0L)
                    sizeByFolder.put(item.folderId!!, item.size + size)
                }
                for (folder in folders) {
                    val context = App.getAppContext()
                    // Folders with no media still get a sort value, with an empty list and size
                    // 0.
                    val folderMedia = mediaByFolder.get(folder.id!!, ArrayList())
                    val name = folder.name
                    val size = sizeByFolder.get(folder.id!!, 0L)
                    // Each folder's sort key comes from its media list, name, total size and the
                    // stored sort order, which defaults to 1026.
                    folder.sortValue = context.getFolderSortKey(
                        folderMedia,
                        "",
                        name,
                        size,
                        AppDatabases.getPreferences(context).getInt(1026, "private_directory_sort_order")
                    )
                }
                // Sort values are written back to the folder table before sorting, so the stored rows
                // match what is shown.
                AppDatabases.getDirectoryDao(App.getAppContext()).saveRecords(folders)
                val context = App.getAppContext()
                val sorting = AppDatabases.getPreferences(context).getInt(1026, "private_directory_sort_order")
                // The clone lets the sorted copy be reordered while folders keeps the order it was
                // saved in, and folders must be an ArrayList or the cast fails.
                val sortedFolders = (folders as ArrayList<PrivateFolder>).clone() as ArrayList<PrivateFolder>
                // Bit 0x4000 of the sorting value selects a random order
                if ((sorting and 0x4000) != 0) {
                    sortedFolders.shuffle()
                    // Pinned folders then move to the front of the shuffled order.
                    MediaDatabase.sortPrivateFolders(context, sortedFolders)
                } else {
                    // With the default 1026 the 0x4000 bit is clear, so the comparator built from
                    // the sort value orders the folders.
                    sortedFolders.sortWith(FolderComparator(sorting))
                    MediaDatabase.sortPrivateFolders(context, sortedFolders)
                }
                folderList = ArrayList(sortedFolders.size)
                // Groups follow the sorted order in folderList and are also indexed by id, so
                // media can be attached in one pass.
                val groupsById = LongSparseArray<FolderGroup>()
                for (folder in sortedFolders) {
                    val group = FolderGroup(folder.id!!, folder.name)
                    group.coverPath = folder.tmb // GUESS: detail -> the folder's cover path
                    groupsById.put(folder.id!!, group)
                    folderList.add(group)
                }
                for (item in media) {
                    if (item.path != null) {
                        val lockedMedium = MediumParcel(item)
                        // Media with no path, or in a folder that is not among the loaded ones,
                        // are skipped.
                        val group = groupsById.get(item.folderId!!) ?: continue
                        if (MediaFileUtils.isValid(lockedMedium.path)) {
                            // mediaItems is created on the first valid medium, so a group with
                            // none keeps it null.
                            if (group.mediaItems == null) {
                                group.mediaItems = ArrayList()
                            }
                            group.mediaItems!!.add(lockedMedium)
                        }
                    }
                }
            } else {
                // With no folders the list stays null, and only the first fixed entry is offered.
                folderList = null
            }
            val resultList = ArrayList<FolderItem>()
            val firstItemRes = NPFog.d(2126240046)
            // Entry 0 is the fixed option from the string resource and starts selected.
            resultList.add(
                FolderItem(
                    activity.getString(firstItemRes),
                            true
                )
            )
            folderList?.let {
                for (item in it) {
                                // A group whose path equals that fixed entry's text is left out,
                                // so the entry does not appear twice.
                                if (!TextUtils.equals(
                                item.path,
                                        activity.getString(firstItemRes)
                            )
                        ) resultList.add(FolderItem(item.path, false))
                }
            }
            val list = resultList.clone() as ArrayList<FolderItem>
            activity.optionItems = list
            // Index 0 is skipped, and the first entry whose name matches the medium's parent
            // folder name takes the selection from entry 0. For example, parent /x/Trips on
            // [fixed, Family, Trips] clears Family, selects Trips and clears entry 0; with no
            // match, entry 0 stays selected.
            for (i in list.indices) {
                val item = list[i]
                if (i == 0) continue
                if (TextUtils.equals(
                    item.name,
                        PathUtils.getFilenameFromPath(medium.parentPath)
                )
            ) {
                    activity.optionItems!![i].selected = true
                activity.optionItems!![0].selected = false
                break
            } else {
                activity.optionItems!![i].selected = false
            }
            }
        }

        // The UI runnable is posted only while the activity is not finishing, whether the list was
        // just built or reused.
        if (!activity.isFinishing) {
                activity.runOnUiThread(
                    TaggedRunnable(
                        11,
                        activity,
                        medium
                    )
                )
            }
            }
            4 -> {
                val inflater = LayoutInflater.from(owner as Context)
                val layout = arg as NormalBottomActionsLayout
                // attachToRoot true puts the inflated bar straight into the layout.
                val allButton =
            ZlMainBottomActionsBinding.inflate(
                inflater,
                layout,
                true
            )

        // The first and fourth tabs ignore repeat taps within 500 ms, while the other four tabs
        // use plain click listeners.
        allButton.firstTabLayout.setDebouncedClickListener(
            500,
            CallbackDispatcher(layout, 13)
        )

        allButton.fourthTabLayout.setDebouncedClickListener(
            500,
            { layout.onActionClick.invoke(NormalBottomActionsLayout.BottomActionType.MOVE) } // GUESS: tab 4 = move
        )

        allButton.fifthTabLayout
            .setOnClickListener { layout.onActionClick.invoke(NormalBottomActionsLayout.BottomActionType.MORE) } // GUESS: tab 5 = more

        allButton.sixthTabLayout
            .setOnClickListener(
                ActionButtonListener(layout, 21)
            )

        allButton.secondTabLayout
            .setOnClickListener(
                ClickHandler(layout, 20)
            )

        allButton.thirdTabLayout
            .setOnClickListener(
                HeaderClickListener4(layout, 12)
            )
                return allButton
            }
            else -> {
                val activity = owner as Activity
        val path = arg as String
        // With no content uri for the path, the branch returns Unit without sharing.
        val uri = ActivityHelper.getFileUri(
            activity, path,
                    "gallery.hidepictures.photovault.lockgallery"
        ) ?: return Unit
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.type = ToastUtils.getMimeType(activity, uri, path)
        // Only read access is granted to the receiving app.
        intent.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION,
        )

        try {
                if (intent.resolveActivity(activity.packageManager) != null) {
                    // 启动选择器
                    activity.startActivity(
                        Intent.createChooser(
                            intent,
                            activity.getString(NPFog.d(2126241047))
                        )
                    )
                    // The path is announced on the event bus only after the chooser has been
                    // started.
                    MessageBus.getDefault()
                    .post(PathsEvent(arrayListOf(path)))
                } else {
                    // 没有可用的分享应用
                    ToastUtils.toast(
                        activity,
                        2131887046,
                        0,
                        true
                        , 14
                )
                }

            } catch (ane: RuntimeException) {
                // A RuntimeException caused by TransactionTooLargeException gets its own toast,
                // and any other runtime error goes to showError.
                if (ane.cause is TransactionTooLargeException) {
                    ToastUtils.toast(
                        activity,
                        2131886925,
                        0,
                        true
                        , 14
                )
                } else ToastUtils.showError(activity, ane, 14)
            }
            }
        }
        return Unit
    }

}
