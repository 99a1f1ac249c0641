/*
 * Packs many unrelated one-argument callbacks into one function object: caseId picks a branch in
 * invoke, receiver and argument are fixed at construction and cast to that branch's types, and the
 * call-time value p1 supplies the rest. Branches 0 to 2 work on a b_2 connection, 3 draws a path
 * on a canvas, 4 and 5 forward values to listeners, 6 to 8 drive screens and list items, and 9
 * onward handle storage access and unlocking. A wrong pairing of caseId with receiver, argument or
 * p1 types fails with a ClassCastException at the first cast, not at construction. Every branch
 * ends by returning Unit.
 */
package app.media.query

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Path
import android.net.Uri
import androidx.compose.runtime.MutableState as S_2
import app.list.ItemAdapter as BindingAdapter
import app.click.TaggedClickListener
import app.imageeditor.view.ContourStrokeView
import cleanup.overview.CleanOverviewItem
import app.pending.ItemRegistry as SelectedItemsStore
import com.moloco.sdk.internal.publisher.f_2
import com.moloco.sdk.internal.publisher.g_2
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2
import com.bramerel.edit.PageType
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanSelectActivity
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.lock.PortScene
import gallery.hidepictures.photovault.lockgallery.biz.story.CardGalleryView
import gallery.hidepictures.photovault.lockgallery.biz.story.player.GpuFilterTransformation
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultThreeBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutStoryIndicatorBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import gallery.hidepictures.photovault.lockgallery.ss.models.ArrangeDelete
import gallery.hidepictures.photovault.lockgallery.main.CleanNotRubbishActivity
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFileFragment
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import gallery.hidepictures.photovault.lockgallery.zl.fragments.UnlockCallback
import gallery.hidepictures.photovault.lockgallery.zl.fragments.UnlockResultCallback
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import t2.*
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium as Media
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import androidx.sqlite.SQLiteConnection as b_2

/**
 * caseId selects the branch in invoke; any value outside 0 to 10 falls into the else branch, which
 * expects a PrivateListFragment receiver.
 */
