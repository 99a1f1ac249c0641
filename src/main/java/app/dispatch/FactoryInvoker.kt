/*
 * Picks one branch by caseIndex, casts target to the type that branch expects, and returns what it
 * builds or reads, such as a view, DAO, binding, fragment, helper, ViewModel, iterator or Boolean.
 * Because it is a Function0, a caller can keep an instance and run it later, for example as a lazy
 * initializer or callback. Each invoke runs the branch again, and nothing is cached here. The
 * branches share no state; any required order of steps lies inside a single branch.
 */
package app.dispatch

import android.graphics.Point
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.provider.MediaStore
import androidx.lifecycle.ViewModelProvider
import androidx.room.SharedSQLiteStatement
import com.ga.editor.basecommon.language.LanguageUtils
import com.lanbetec.matting.ImageContours
import com.lanbetec.photoeditor.view.PhotoEditorView
import com.bramerel.edit.collage.collage.CollageFragment
import com.bramerel.edit.collage.collage.CollageScrollListener
import com.bramerel.edit.collage.collage.CollageTaskHandler
import com.bramerel.edit.neweditor.CropConfiguration
import com.bramerel.edit.neweditor.CropRVNewHelper
import com.bramerel.edit.neweditor.CropUseCase
import com.bramerel.edit.neweditor.crop.CropFragment
import com.bramerel.edit.neweditor.crop.CropRatio
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StorySortActivity
import gallery.hidepictures.photovault.lockgallery.biz.thridpart.ThirdPartActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityApplyFileManagerBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogConfirmDeleteFolderBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogDeleteWithTipsBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentHolderBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutMainBottomBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.PhotoVideoActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase_Impl
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteFolderDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithTipsDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.MainPopMenuDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment as GalleryFragment
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import app.media.query.MediaDaoImpl
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModel
import gallery.hidepictures.photovault.lockgallery.help.activities.ApplyFileManagerActivity
import gallery.hidepictures.photovault.lockgallery.debug.AdDebugFragment
import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment
import gallery.hidepictures.photovault.lockgallery.common.utils.CacheDirProvider
import gallery.hidepictures.photovault.lockgallery.common.utils.StorageUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import me.selnotec.imaging.fragment.ColorFragment2
import me.selnotec.imaging.viewmodel.IMGViewModel
import app.callbacks.Analytics
import app.cache.util.ColorResolver
import crash.CrashReporter
import app.deferred.MediaDatabase
import app.deferred.ShareHelper
import app.dispatch3.ActionRunnable
import app.email.EmailPresenter
import app.events.ErrorLogger
import app.intent.ActivityHelper
import app.logging.LogUtils
import app.media.MediaUtils
import app.videospeed.PlaybackController
import recycler.RecyclerUtils
import app.stats.AppSession
import app.text.EventNames
import tracking.GaTracker
import ui.animated.PixelPickerView

