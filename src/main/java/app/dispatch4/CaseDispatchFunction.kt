/*
 * Routes one shared single-argument callback to one of many behaviours, chosen by caseIndex, so
 * one class can stand in for many different lambdas. The stored owner and the call argument p1 are
 * cast to whatever types the chosen branch needs, and a mismatched pair fails with
 * ClassCastException at the cast. The branches cover a Room-style read of one story row, collage
 * and stitch UI updates, cleaning and folder-list bindings, selection predicates, dialog
 * confirmations, text-sticker editing and turning OCR results into picture attributes. Most
 * branches return Unit; the predicate branches return a Boolean, and the query and
 * download-failure branches return whatever they compute. Apart from the objects passed in, the
 * branches share no state.
 */
package app.dispatch4

import android.content.Intent
import android.text.TextUtils
import android.util.SparseArray
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.events.Analytics as SendGAEvent
import app.cache.CacheKey
import app.cache.util.ColorResolver
import analytics.PushService
import app.context.AppContextProvider
import app.converters.LabelConverter
import app.converters.CoroutineLauncher
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ActionDialog
import app.dispatch3.AppUtils
import app.feedback.CleanItem
import app.gallery.model.FolderItem
import app.intent.PathUtils
import app.intent.ViewUtils
import app.list.ItemAdapter
import app.log.Logger2
import app.ocr.TextResult
import app.videospeed.PlaybackController
import app.player.PlayerBundleHelper
import app.prefs.PreferenceStore
import androidx.sqlite.SQLiteConnection as DbConnection
import app.story.StoryJob
import app.util3.ActivityStack
import com.bumptech.glide.Glide
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.PictureAttribute
import com.ga.editor.basecommon.remote.HttpManager
import com.lanbetec.photoeditor.DetachAction
import com.bramerel.edit.collage.CollageActivity
import com.bramerel.edit.collage.collage.CollageViewModel
import com.bramerel.edit.collage.collage.StitchFragment
import gallery.hidepictures.photovault.lockgallery.biz.adapter.AdapterItem
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentUiDebugBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemOrganizePreviewBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMainGridItemBinding
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickDirectoryDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment as GalleryFragment
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.help.activities.ApplyFileManagerActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.DragSortActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.SecurityQuestionActivity
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.debug.DebugFileBrowserFragment
import gallery.hidepictures.photovault.lockgallery.debug.FeatureDebugFragment
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VerifyType
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.ActivityResultData
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PickerFileFragment
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.zl.views.ShareView
import me.selnotec.imaging.Gallery2TextEditHelper
import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.fragment.StickerEditFragment
import np.NPFog

/**
 * Shared single-argument callback; [caseIndex] selects which callback body runs against [owner].
 * Case 1, a Room internal lambda storing the database on androidx.room.l_2, is left out: nothing
 * passes it.
 * Cases 8 (a directory delete through app.background.DeferredExecutor) and 20 (a debug fader on
 * FragmentUiDebugBinding.contentView) are left out too: those names exist nowhere and nothing passes them.
 */