class ActionDispatcher2(
    val caseId: Int,
    val receiver: Any?,
    val argument: Any?,
) : (Any?) -> Any? {

    /**
     * Builds the case-10 dispatcher for unlocking files from a PrivateListFileFragment; argument
     * must be the list of selected Media that case 10 reads.
     */
    constructor(receiver: PrivateListFileFragment, flag: Boolean, argument: List<*>) : this(10, receiver, argument)

    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            // Hands the connection and the ArrangeDelete row to the DAO's insertion adapter;
            // receiver must be an ArrangeDeleteDaoImpl.
            0 -> {
                (receiver as ArrangeDeleteDaoImpl).insertionAdapter.insert(p1 as b_2, argument as ArrangeDelete)
            }

            1 -> {
                // receiver carries the SQL text and argument the ids; each id is cast to Long
                // again as it is read.
                val _list2 = argument as ArrayList<Long>
                val _conn = p1 as b_2
                val _stmt = _conn.g1(receiver as String)
                try {
                    // The position counter starts at 1 and rises by one per id, so a three-id list
                    // passes positions 1, 2 and 3 in list order.
                    var _argIndex = 1
                    for (_item in _list2) {
                        _stmt.n(_argIndex, _item as Long)
                        _argIndex++
                    }
                    _stmt.e1()
                } finally {
                    // Closing in finally releases the statement even when a call above throws.
                    _stmt.close()
                }
            }

            2 -> {
                // Same steps as case 1, but the argument is any List of Long and no per-item cast
                // is made.
                val ids = argument as List<Long>
                val _conn = p1 as b_2
                val _stmt = _conn.g1(receiver as String)
                try {
                    var _argIndex = 1
                    for (_item in ids) {
                        _stmt.n(_argIndex, _item)
                        _argIndex++
                    }
                    _stmt.e1()
                } finally {
                    _stmt.close()
                }
            }

            3 -> {
                val path = p1 as Path
                val _state = argument as ContourStrokeView
                val _nativeCanvas = receiver as Canvas
                // The stroke paint goes down first and the edge paint second, so the edge is drawn
                // on top of the stroke along the same path.
                _nativeCanvas.drawPath(path, _state.strokePaint)
                _nativeCanvas.drawPath(path, _state.edgePaint)
            }

            4 -> {
                // receiver must be a g_2 and argument an f_2; the ad info built by createAdInfo is
                // what gets reported as the completed rewarded video.
                val _rewardedSdkInfo = ((argument as f_2).b).createAdInfo()
                (receiver as g_2).onRewardedVideoCompleted(_rewardedSdkInfo)
            }

            5 -> {
                // The value is stored in the state before the receiver callback runs, so the
                // callback already sees the updated state.
                val value = p1 as c_2
                (argument as S_2<c_2>).value = value
                (receiver as (c_2) -> Unit).invoke(value)
            }

            6 -> {
                // The toolbar action is keyed by the id of the binding's container layout, paired
                // with page type R3.
                val id = (argument as LayoutCollageResultThreeBinding).containerLayout.id
                (receiver as CollageResultActivity).onToolbarAction(id, PageType.R3)
            }

            7 -> {
                // 使用当前的 DCResultActivity 实例作为 context
                val activity = receiver as DCResultActivity
                val it = p1 as CleanOverviewItem
                // Only an item with a positive total photo size opens the selection screen; zero
                // or less starts CleanNotRubbishActivity instead.
                if (it.totalPhotosSize > 0){
                    // 有这个才跳转
                    val store = SelectedItemsStore.getInstance().apply {
                        // The shared registry's list is cleared before the items are added, so the
                        // selection screen sees only this item's entries, not leftovers from an
                        // earlier pick.
                        items.apply {
                            clear()
                            addAll(it.items)
                        }
                    }
                    val intent = Intent(activity, CleanSelectActivity::class.java)
                    intent.putExtra("clean_type", (argument as CleanOverviewItem).titleResId);
                    intent.putExtra("PARAM_FROM_NOTIFICATION",false)
                    intent.putExtra("clean_select_activity_from_deep_clean",true)
                    // Started for a result, so the returned result arrives with request code 8888.
                    activity.startActivityForResult(intent, 8888)
                }else {
                    activity.startActivity(
                        Intent(
                            activity,
                            CleanNotRubbishActivity::class.java
                        )
                    )
                }
            }

            8 -> {
                val _t = p1 as BindingAdapter.AdapterBinding
                val url = _t.model as String
                val _holder = _t.binding as LayoutStoryIndicatorBinding
                val _this = receiver as CardGalleryView
                // Without player info the indicator loads unfiltered; with it, a
                // GpuFilterTransformation built from the player name and bitmap is added, and
                // argument must then be a Context. Both paths key the cache with
                // createGlideKey(url).
                if (_this.playerInfo == null){
                    com.bumptech.glide.Glide.with(_holder.indicatorImage).asBitmap().load(url).signature(_this.createGlideKey(url)).centerCrop().into(_holder.indicatorImage)
                }else{
                    // Glide's public calls, as CardGalleryView's own card loading (asBitmap, load,
                    // signature, centerCrop, transform, into).
                    com.bumptech.glide.Glide.with(_holder.indicatorImage).asBitmap().load(url).signature(_this.createGlideKey(url)).centerCrop().transform(
                        GpuFilterTransformation(argument as Context, _this.playerInfo!!.name, _this.playerInfo!!.bitmap)
                        ).into(_holder.indicatorImage)
                }
                // The tag records the filter name in use, or an empty string when no player info
                // is set.
                _holder.indicatorImage.setTag(R.id.tv_card_gallery_lut_filter_tips,_this.playerInfo?.name?:"")
                LogUtils.log("198版本 CardGalleryView onBind url=${url}")
                // Each bind installs a new listener holding the view and the bound item, replacing
                // any earlier listener on the root view.
                val clickDelegate = TaggedClickListener(3, _this, _t)
                _holder.rootView.setOnClickListener(clickDelegate)
            }

            9 -> {
                val _isAllFilesAccess = p1 as Boolean
                val _previousCallback = BaseActivity.pickCallback
                // Only a true p1 opens the settings screen and replaces the callback; false does
                // nothing.
                if (_isAllFilesAccess) {
                    val _bundle = receiver as BaseStorageAccessActivity
                    _bundle.openAllFilesAccessSettings(_bundle)
                    // pickCallback is reached through the BaseActivity class, so this assignment
                    // overwrites any callback stored there before.
                    BaseActivity.pickCallback =
                        argument as (Boolean, Uri) -> Unit
                }
            }

            10 -> {
                val selectedOption = p1 as UnlockOption
                // Nothing happens once the fragment is no longer alive, so no unlock starts for a
                // dead screen.
                if ((receiver as PrivateListFileFragment).isAlive()) {
                    receiver.unlockOption = selectedOption
                    val selectedMedia = argument as List<Media>
                    val fileCount = selectedMedia.size

                    // A manager for this unlock (the fragment keeps none; ViewPagerActivity builds one per lock too).
                    val lockFilesManager = LockFilesManager(receiver.requireActivity())
                    val activity = receiver.activity as BaseStorageAccessActivity
                    // lockSnapshot must be set by now; a null value throws at the !! and no unlock
                    // starts.
                    val folder = receiver.lockSnapshot!!
                    // The unlock uses the snapshot's folder id and the UNLOCK_FILES scene, and
                    // reports through UnlockResultCallback with the file count taken before the
                    // call.
                    lockFilesManager.unlockFiles(
                        activity,
                        folder.folderId,
                        selectedMedia.map { MediumParcel(it) },
                        selectedOption,
                        PortScene.UNLOCK_FILES,
                        UnlockResultCallback(receiver, fileCount)
                    )
                }
            }

            else -> {
                val selectedOption = p1 as UnlockOption
                // Folder variant of case 10: same alive check, but the fragment's own manager is
                // reused instead of a new one per call.
                if ((receiver as PrivateListFragment).isAlive()) {

                    receiver.unlockOption = selectedOption
                    val selectedMedia = argument as ArrayList<Media>
                    val fileCount = selectedMedia.size

                    LogUtils.info(receiver.context, (receiver.logTag + "Unlock文件夹--文件数目" + fileCount))
                    // The manager is created only when missing, so repeated unlocks on one
                    // fragment share one LockFilesManager.
                    if (receiver.lockFilesManager == null) {
                        val activity = receiver.requireActivity()
                        receiver.lockFilesManager = LockFilesManager(activity)
                    }

                    // Passes -1 as the folder id with the UNLOCK_FOLDER scene, where case 10
                    // passes the snapshot's id with UNLOCK_FILES.
                    receiver.lockFilesManager!!.unlockFiles(
                        receiver.activity as BaseStorageAccessActivity,
                        -1L,
                        selectedMedia.map { MediumParcel(it) },
                        selectedOption,
                        PortScene.UNLOCK_FOLDER,
                        UnlockCallback(receiver)
                    )
                }
            }
        }
        return Unit
    }
}