// Runs one of several deferred factories or actions, chosen by caseIndex, against target.
class FactoryInvoker(val target: Any, val caseIndex: Int) : Function0<Any?> {
    /**
     * Each case casts target to a specific type, so a target that does not fit caseIndex throws
     * ClassCastException; every index from 28 up goes to the else branch.
     * Case 2, Room's SharedSQLiteStatement statement lambda (its private database and protected
     * createQuery), is left out: nothing passes it.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> AroundImageView((target as StickerData).context)
        1 -> MediaDaoImpl(target as GalleryDatabase_Impl)
        3 -> {
            // Reports a speed change only once the pending choice ends. For example, lastSpeed 1.0
            // and speed 1.5 calls onSpeedSelected(1.5), while equal values call nothing.
            val stack = target as PlaybackController
            stack.lastSpeed?.let { pending ->
                if (stack.speed != pending) {
                    stack.onSpeedSelected?.invoke(stack.speed)
                }
            }
            // The pending value is cleared in every case, including when no callback fired, so a
            // later invoke does not report the same change twice.
            stack.lastSpeed = null
        }
        4 -> (target as PhotoEditorView).onAdjustStart()
        5 -> with(target as CollageFragment) {
            // The list is rebuilt from empty on each invoke, so repeated calls do not pile up
            // duplicate ratios.
            cropItems.apply {
                clear()
                // Adds one CropRatio per landscape ratio type, using the position as its index, so
                // list positions match the ratio table.
                repeat(CropRatio.landscapeRatioTypes.size) { index ->
                    add(CropRatio(index, true))
                }
                // Throws if landscapeRatioTypes is empty, because at least one item must exist for
                // the default selection.
                this[0].selected = true
            }.let { list ->
                AppSession.getInstance()
                Analytics.logEvent(AppSession.getInstance(), "collage_detail", "action", "collage_select_ratio_3_4")
                // The recycler is laid out before the adapter is attached, and the adapter gets
                // the list only after it has been filled and its first item selected.
                RecyclerUtils.setup(getBinding().recyclerView.also { recycler ->
                    RecyclerUtils.setupLayout(recycler, 2, 14)
                }, CollageTaskHandler(this, 0)).also { adapter ->
                    getBinding().recyclerView.adapter = adapter
                    adapter.setItems(list)
                    // In right-to-left layouts the empty view is turned 180 degrees.
                    if (LanguageUtils.isRtl(activity)) {
                        getBinding().emptyView.rotation = 180f
                    }
                    getBinding().recyclerView.addOnScrollListener(
                        CollageScrollListener(this),
                    )
                }
            }
        }
        6 -> CropFragment().apply {
            // The new fragment shares the helper's photoEditor as its effectState rather than
            // creating its own.
            effectState = (target as CropRVNewHelper).photoEditor
        }
        7 -> with(target as CropUseCase) {
            // Builds a crop helper from the use case's owner activity, binding and editor, with
            // the two string resources as its configuration labels, in the order listed.
            CropRVNewHelper(
                owner.editorActivity,
                cropBinding,
                photoEditor,
                CropConfiguration(
                    listOf(
                        ColorResolver.getString(R.string.text_notify_no),
                        ColorResolver.getString(R.string.ar_freestyle),
                    ),
                ),
            )
        }
        8 -> (target as PixelPickerView).dp72
        9 -> {
            val app = target as App
            App.instance
            // Log trimming is best-effort: any Exception is passed to ErrorLogger and swallowed,
            // so the branch still returns Unit.
            try {
                StorageUtils.trimLogFile(app)
            } catch (exc: Exception) {
                ErrorLogger.log(exc)
            }
            Unit
        }
        10 -> AppConfig(target as DCResultActivity)
        11 -> {
            val activity = target as DCScanActivity
            // The event name depends on whether junk was selected when quitting, giving either the
            // "_2_cancel" part or the "_1_cancel" part.
            val value = EventNames.combine(
                "deep_quit_click",
                if (activity.hasJunkSelected) "_2_cancel" else "_1_cancel",
                "value",
            )
            GaTracker.send("deep_clean", "action", value, "SendGA: deep_clean -> ", value)
        }
        12 -> ShareHelper.process(target as MediaListActivity)
        13 -> {
            val activity: BaseActivity = target as StorySortActivity
            // beforeClose runs before the activity is closed, so its cleanup sees a live activity.
            activity.beforeClose()
            ActivityHelper.close(activity)
        }
        14 -> {
            val activity = target as ThirdPartActivity
            // Yields true only for a PICK intent that asks for video, matched by the video content
            // URI or by a MIME type. For example, PICK with type "video/mp4" gives true, and
            // GET_CONTENT with the same type gives false.
            activity.intent.action == "android.intent.action.PICK" &&
                (
                    activity.intent.data == MediaStore.Video.Media.EXTERNAL_CONTENT_URI ||
                        activity.intent.data == MediaStore.Video.Media.INTERNAL_CONTENT_URI ||
                        activity.intent.type?.startsWith("video/") == true ||
                        activity.intent.type == "vnd.android.cursor.dir/video"
                    )
        }
        15 -> FragmentHolderBinding.inflate((target as PhotoVideoActivity).layoutInflater)
        16 -> (target as ViewPagerActivity).checkNoMediaFolder()
        17 -> DialogConfirmDeleteFolderBinding.inflate((target as DeleteFolderDialog).layoutInflater)
        18 -> DialogDeleteWithTipsBinding.inflate((target as DeleteWithTipsDialog).layoutInflater)
        19 -> LayoutMainBottomBinding.inflate((target as MainPopMenuDialog).layoutInflater)
        20 -> with(target as PhotoFragment) {
            // Does nothing when the fragment is detached, so no refresh or delayed task is queued
            // without a context.
            if (context != null) {
                refreshView()
                // The follow-up action runs about 50 ms after the refresh, on the looper of the
                // calling thread.
                Handler().postDelayed(ActionRunnable(this, 6), 50L)
            }
        }
        21 -> with(target as GalleryFragment) {
            val hostContext = context
            if (hostContext != null) {
                // Reads the video's pixel size and stores it in imageSize. If no valid size is
                // found, imageSize keeps its earlier values.
                val path = mMedium.path
                var point: Point? = null
                var retriever: MediaMetadataRetriever? = null
                var stream: FileInputStream? = null
                try {
                    retriever = MediaMetadataRetriever()
                    stream = FileInputStream(File(path).absolutePath)
                    retriever.setDataSource(stream.fd)
                    val widthText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    val heightText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    // Missing or non-numeric metadata becomes 0.
                    val width = widthText?.toIntOrNull() ?: 0
                    val height = heightText?.toIntOrNull() ?: 0
                    // Both sides must be positive. For example, width "1920" with height "0"
                    // leaves point null, so the content-URI path below may still be tried.
                    if (width > 0 && height > 0) {
                        point = Point(width, height)
                    }
                } catch (e: RuntimeException) {
                    CrashReporter.getInstance().log("SafeMediaMetadataRetriever: " + e.message)
                    CrashReporter.getInstance().recordException(e)
                    e.printStackTrace()
                } catch (e: IOException) {
                    CrashReporter.getInstance().log("SafeMediaMetadataRetriever IO: " + e.message)
                    e.printStackTrace()
                } catch (e: Exception) {
                    CrashReporter.getInstance().log(
                        "SafeMediaMetadataRetriever: " + e.javaClass.simpleName + " - " + e.message,
                    )
                    CrashReporter.getInstance().recordException(e)
                    e.printStackTrace()
                } finally {
                    // Each resource is released in its own try, so a failing release does not skip
                    // closing the stream.
                    try {
                        retriever?.release()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val reporter = CrashReporter.getInstance()
                        LogUtils.logWithPrefix("SafeMediaMetadataRetriever release failed: ", e.message, reporter)
                    }
                    try {
                        stream?.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Content URIs cannot be opened as files, so read the size through the resolver instead.
                if (point == null && path.startsWith("content://", ignoreCase = true)) {
                    try {
                        val descriptor = hostContext.contentResolver.openFileDescriptor(Uri.parse(path), "r")
                        if (descriptor != null) {
                            // The descriptor is closed whether or not the size read succeeds.
                            point = descriptor.use { MediaUtils.getVideoSize(it) }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Only the x and y of the existing imageSize object are changed, and the object
                // itself is not replaced.
                if (point != null) {
                    imageSize.x = point.x
                    imageSize.y = point.y
                }
            }
        }
        22 -> {
            val context = (target as CLeanModel).context
            // Locking on the provider class means concurrent callers cannot race while creating
            // the "clean" cache directory.
            synchronized(CacheDirProvider::class.java) {
                CacheDirProvider.getOrCreate(File(context.cacheDir, "clean"))
            }
        }
        23 -> ActivityApplyFileManagerBinding.inflate((target as ApplyFileManagerActivity).layoutInflater)
        24 -> MediaDatabase.getInstance((target as AdDebugFragment).requireContext())
        25 -> EmailPresenter((target as FeatureDebugFragment).requireContext())
        // Any Iterable works here, and each invoke returns a new iterator.
        26 -> (target as Iterable<*>).iterator()
        // Scoped to the host activity, so every fragment of that activity that asks for
        // IMGViewModel gets the same instance.
        27 -> ViewModelProvider(
            (target as ColorFragment2).requireActivity(),
            ViewModelProvider.NewInstanceFactory(),
        ).get(IMGViewModel::class.java)
        // GUESS: the contour lazy this fed is not known (RadioInitializer kind 27 reads points); the
        // edge contours are taken, each parsed once by the class's own lazy.
        else -> (target as ImageContours).pointsEdge
    }
}
