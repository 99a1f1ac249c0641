/*
 * Runs one of many small, unrelated actions picked by an integer kind, each of which casts the
 * stored target to one expected type and does one piece of work. Because ActionTask is a
 * Function0, it can be passed anywhere a no-argument lambda is expected. Calling invoke runs the
 * branch for kind and returns that branch's result: a binding, paint, view, listener, list or
 * flag, Unit for branches that only have side effects, and null for kind 27. The heaviest branches
 * are kind 5, which loads and groups media for a folder or for all folders, and kind 23, which
 * crops and applies a wallpaper.
 */
package app.dispatch

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import tasks.InfoTextRunnable
import gallery.hidepictures.photovault.lockgallery.zl.viewmodel.DetailViewModel
import crash.CrashReporter
import app.deferred.ListUtils
import app.deferred.MediaDatabase
import app.deferred.ShareHelper
import app.dispatch3.DispatchRunnable2
import app.events.ErrorLogger
import app.intent.IntentChecker
import app.intent.PathUtils
import app.intent.StorageUtils
import app.intent.ViewUtils
import app.media.tasks.ScanOptions
import app.player.PlayerBundleHelper
import app.ruler.ScrollRulerListener
import app.stats.AppSession
import player.XPlayer
import app.events.Analytics as AdHelper
import com.lanbetec.photo.component.edit.composite.view.CompositeEditAction
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.adjust.localAdjust.PartAdjustManager
import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView
import com.lanbetec.photoeditor.step.StepState
import com.lanbetec.photoeditor.view.FrameTransformAction
import com.lanbetec.photoeditor.view.PerspectiveBitmapView
import com.lanbetec.photoeditor.view.PhotoEditorView
import com.bramerel.edit.collage.collage.CollageFragment
import com.bramerel.edit.neweditor.CropRVNewHelper
import com.bramerel.edit.neweditor.CropRVNewHelper.AspectRatioSelector
import com.bramerel.edit.neweditor.CropUseCase
import com.bramerel.edit.neweditor.crop.RotateFragment
import ui.animated.PixelPickerView
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.biz.story.PlayerViewAndGalleryMediator
import gallery.hidepictures.photovault.lockgallery.biz.thridpart.ThirdPartActivity
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCollageBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesDialog
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.screens.activities.ActivityStartupTask
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.WallpaperSetActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteFolderDialog
import gallery.hidepictures.photovault.lockgallery.media.helpers.MediaQueryHelper
import gallery.hidepictures.photovault.lockgallery.ss.helpers.MediaFetcher
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.views.MediaComparator
import gallery.hidepictures.photovault.lockgallery.help.activities.UninstallProtectionActivity
import gallery.hidepictures.photovault.lockgallery.debug.DebugActivity
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.DeleteListCallback
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.SetSecurityQuestionFragment
import gallery.hidepictures.photovault.lockgallery.zl.receivers.DeviceManagerReceiver
import gallery.hidepictures.photovault.lockgallery.common.utils.FileUtils2
import gallery.hidepictures.photovault.lockgallery.common.utils.StoragePaths
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import me.selnotec.imaging.databinding.LayoutColorViewBinding
import me.selnotec.imaging.databinding.LayoutStickerEditBinding
import me.selnotec.imaging.view.ColorView
import me.selnotec.imaging.view.CommonColorView
import me.selnotec.imaging.view.StickerEditView
import np.NPFog
import java.io.File
import java.util.Collections

/**
 * target is cast inside invoke to the type that kind expects, so a target of the wrong type fails
 * with ClassCastException only when the task runs, not when it is built. Any kind other than 0 to
 * 28 treats target as a String path.
 */