class CaseDispatchFunction(
    val owner: Any,
    val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Chooses a branch from caseIndex. Any index without its own branch falls to the final else,
     * which treats owner as a StoryJob and p1 as a list of OCR results, so a wrong index fails at
     * a cast rather than being ignored.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Case 0: owner supplies the converters and p1 is an open SQLite connection; the
                // branch returns the first story row or null.
                val `$dao` = owner as ImageStoryDao
                val arg = p1 as DbConnection
                // Ordering by createTime ascending with LIMIT 1 selects the earliest-created
                // story; an empty table makes step() return false and the branch returns null.
                val _stmt = arg.prepare("SELECT * FROM image_story ORDER BY createTime ASC LIMIT 1")
                // The try/finally closes the prepared statement even when a column lookup, a text
                // read or a converter throws, so the statement is not left open on the connection.
                return try {
                    // Column positions are looked up by name once, before stepping, so the reads
                    // below do not depend on the column order of the table.
                    val _cursorIndexOfId = AppUtils.getColumnIndexStrict(_stmt, "id")
                    val _cursorIndexOfStoryId = AppUtils.getColumnIndexStrict(_stmt, "storyId")
                    val _cursorIndexOfCreateTime = AppUtils.getColumnIndexStrict(_stmt, "createTime")
                    val _cursorIndexOfMatchDate = AppUtils.getColumnIndexStrict(_stmt, "matchDate")
                    val _cursorIndexOfPriority = AppUtils.getColumnIndexStrict(_stmt, "priority")
                    val _cursorIndexOfPrimaryCategory = AppUtils.getColumnIndexStrict(_stmt, "primaryCategory")
                    val _cursorIndexOfSecondaryCategory = AppUtils.getColumnIndexStrict(_stmt, "secondaryCategory")
                    val _cursorIndexOfTitle = AppUtils.getColumnIndexStrict(_stmt, "title")
                    val _cursorIndexOfSubTitle = AppUtils.getColumnIndexStrict(_stmt, "subTitle")
                    val _cursorIndexOfMaterialList = AppUtils.getColumnIndexStrict(_stmt, "materialList")
                    val _cursorIndexOfPlayList = AppUtils.getColumnIndexStrict(_stmt, "playList")
                    val _cursorIndexOfMusicKey = AppUtils.getColumnIndexStrict(_stmt, "musicKey")
                    val _cursorIndexOfCover = AppUtils.getColumnIndexStrict(_stmt, "cover")
                    val _cursorIndexOfRecommendStatus = AppUtils.getColumnIndexStrict(_stmt, "recommendStatus")
                    val _cursorIndexOfRecommendedDate = AppUtils.getColumnIndexStrict(_stmt, "recommendedDate")
                    val _cursorIndexOfGeneration = AppUtils.getColumnIndexStrict(_stmt, "generation")
                    val _cursorIndexOfIsFavorite = AppUtils.getColumnIndexStrict(_stmt, "isFavorite")
                    val _cursorIndexOfFavoriteTime = AppUtils.getColumnIndexStrict(_stmt, "favoriteTime")
                    val _cursorIndexOfFilterName = AppUtils.getColumnIndexStrict(_stmt, "filterName")
                    val _cursorIndexOfTitleLocation = AppUtils.getColumnIndexStrict(_stmt, "titleLocation")
                    val _cursorIndexOfAllLabels = AppUtils.getColumnIndexStrict(_stmt, "allLabels")
                    val _cursorIndexOfExtra = AppUtils.getColumnIndexStrict(_stmt, "extra")
                    // _result is assigned on both paths: a built ImageStory when a row exists,
                    // otherwise null.
                    val _result: ImageStory?
                    if (_stmt.step()) {
                        val _tmpId: Long
                        _tmpId = _stmt.getLong(_cursorIndexOfId)
                        val _tmpStoryId: Int
                        // storyId is read as a Long and narrowed with toInt(), which keeps only
                        // the low 32 bits, so a stored value above Int.MAX_VALUE would wrap to a
                        // negative number.
                        _tmpStoryId = _stmt.getLong(_cursorIndexOfStoryId).toInt()
                        val _tmpCreateTime: Long
                        _tmpCreateTime = _stmt.getLong(_cursorIndexOfCreateTime)
                        val _tmpMatchDate: Long
                        _tmpMatchDate = _stmt.getLong(_cursorIndexOfMatchDate)
                        val _tmpPriority: Int
                        _tmpPriority = _stmt.getLong(_cursorIndexOfPriority).toInt()
                        val _tmpPrimaryCategory: Int
                        _tmpPrimaryCategory = _stmt.getLong(_cursorIndexOfPrimaryCategory).toInt()
                        val _tmpSecondaryCategory: Int
                        _tmpSecondaryCategory = _stmt.getLong(_cursorIndexOfSecondaryCategory).toInt()
                        val _tmpTitle: String
                        // Only subTitle and allLabels are checked with isNull before reading;
                        // every other text column is read directly with getText.
                        _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
                        val _tmpSubTitle: String?
                        if (_stmt.isNull(_cursorIndexOfSubTitle)) {
                            _tmpSubTitle = null
                        } else {
                            _tmpSubTitle = _stmt.getText(_cursorIndexOfSubTitle)
                        }
                        val _tmp: String
                        _tmp = _stmt.getText(_cursorIndexOfMaterialList)
                        // materialList is decoded by the converters instance held by the owner,
                        // while playList below goes through the static
                        // CoroutineLauncher.parseStringList.
                        val _tmpMaterialList = `$dao`.converters.parseList(_tmp)
                        val _tmp_1: String
                        _tmp_1 = _stmt.getText(_cursorIndexOfPlayList)
                        val _tmpPlayList: List<String>
                        _tmpPlayList = CoroutineLauncher.parseStringList(_tmp_1)
                        val _tmpMusicKey: String
                        _tmpMusicKey = _stmt.getText(_cursorIndexOfMusicKey)
                        val _tmpCover: String
                        _tmpCover = _stmt.getText(_cursorIndexOfCover)
                        val _tmpRecommendStatus: Int
                        _tmpRecommendStatus = _stmt.getLong(_cursorIndexOfRecommendStatus).toInt()
                        val _tmpRecommendedDate: Long
                        _tmpRecommendedDate = _stmt.getLong(_cursorIndexOfRecommendedDate)
                        val _tmpGeneration: Int
                        _tmpGeneration = _stmt.getLong(_cursorIndexOfGeneration).toInt()
                        val _tmpIsFavorite: Int
                        _tmpIsFavorite = _stmt.getLong(_cursorIndexOfIsFavorite).toInt()
                        val _tmpFavoriteTime: Long
                        _tmpFavoriteTime = _stmt.getLong(_cursorIndexOfFavoriteTime)
                        val _tmpFilterName: String
                        _tmpFilterName = _stmt.getText(_cursorIndexOfFilterName)
                        val _tmpTitleLocation: Int
                        _tmpTitleLocation = _stmt.getLong(_cursorIndexOfTitleLocation).toInt()
                        val _tmp_2: String?
                        if (_stmt.isNull(_cursorIndexOfAllLabels)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getText(_cursorIndexOfAllLabels)
                        }
                        val _tmpAllLabels: List<PictureAttribute>
                        // LabelConverter.parse is handed the possibly null label text, so the null
                        // case is left to that parser.
                        _tmpAllLabels = LabelConverter.parse(_tmp_2)
                        val _tmpExtra: String
                        _tmpExtra = _stmt.getText(_cursorIndexOfExtra)
                        // The arguments are positional, so their order must match the ImageStory
                        // constructor exactly; it follows the same order as the column lookups
                        // above.
                        _result = ImageStory(
                            _tmpId,
                            _tmpStoryId,
                            _tmpCreateTime,
                            _tmpMatchDate,
                            _tmpPriority,
                            _tmpPrimaryCategory,
                            _tmpSecondaryCategory,
                            _tmpTitle,
                            _tmpSubTitle,
                            _tmpMaterialList,
                            _tmpPlayList,
                            _tmpMusicKey,
                            _tmpCover,
                            _tmpRecommendStatus,
                            _tmpRecommendedDate,
                            _tmpGeneration,
                            _tmpIsFavorite,
                            _tmpFavoriteTime,
                            _tmpFilterName,
                            _tmpTitleLocation,
                            _tmpAllLabels,
                            _tmpExtra
                        )
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    // Closing runs after _result is produced and also when an exception escapes.
                    _stmt.close()
                }
            }
            2 -> {
                // Case 2 forwards the Float speed to the controller and returns Unit.
                val speed = p1 as Float
                val `$this$setPlaybackSpeed` = owner as PlaybackController
                `$this$setPlaybackSpeed`.setSpeed(speed)
                return Unit
            }
            3 -> {
                // Case 3 inverts the usual roles: owner is the exception that occurred and p1 is
                // the download callback, and the result of reportFailure is returned unchanged.
                val callback = p1 as HttpManager.DownloadCallBack
                val e = owner as Exception
                return HttpManager.reportFailure(e, callback)
            }
            4 -> {
                val info = p1 as SparseArray<android.os.Parcelable>
                val `$this$applyState` = owner as DetachAction.DetachDrawing
                // The safe call means nothing is stored when drawingOperation is null; the saved
                // view state in the SparseArray is then dropped.
                `$this$applyState`.drawingOperation?.composeState = info
                return Unit
            }
            5 -> {
                // Case 5: p1 true means the user chose to discard the collage on quit, false means
                // they cancelled.
                val discard = p1 as Boolean
                if (discard) {
                    SendGAEvent.logSimpleEvent(
                        AppContextProvider.currentContext(),
                        "collage",
                        "action",
                        "collage_quit_click_discard"
                    )
                    if (!PreferenceStore.getBoolean(
                            "collage_first_quit_source",
                            false
                        )
                    ) {
                        val `$this$onBackPressed` = owner as CollageActivity
                        val value = `$this$onBackPressed`.viewModel.getCollageDataSuffix()
                        // The event name is the fixed prefix plus the view model's suffix; for
                        // example, a suffix "_x" gives "quit_source_x".
                        val eventName = "quit_source$value"
                        PushService.logAndLog(
                            "collage_first",
                            "action",
                            eventName,
                            "SendGA: collage_first -> ",
                            eventName
                        )
                        // putValue takes the value first and the key second, the reverse of
                        // getBoolean above.
                        PreferenceStore.putValue(true, "collage_first_quit_source")
                    }
                } else {
                    PlayerBundleHelper.logAndSend(
                        "collage",
                        "action",
                        "collage_quit_click_cancel"
                    )
                }
                return Unit
            }
            6 -> {
                // Case 6 marks the first option as selected and the second as unselected by
                // swapping their text colours, selected states and top icons, then records the
                // horizontal choice.
                val `$this$initClick` = owner as StitchFragment
                `$this$initClick`.binding.firstTextView.setTextColor(
                    ColorResolver.getColor(
                        2131099831
                    )
                )
                `$this$initClick`.binding.firstTextView.setSelected(true)
                // The icon goes in the top slot; setCompoundDrawables draws with each drawable's
                // existing bounds, so the icons returned here must already have bounds for them to
                // show.
                `$this$initClick`.binding.firstTextView.setCompoundDrawables(
                    null,
                    StitchFragment.getOrientationIcon(true),
                    null,
                    null
                )
                `$this$initClick`.binding.secondTextView.setTextColor(
                    ColorResolver.getColor(
                        2131100912
                    )
                )
                `$this$initClick`.binding.secondTextView.setSelected(false)
                `$this$initClick`.binding.secondTextView.setCompoundDrawables(
                    null,
                    StitchFragment.getLayoutIcon(false),
                    null,
                    null
                )
                // ViewModelProvider built on the activity returns the activity-scoped
                // CollageViewModel, so the values set here are shared with the activity and its
                // other fragments.
                val viewModel = ViewModelProvider(
                    `$this$initClick`.requireActivity()
                ).get(CollageViewModel::class.java)
                // This branch pairs select index 1 with the "_horizontal" suffix; the two are set
                // together here.
                viewModel.selectIndexLiveData.setValue(1)
                viewModel.orientationSuffix = "_horizontal"
                // The same event is sent to analytics and also written to the local log on the
                // next line.
                SendGAEvent.logSimpleEvent(
                    AppContextProvider.currentContext(),
                    "collage_detail",
                    "action",
                    "stitch_select_way_horizontal"
                )
                Logger2.log("SendGA: collage_detail -> stitch_select_way_horizontal")
                return Unit
            }
            7 -> {
                // Case 7: a null item is ignored and nothing is updated or logged.
                val item = p1 as CleanItem?
                if (item != null) {
                    val `$this$setupListeners` = owner as CleanResultActivity
                    `$this$setupListeners`.adapter.updateItem(item)
                    val foundItem = `$this$setupListeners`.adapter.items
                        .firstOrNull { entry -> entry.id == 2131886466 }
                    if (foundItem != null) {
                        val flags = `$this$setupListeners`.cleanCount
                        // The test passes only when cleanCount has no bits outside 13 (binary
                        // 1101); for example, 0 passes and becomes 2, then 2 or 13 = 15 fails, so
                        // the "clean_bin_show" event is sent once while bit 2 stays set.
                        if ((flags or 13) == 13) {
                            `$this$setupListeners`.cleanCount = flags or 2
                            PlayerBundleHelper.logAndSend(
                                "clean_home",
                                "action",
                                "clean_bin_show"
                            )
                        }
                    }
                }
                return Unit
            }
            9 -> {
                // Case 9 reloads the fragment's content before leaving selection mode.
                val items = owner as ContentFragment
                items.reload()
                items.exitSelectMode()
                return Unit
            }
            10 -> {
                val isChecked = p1 as Boolean
                val it = owner as ItemOrganizePreviewBinding
                // Case 10 swaps the label background between two drawables by checked state.
                if (isChecked) {
                    it.label
                        .setBackgroundResource(2131232364)
                } else {
                    it.label
                        .setBackgroundResource(2131232363)
                }
                return Unit
            }
            11 -> {
                val it = p1 as AdapterItem
                val selectedPaths = owner as ArrayList<String>
                // Case 11 is a predicate: true when the adapter item's file path is in the
                // selected list, compared by exact string equality.
                return selectedPaths.contains(it.file.path)
            }
            12 -> {
                val it = p1 as Medium
                val currentMedia = owner as List<String>
                // Case 12 is the same kind of predicate for a Medium, matched by exact path
                // against the current media list.
                return currentMedia.contains(it.path)
            }
            13 -> {
                // Case 13 shows the delete ad only when the top activity is a FragmentActivity and
                // the dialog's showTips is set.
                val topIsFragmentActivity = ActivityStack.getTopActivity() is FragmentActivity
                val confirm = owner as DeleteConfirmDialog
                if (topIsFragmentActivity && confirm.showTips) {
                    SplashFullAdHelper.showSplashAd(
                        ActivityStack.getTopActivity() as FragmentActivity,
                        AdShowType.DELETE,
                        null
                    )
                }
                // onConfirm runs with true whether or not the ad was shown.
                confirm.onConfirm.invoke(true)
                return Unit
            }
            14 -> {
                val it = p1 as FolderItem
                val dialog = owner as PickDirectoryDialog
                // Returns a Boolean comparing the folder path with the dialog's current path.
                return it.path == dialog.currentPath
            }
            15 -> {
                val `$this$mBrightnessSideScroll` = owner as GalleryFragment
                // Case 15 logs the single tap with the fragment's tag and then forwards it as a
                // screen touch.
                LogUtils.log(`$this$mBrightnessSideScroll`.logTag + " mBrightnessSideScroll singleTap")
                `$this$mBrightnessSideScroll`.onScreenTouched()
                return Unit
            }
            16 -> {
                val `$this$requestStorage` = owner as ApplyFileManagerActivity
                // Case 16 starts the main activity before finishing this one, so the new screen is
                // launched before this activity leaves the stack.
                `$this$requestStorage`.startMainActivity()
                `$this$requestStorage`.finish()
                return Unit
            }
            17 -> {
                // Case 17 binds one folder grid cell: p1 carries the view binding and the
                // FolderItem model, and owner is the hosting DragSortActivity.
                val it = p1 as ItemAdapter.AdapterBinding
                val binding = it.getBinding() as ZlMainGridItemBinding
                val nameText = it.getModel() as FolderItem
                binding.nameText.text = nameText.name
                val countValue = nameText.mediaCnt.toString()
                binding.countText.text = countValue
                // The type tests run in order and the first match wins, giving image 2, video 4,
                // audio 8, document 16, or 1 when none match; a path that passes both the image
                // and video tests gets 2.
                val mediaType = if (PathUtils.isImage(
                        nameText.path
                    )
                ) {
                    2
                } else if (PathUtils.isVideo(
                        nameText.path
                    )
                ) {
                    4
                } else if (PathUtils.isAudioPath(
                        nameText.path
                    )
                ) {
                    8
                } else if (PathUtils.isDocumentPath(
                        nameText.path
                    )
                ) {
                    16
                } else {
                    1
                }
                // The recycle bin is recognised here by the literal path "recycle_bin", separately
                // from the model's isRecycleBin flag used for the play icon below.
                val isRecycleBin = nameText.path == "recycle_bin"
                val activity = owner as DragSortActivity
                val photoImage = binding.photoImage
                if (!isRecycleBin) {
                    // For an empty path the pending Glide request is cleared before a fixed
                    // drawable is set, so a late load cannot overwrite the placeholder.
                    if (TextUtils.isEmpty(
                            nameText.path
                        )
                    ) {
                        Glide.with(it.getContext()).clear(photoImage)
                        photoImage.background = null
                        photoImage.setImageResource(2131231592)
                    } else {
                        val preloadPath = nameText.path
                        // The cache key joins the path and the modified time; for example, "/a/b"
                        // modified at 100 gives "/a/b100", so a changed modification time produces
                        // a new key.
                        MediaDatabase.loadThumbnail(
                            activity,
                            mediaType,
                            preloadPath,
                            CacheKey("$preloadPath${nameText.modified}"),
                            photoImage,
                            null
                        )
                    }
                } else {
                    Glide.with(it.getContext()).clear(photoImage)
                    photoImage.background = null
                    photoImage.setImageResource(2131231880)
                }
                // The excluded-folder list comes from the activity's lazily created config helper;
                // the first access here creates it.
                val isPrivate = activity.configHelperLazy.value.excludedFolders
                    .contains(nameText.path)
                val excludedIcon = binding.favoriteIcon
                if (isPrivate) {
                    // The icon image depends on the model's isPrivate flag, while its visibility
                    // depends on membership in the excluded list.
                    excludedIcon.setImageResource(
                        if (nameText.isPrivate) {
                            2131231428
                        } else {
                            2131231429
                        }
                    )
                    ViewUtils.show(excludedIcon)
                } else {
                    ViewUtils.hide(excludedIcon)
                }
                val selectMode = MediaDatabase.getFolderColor(
                    it.getContext(),
                    nameText.path
                )
                val lockIcon = binding.checkImage
                // The lock icon is hidden when the folder colour mode is 1 or the excluded icon is
                // visible (0 is View.VISIBLE).
                val isExcluded = selectMode == 1 || excludedIcon.visibility == 0
                ViewUtils.setVisible(lockIcon, !isExcluded)
                if (ViewUtils.isVisible(lockIcon)) {
                    // Among the visible cases, mode 2 uses one drawable and every other mode uses
                    // the second.
                    lockIcon.setImageResource(
                        if (selectMode == 2) {
                            2131231236
                        } else {
                            2131231991
                        }
                    )
                }
                // The string id passed to getString is produced by NPFog.d; the resulting text is
                // compared with the shown name below.
                val recycleBinName = activity.getString(NPFog.d(2126239792))
                val nameView: TypeFaceTextView = binding.nameText
                // The play icon shows only for video folders that are not the recycle bin, not named as the
                // recycle bin, with both the name and lock icon not visible; 0 and 8 are VISIBLE
                // and GONE.
                val showPlayIcon = mediaType == 4 && !nameText.isRecycleBin && !nameView.text.equals(
                    recycleBinName
                ) && nameView.visibility != 0 && lockIcon.visibility != 0
                binding.selectIcon.visibility = if (showPlayIcon) 0 else 8
                return Unit
            }
            18 -> {
                val `$this$when` = p1 as VerifyType
                val `$this$openVerification` = owner as FeatureDebugFragment
                // The verification type is matched by enum ordinal: 0 opens the security-question
                // screen through an explicit Intent, 1 goes through EmailVerifyLauncher, and any
                // other ordinal throws NoWhenBranchMatchedException.
                when (`$this$when`.ordinal) {
                    0 -> {
                        val _verifyContent1 = `$this$openVerification`
                            .requireContext()
                        _verifyContent1.startActivity(
                            Intent(
                                _verifyContent1,
                                SecurityQuestionActivity::class.java
                            )
                        )
                    }
                    1 -> {
                        EmailVerifyActivity.EmailVerifyLauncher.launch(
                            `$this$openVerification`
                                .requireContext()
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }
            19 -> {
                val entry = p1 as DebugFileBrowserFragment.FileEntry
                val fragment = owner as DebugFileBrowserFragment
                val file = entry.file
                // Case 19: the first click outside selection mode turns the mode on, selects that
                // file and enables the back callback; clicks while the mode is on only toggle the
                // file.
                if (!fragment.selectionMode) {
                    fragment.selectionMode = true
                    fragment.selectedPaths.add(file.absolutePath)
                    fragment.backCallback.isEnabled = true
                    // The selection bar is refreshed after the mode, the path and the callback
                    // have been set, so it reflects the new state.
                    fragment.updateSelectionBar()
                } else {
                    fragment.toggleSelection(file)
                }
                return Unit
            }
            21 -> {
                val result = p1 as ActivityResultData?
                if (result != null) {
                    val `$this$pickAndLoadVideo` = owner as PickerFileFragment
                    // -1 is Activity.RESULT_OK; only a successful result carrying request code
                    // 2002 is acted on, and a null result is ignored.
                    if (result.resultCode == -1 && result.requestCode == 2002) {
                        // The fragment for the current tab is taken by index, so currentTab must
                        // be a valid index into fragments.
                        `$this$pickAndLoadVideo`.fragments[`$this$pickAndLoadVideo`.currentTab]
                            .handleSelectToDetail(false)
                    }
                }
                return Unit
            }
            22 -> {
                val `$this$onDoubleTapPreviewPlay` = owner as ActionDialog
                // Case 22 runs the confirm action before dismissing the dialog.
                `$this$onDoubleTapPreviewPlay`.onConfirm.invoke()
                `$this$onDoubleTapPreviewPlay`.dismissDialog()
                return Unit
            }
            23 -> {
                val alignment = p1 as Int
                // Gallery2TextEditHelper.J is set to true before either path runs, whether a text
                // is added or an existing one is edited.
                Gallery2TextEditHelper.J = true
                val `$this$onAddText` = owner as Gallery2TextEditHelper
                if (!`$this$onAddText`.hasTextEditing()) {
                    // When no text is being edited, a new empty text with the chosen alignment
                    // is added.
                    val textHolder = IMGText("", -1)
                    textHolder.textAlignment = alignment
                    `$this$onAddText`.addTextStickerWithDefaults(textHolder)
                } else {
                    val editView = `$this$onAddText`.compositeEditView
                    val imgText = editView
                        .getIMGView()
                        .textView
                    val textDrawable = if (imgText != null) imgText.imgText else null
                    // An existing text's alignment is changed only while the bottom panel pager is
                    // on page 5; on other pages the alignment is left as it was.
                    if (`$this$onAddText`.bottomPanel.vpFun.currentItem == 5 && textDrawable != null) {
                        textDrawable.textAlignment = alignment
                    }
                    // The text object is assigned back to a freshly fetched text view, even when
                    // its alignment was not changed.
                    if (textDrawable != null) {
                        val newText = editView.getIMGView().textView
                        if (newText != null) {
                            newText.imgText = textDrawable
                        }
                    }
                }
                return Unit
            }
            24 -> {
                val text = p1 as String
                val `$this$onAddTextClick` = owner as StickerEditFragment
                // The first icon is GONE (8) while the entered text is empty and VISIBLE (0)
                // otherwise.
                `$this$onAddTextClick`.viewBinding.firstIconView.visibility =
                    if (text.length == 0) 8 else 0
                // Nothing below runs when the listener or its text view is null; getTextView is
                // called again for each step.
                if (`$this$onAddTextClick`.confirmListener?.getTextView() != null) {
                    val imgText = `$this$onAddTextClick`.confirmListener?.getTextView()
                        ?.getImgText()
                    val updatedText: IMGText
                    // Without an existing text object a new IMGText is created; otherwise the
                    // existing object is changed in place and then set back on the view.
                    if (imgText == null) {
                        updatedText = IMGText(text, -1)
                    } else {
                        imgText.text = text
                        updatedText = imgText
                    }
                    `$this$onAddTextClick`.confirmListener?.getTextView()
                        ?.setImgText(updatedText)
                }
                return Unit
            }
            25 -> {
                val shareView = owner as ShareView
                // Case 25 passes a fixed app package name to ShareView.share.
                shareView.share("com.facebook.katana")
                return Unit
            }
            else -> {
                // Default branch: OCR word results for one file become picture attributes, which
                // are then reported to the job's processor.
                val words = p1 as List<TextResult>
                val `$this$processAttributes` = owner as StoryJob
                var attributeResults: List<PictureAttribute>
                // No recognised words gives the single EMPTY attribute.
                if (words.isEmpty()) {
                    attributeResults = listOf(PictureAttribute.EMPTY)
                } else {
                    var screenshotCount = 0
                    // The map copies each word and score and counts exact, case-sensitive
                    // "Screenshot" matches; any match replaces the whole list with UNKNOWN, so
                    // ["Screenshot", "Dog"] gives [UNKNOWN] while ["Dog", "Cat"] gives two
                    // attributes.
                    val converted =
                        words.map { attribute ->
                            if ("Screenshot" == attribute.text) {
                                screenshotCount += 1
                            }
                            PictureAttribute(attribute.text, attribute.score)
                        }
                    attributeResults =
                        if (screenshotCount > 0) listOf(PictureAttribute.UNKNOWN) else converted
                }
                val processor = `$this$processAttributes`.processor
                val filePath = `$this$processAttributes`.filePath
                // The batch latch is counted down once per call, before the listener receives the
                // attributes, so anything released by the latch is not ordered after onAttributes.
                processor.batch.latch.countDown()
                processor.listener.onAttributes(filePath, attributeResults)
                return Unit
            }
        }
    }
}