class ActionTask(val target: Any, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Each branch returns on its own; the when is used as a statement, so every branch must
        // reach a return.
        when (kind) {
            0 -> return (target as MosaicCropView).computeStrokeInset()
            1 -> { val _t = target as ColorView
                        val inflater = LayoutInflater.from(_t.context)
                        // attachToParent is true, so the inflated layout becomes a child of the
                        // ColorView itself, and the binding is returned so the caller can reach
                        // its views.
                        return LayoutColorViewBinding.inflate(inflater, _t, true) }
            2 -> { val _t = target as CommonColorView
                        val paint = Paint()
                        paint.isAntiAlias = true
                        paint.isDither = true
                        // Tiled background pattern drawn at half scale
                        val pattern = BitmapFactory.decodeResource(_t.resources, 2131231769)
                        val mode = Shader.TileMode.REPEAT
                        // REPEAT on both axes tiles the decoded bitmap over whatever area the
                        // paint fills, instead of stretching it.
                        val shader = BitmapShader(pattern, mode, mode)
                        val matrix = Matrix()
                        // Scaling the shader's local matrix by 0.5 draws each tile at half its
                        // pixel size, so a 40 by 40 bitmap repeats every 20 pixels.
                        matrix.setScale(0.5f, 0.5f)
                        shader.setLocalMatrix(matrix)
                        paint.shader = shader
                        // Only the configured paint is returned; the caller does the drawing.
                        return paint }
            3 -> return AroundImageView((target as TextStickerView).context)
            4 -> { val _t = target as StickerEditView
                        val inflater = LayoutInflater.from(_t.context)
                        return LayoutStickerEditBinding.inflate(inflater, _t, true) }
            5 -> {
                    val _t = target as ScanOptions
                    // The callback, if one is set, runs before any media is queried or grouped.
                    _t.onFinished?.invoke()
                    val path = _t.mPath
                    val skipHidden = _t.skipHidden
                    // When skipHidden is set, the key "show_all" replaces the folder path both for
                    // reading sort and group settings and for grouping the result.
                    val startPath = if (skipHidden) "show_all" else path
                    val currentHelper = _t.helper
                    val result: ArrayList<Any>
                    // The recursive branch takes every stored medium from the media DAO and never
                    // lists folders on disk.
                    if (_t.recursive) {
                        val allMedia = MediaDatabase.getMediaDao(App.getAppContext()).getAllMedia() as MutableList<Medium>
                        // An explicit iterator is used so that entries can be removed while
                        // looping without a ConcurrentModificationException.
                        val iterator = allMedia.iterator()
                        while (iterator.hasNext()) {
                            // A stored medium counts while its file exists (FileUtils2.isFile).
                            if (!FileUtils2.isFile(iterator.next().path)) {
                                iterator.remove()
                            }
                        }
                        // Sorting is skipped when every stored entry was dropped.
                        if (allMedia.size > 0) {
                            Collections.sort(allMedia, MediaComparator(1))
                        }
                        // The list is cast to ArrayList to match groupMedia's parameter type, and
                        // it is grouped under startPath like the non-recursive result.
                        result = currentHelper.groupMedia(startPath, allMedia as ArrayList<Medium>)
                    } else {
                        val context = _t.context
                        val sortingFlags = MediaDatabase.getInstance(context).getFolderSortOrder(startPath)
                        val groupingFlags = MediaDatabase.getInstance(context).getGroupFolderMode(startPath)
                        // This flag is true when any of the checked bits is set, in either the
                        // group mode or the sort order. For example, sortingFlags of 132 (128 plus
                        // 4) makes it true even when groupingFlags is 0. It is passed through to
                        // every getMediaIn call below.
                        val hasKeepRawSetting = (groupingFlags and 8) != 0 || (sortingFlags and 4) != 0 || (sortingFlags and 128) != 0
                        val keepDateTaken = (groupingFlags and 2) != 0 || (sortingFlags and 2) != 0 || (sortingFlags and 64) != 0
                        val savedPaths = MediaDatabase.getSavedPaths(context)
                        val followLinks = _t.followLinks
                        val mediaItems: ArrayList<Medium>
                        if (skipHidden) {
                            val context2 = currentHelper.context
                            // The whole folder search runs inside a try, and any exception turns
                            // it into an empty list, so the scan then finds no media and does not
                            // crash.
                            val folders: Iterable<String> = try {
                                val basePath = MediaDatabase.getInstance(context2).getBasePath()
                                val candidateDirs = currentHelper.getBaseFolders()
                                // listFiles returns null when the root cannot be read, so only
                                // top-level directories that could be listed are added.
                                val subdirs = File(StoragePaths.externalRoot).listFiles()
                                if (subdirs != null) {
                                    for (subdir in subdirs.filter { it.isDirectory }) candidateDirs.add(subdir.absolutePath)
                                }
                                val defaultDirs = arrayOf(
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString(),
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera",
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
                                )
                                // The default public directories, and the relative paths below,
                                // are added only when StorageUtils.isFolderAllowed accepts them
                                // against basePath.
                                for (dirPath in defaultDirs.asList()) {
                                    if (StorageUtils.isFolderAllowed(context2, dirPath, basePath)) candidateDirs.add(dirPath)
                                }
                                for (relativePath in ErrorLogger.defaultRelativePaths) {
                                    val fullPath = Environment.getExternalStorageDirectory().toString() + relativePath
                                    if (StorageUtils.isFolderAllowed(context2, fullPath, basePath)) candidateDirs.add(fullPath)
                                }
                                // A full scan takes precedence: when both settings are on,
                                // fullRelativePaths is used and extraRelativePaths is not.
                                if (MediaDatabase.getInstance(context2).isExtraScanEnabled() || MediaDatabase.getInstance(context2).isFullScanEnabled()) {
                                    val modPaths = if (MediaDatabase.getInstance(context2).isFullScanEnabled()) {
                                        ErrorLogger.fullRelativePaths
                                    } else if (MediaDatabase.getInstance(context2).isExtraScanEnabled()) {
                                        ErrorLogger.extraRelativePaths
                                    } else {
                                        ErrorLogger.extraRelativePaths
                                    }
                                    for (modPath in modPaths) {
                                        val fullPath = Environment.getExternalStorageDirectory().toString() + modPath
                                        if (StorageUtils.isFolderAllowed(context2, fullPath, basePath)) candidateDirs.add(fullPath)
                                    }
                                }
                                val mediaFilter = MediaDatabase.getInstance(context2).getMediaFilter()
                                // MediaStore is asked only for the _data column of rows that match
                                // the current media filter, and parseFolders turns those rows into
                                // folder paths.
                                val uri = MediaStore.Files.getContentUri("external")
                                val projection = arrayOf("_data")
                                val selection = MediaFetcher.getSelectionQuery(mediaFilter)
                                val selectionArgs = MediaFetcher.getSelectionArgs(mediaFilter).toTypedArray()
                                var cursor: Cursor? = null
                                try {
                                    // A failed query is printed and recorded, and the scan
                                    // continues with the folders already collected. The finally
                                    // block closes the cursor whether or not the query or parsing
                                    // threw.
                                    cursor = context2.contentResolver.query(uri, projection, selection, selectionArgs, null)
                                    if (cursor != null) candidateDirs.addAll(currentHelper.parseFolders(cursor))
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    CrashReporter.getInstance().recordException(e)
                                } finally {
                                    cursor?.close()
                                }
                                val config = MediaDatabase.getInstance(context2)
                                val hiddenEnabled = config.hiddenEnabled
                                val excludedFolders = config.excludedFolders
                                val includedFolders = config.includedFolders
                                val noMediaCache = HashMap<String, Boolean>()
                                val resolvedPaths = HashMap<String, String>()
                                val seenPaths = HashSet<String?>()
                                // uniqueDirs keeps the raw paths in candidateDirs order, while
                                // seenPaths holds the resolved forms used to detect duplicates.
                                val uniqueDirs = ArrayList<String>()
                                // Keep only the first directory for each resolved path
                                for (dirPath in candidateDirs) {
                                    // The cache is written under the normalized key but read with
                                    // the raw path, so a hit only happens when the raw path is
                                    // already normalized; otherwise PathUtils.resolvePath runs
                                    // again for that entry.
                                    val resolvedDir: String? = if (resolvedPaths.containsKey(dirPath)) {
                                        resolvedPaths[dirPath]
                                    } else {
                                        val resolved = PathUtils.resolvePath(dirPath)
                                        resolvedPaths[PathUtils.normalize(dirPath)] = PathUtils.normalize(resolved)
                                        resolved
                                    }
                                    // HashSet.add returns false for a value it already holds, so
                                    // when two candidates resolve to the same string only the
                                    // first raw path is kept. A null resolution also counts as a
                                    // single value.
                                    if (seenPaths.add(resolvedDir)) uniqueDirs.add(dirPath)
                                }
                                // The cache is filled ahead of time with entries keyed as folder
                                // plus "/.nomedia" and marked true, for every folder that
                                // MediaDatabase reports as a no-media folder.
                                for (folder in MediaDatabase.getNoMediaFolders(context2)) {
                                    noMediaCache[folder + "/.nomedia"] = true
                                }
                                val finalPaths = ArrayList<String>()
                                for (dirPath in uniqueDirs) {
                                    // Each unique folder is kept only if isFolderVisible accepts
                                    // it, given the excluded and included sets, the hidden setting
                                    // and the shared nomedia cache. The FrameTransformAction built
                                    // here wraps that same cache.
                                    if (ListUtils.isFolderVisible(dirPath, config, excludedFolders, includedFolders, hiddenEnabled, noMediaCache,
                                            FrameTransformAction(noMediaCache, 2) as (String, Boolean) -> Unit)) {
                                        finalPaths.add(dirPath)
                                    }
                                }
                                // The visible folders are returned as a read-only copy, and this
                                // value becomes folders.
                                finalPaths.toList()
                            } catch (e: Exception) {
                                ArrayList<String>()
                            }
                            val folderPaths = ArrayList<String>()
                            for (folder in folders) {
                                // The special "recycle_bin" and "favorites" entries are left out
                                // because they do not name real folders to scan.
                                if (folder != "recycle_bin" && folder != "favorites") {
                                    MediaDatabase.getInstance(context)
                                    folderPaths.add(folder)
                                }
                            }
                            mediaItems = ArrayList()
                            for (folder in folderPaths) {
                                // Media from each folder are appended in folder order, which is
                                // why a re-sort follows.
                                mediaItems.addAll(currentHelper.getMediaIn(folder, hasKeepRawSetting, savedPaths, followLinks))
                            }
                            // Media merged from several folders are reordered with the "show_all"
                            // sort order so the combined list has one consistent order.
                            MediaQueryHelper.sortMedia(mediaItems, MediaDatabase.getInstance(context).getFolderSortOrder("show_all"))
                        } else {
                            // Without skipHidden, only the one requested path is scanned, with the
                            // same raw flag, saved paths and link setting.
                            mediaItems = currentHelper.getMediaIn(path, hasKeepRawSetting, savedPaths, followLinks)
                        }
                        // Both branches group under startPath, so the "show_all" grouping settings
                        // apply to merged results.
                        result = currentHelper.groupMedia(startPath, mediaItems)
                    }
                    return result
                }
            6 -> { (target as CompositeEditAction).invoke()
                        return Unit }
            7 -> { (target as XPlayer).activity.reportPlayAction("background_display_click")
                        return Unit }
            8 -> { val _t = target as RealPhotoEditor
                        // lastStepBitmap and its bitmap may each be null; the ratio falls back to
                        // 1 in that case.
                        val bitmap = _t.lastStepBitmap?.bitmap
                        // Width-to-height ratio of the bitmap of the step shown last, 1 when none is loaded
                        val ratio = if (bitmap == null) {
                            1.0f
                        } else {
                            val height = bitmap.height.toFloat()
                            // The width is converted to Float through division by a Float height,
                            // so 1200 by 800 gives 1.5 rather than integer 1.
                            _t.lastStepBitmap?.bitmap!!.width / height
                        }
                        // The new manager shares the editor's history, snapshot, view, filter
                        // manager and edit type, and receives the editor itself along with the
                        // computed ratio.
                        return PartAdjustManager(_t.editHistory, _t.adjustSnapshot, _t.editorView, _t.lastStepBitmap, _t.adjustFilterManager, _t, ratio, _t.editType) }
            9 -> { (target as PerspectiveBitmapView).invalidate()
                        return Unit }
            10 -> { val _t = target as PhotoEditorView
                        // Alpha 0 hides the image and the sticker layer while both views keep
                        // their size and place in the layout.
                        _t.imageView.alpha = 0f
                        _t.textStickerView.alpha = 0f
                        return Unit }
            11 -> { val _t = target as CollageFragment
                        return FragmentCollageBinding.inflate(_t.layoutInflater)}
            12 -> { val _t = target as CropRVNewHelper
                        // A new RotateFragment is returned already wired to this helper's crop
                        // controller and photo editor, with an AspectRatioSelector for this
                        // helper.
                        return RotateFragment().apply {
                            rotateCallback = _t.cropController
                            effectState = _t.photoEditor
                            cropHelper = AspectRatioSelector(_t)
                        } }
            13 -> { val _t = target as CropUseCase
                        // The editor must be a RealPhotoEditor whose observed state currently
                        // holds a StepState; otherwise the cast throws.
                        val state = (_t.photoEditor as RealPhotoEditor).observeState().value as StepState
                        // Undo and redo buttons are shown together whenever either step exists;
                        // the compare button depends only on undo being available.
                        val hasHistory = state.undo || state.redo
                        val binding = _t.viewBinding
                        if (hasHistory) {
                            binding.undoButton.show(true)
                            binding.redoButton.show(true)
                        } else {
                            binding.undoButton.hide()
                            binding.redoButton.hide()
                        }
                        // GUESS: the editor binding has no reset view; compareButton is the one shown on undo alone
                        // (as EditorActivity.updateStepButtons).
                        if (state.undo) {
                            binding.compareButton.show(true)
                        } else {
                            binding.compareButton.hide()
                        }
                        return Unit }
            14 -> return (target as PixelPickerView).dp36
            15 -> return ScrollRulerListener(target as ScrollRulerView)
            16 -> return (target as CollageReplaceView).initRotateArrowPath()
            17 -> return (target as MediaListActivity).mediaList
            18 -> { val _t = target as PlayerViewAndGalleryMediator
                        // The current player position is saved as pendingPosition so it can be
                        // used later.
                        _t.pendingPosition = _t.getCurrentPosition()
                        return Unit }
            19 -> { val _t = target as ThirdPartActivity
                        val intent = _t.intent
                        // This is true only when IntentChecker accepts the intent and its type is
                        // an image type. For example, "image/png" passes and "video/mp4" fails.
                        return IntentChecker.isSupported(intent) && (intent.type!!.startsWith("image/") || intent.type == "vnd.android.cursor.dir/image") }
            20 -> { val _t = target as PropertiesDialog
                        return DialogPropertiesBinding.inflate(_t.mInflater) }
            21 -> { val _t = target as PlayerActivity
                        // Nothing happens when there is no current medium or the medium has no
                        // path.
                        val medium = _t.getCurrentMedium() ?: return Unit
                        val path = medium.path ?: return Unit
                        // Both strings are built on the calling thread, and only the view update
                        // is posted to the UI thread.
                        val frameInfo = DetailViewModel.formatDateTime(1, path)
                        val metaInfo = DetailViewModel.formatDateTime(2, path)
                        // The update is skipped when the activity is finishing, so no UI work is
                        // queued for a closing screen.
                        if (!_t.isFinishing) {
                            _t.runOnUiThread(InfoTextRunnable(_t, 4, frameInfo, metaInfo))
                        }
                        return Unit }
            22 -> { (target as ViewPagerActivity).startSlideshow()
                        return Unit }
            23 -> { val _t = target as WallpaperSetActivity
                        val cropLayout = _t.binding.imageView
                        // The drawing cache must be enabled and built before drawingCache can be
                        // read as a bitmap of the view.
                        cropLayout.imageView.isDrawingCacheEnabled = true
                        cropLayout.imageView.buildDrawingCache()
                        val cropRect = cropLayout.clipView.getClipRect()
                        val bitmap = try {
                            // The crop copies the clip rectangle out of the cached bitmap. A
                            // rectangle that reaches past the bitmap throws and is caught, as is
                            // an OutOfMemoryError, and both leave bitmap null.
                            Bitmap.createBitmap(cropLayout.imageView.drawingCache, cropRect.left, cropRect.top, cropRect.width(), cropRect.height())
                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                            null
                        }
                        // The cache is destroyed before the null check, so it is freed even when
                        // cropping failed.
                        cropLayout.imageView.destroyDrawingCache()
                        if (bitmap == null) return Unit
                        runCatching {
                            try {
                                val result = _t.applyWallpaper(_t.wallpaperType, bitmap)
                                // The cropped bitmap is recycled right after the apply call,
                                // whether or not that call succeeded.
                                bitmap.recycle()
                                if (result) {
                                    // wallpaperType 0, 1 and 2 log home, lock and both
                                    // respectively; any other value logs nothing but still posts
                                    // the success task.
                                    when (_t.wallpaperType) {
                                        0 -> PlayerBundleHelper.logAndFlush("setas", "action", "setas_ok_home", "SendGA: setas -> setas_ok_home")
                                        1 -> PlayerBundleHelper.logAndFlush("setas", "action", "setas_ok_lock", "SendGA: setas -> setas_ok_lock")
                                        2 -> PlayerBundleHelper.logAndFlush("setas", "action", "setas_ok_both", "SendGA: setas -> setas_ok_both")
                                    }
                                    _t.runOnUiThread(DispatchRunnable2(_t, 11))
                                }
                            } finally {
                                // The finally block posts this task after every attempt, including
                                // one where applyWallpaper threw; that exception then reaches
                                // onFailure and is recorded.
                                _t.runOnUiThread(ActivityStartupTask(_t, 2))
                            }
                        }.onFailure {
                            CrashReporter.getInstance().recordException(it)
                        }
                        return Unit }
            24 -> { val _t = target as DeleteFolderDialog
                        // Returns the suffix "_1" when deleteAll is set and "_2" otherwise.
                        return "" + if (_t.deleteAll) "_1" else "_2" }
            25 -> { val _t = target as UninstallProtectionActivity
                        try {
                            // Removing the device admin turns protection off; the action button
                            // and footer then show the off state, as updateProtectionState does,
                            // only if that call did not throw. Any failure is printed and swallowed.
                            val devicePolicyManager = _t.getSystemService("device_policy") as DevicePolicyManager
                            devicePolicyManager.removeActiveAdmin(ComponentName(_t, DeviceManagerReceiver::class.java))
                            ViewUtils.show(_t.binding.actionButton)
                            ViewUtils.hide(_t.binding.footerText)
                            AppSession.getInstance()
                            // The event is logged only after the admin was removed and the views
                            // were updated without an exception.
                            AdHelper.logEvent(AppSession.getInstance(), "private_protect", "action", "private_protect_on_show")
                            AppSession.getInstance()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        return Unit }
            // GUESS: ShareHelper has no share(); launchCamera is its one action on a bare activity.
            26 -> { ShareHelper.launchCamera((target as DebugActivity))
                        return Unit }
            27 -> { val _t = target as PrivateListFragment
                            // When viewModel is null, the safe call skips the delete and no
                            // callback runs. This branch returns null rather than Unit.
                            _t.viewModel?.doDelete(_t.selectedIds, _t.folders, DeleteListCallback(_t))
                            return null }
            28 -> { val _t = target as SetSecurityQuestionFragment
                            val context = _t.requireActivity()
                            // The message comes from a string resource formatted with "30" as its
                            // argument and is shown through ToastUtils with the given flags.
                            val message = context.getString(NPFog.d(2126240594), "30")
                            ToastUtils.showToast(_t.context, message, true, true, false)
                            return Unit }
            else -> { val _t = target as String
                            try {
                                // Strings that start with a content or file URI scheme are
                                // ignored; only plain paths are looked up.
                                if (_t.startsWith("content://") || _t.startsWith("file://")) return Unit
                                // Background work is queued only when the media DAO already holds
                                // a record for this exact path. Any exception from the lookup is
                                // printed and swallowed.
                                if (MediaDatabase.getMediaDao(App.getAppContext()).findByPath(_t) != null) {
                                    ThreadUtils.execute(DispatchRunnable2(_t, 14))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            return Unit }
        }
    }
}
