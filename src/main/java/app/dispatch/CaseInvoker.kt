/*
 * Turns a target object plus an integer kind into one deferred action: calling the instance runs
 * the branch chosen by the kind, which casts the target to the type that branch needs. Most
 * branches build something and return it, such as a view, a view binding, a cache, a paint, a
 * matrix, a fragment or a presenter. The other branches act on screen state, dialogs, preferences
 * or analytics and return Unit. Kinds 0 to 27 each have their own branch, and every other value
 * falls through to a bitmap capture of a Gallery2TextManager edit view. A kind paired with the
 * wrong target type fails with a ClassCastException at that branch's cast.
 */
package app.dispatch

import android.graphics.BitmapFactory
import androidx.core.view.drawToBitmap
import android.graphics.BitmapShader
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.view.View

import analytics.PushService
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.lanbetec.photoeditor.cache.BitmapCache
import com.lanbetec.photoeditor.cache.ImageMemoryCache
import com.lanbetec.photoeditor.drawing.DrawingManager
import com.lanbetec.photoeditor.view.MosaicSubsamplingView
import com.lanbetec.photoeditor.view.PerspectiveBitmapView
import com.bramerel.edit.DatabaseQueryFunction
import app.factories.LazyServiceFactory
import com.bramerel.edit.collage.collage.StitchFragment
import com.bramerel.edit.neweditor.CropRVNewHelper
import com.bramerel.edit.neweditor.crop.CropFragment
import com.bramerel.edit.neweditor.crop.PerspectiveFragment
import com.bramerel.edit.neweditor.draw.ColorPickerLoupe
import app.cache.util.DeviceUtils
import app.dialogs.ColorListDialog
import app.dialogs.DialogBase
import app.email.EmailPresenter
import app.events.Analytics
import app.events.ErrorLogger
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageReplaceView
import gallery.hidepictures.photovault.lockgallery.biz.story.EndPlayAction
import gallery.hidepictures.photovault.lockgallery.biz.story.RestartPlayInFilterAction
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayEndFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryUtils
import gallery.hidepictures.photovault.lockgallery.biz.thridpart.ThirdPartActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainLaunchBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeColumnsBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogCollageReplaceBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogCreateNewFolderBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogFingerUnlockBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCropBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPerspectiveBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentStitchBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutEditQuestionBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutInsBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlActivitySettingBinding
import gallery.hidepictures.photovault.lockgallery.dialog.NewFolderDialogBuilder
import gallery.hidepictures.photovault.lockgallery.ui.activities.SplashActivity
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase_Impl
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeColumnsDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.FingerUnlockDialog
import gallery.hidepictures.photovault.lockgallery.database.interfaces.DateTakenDaoImpl
import gallery.hidepictures.photovault.lockgallery.clean.ZLSettingActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity
import gallery.hidepictures.photovault.lockgallery.activities.InstructionsActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.PrivateFolderActivity
import gallery.hidepictures.photovault.lockgallery.help.activities.SecurityQuestionActivity
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.UNLOCK_LIMITS_TYPE
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditQuestionDialog
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastUtils
import transform.CropItem
import com.lanbetec.photoeditor.croprotateperspective.perspective.PerspectiveMath
import app.intent.IntentChecker
import me.selnotec.imaging.Gallery2TextManager
import prefs.PreferenceStore
import state.AppState
import tracking.EventTracker
import player.XPlayer

/**
 * Implementing () -> Any? lets an instance be passed wherever a plain no-argument function is
 * expected. Target and kind are fixed at construction, and each invoke runs the branch again, so
 * object-building kinds return a new object on every call; kind 6, for example, decodes the
 * pattern resource again each time.
 */
class CaseInvoker(val target: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> AroundImageView(
            (target as StickerData).getContext(),
        )
        1 -> DateTakenDaoImpl(target as GalleryDatabase_Impl)
        // Side-effect branches end with an explicit Unit so that every arm of the when yields a
        // value for the Any? result.
        2 -> {
            (target as XPlayer).hideAllControls()
            Unit
        }
        // The result is a new Matrix constructed from the one buildMatrix returns, using the crop
        // item's bitmap and display rect with 0f for the other three arguments.
        3 ->
            Matrix(
                PerspectiveMath.buildMatrix(
                    (target as CropItem).bitmap,
                    0f,
                    0f,
                    (target as CropItem).displayRect,
                    0f,
                ),
            )
        // On API 26 and later the device level picks the cache size: level 0 gives
        // ImageMemoryCache(256, 8), level 1 gives (512, 8) and level 2 gives (1024, 8). Any other
        // level, and every older API level, uses bitmapCache.createMemoryCache(); for example,
        // level 1 on API 28 yields ImageMemoryCache(512, 8).
        4 -> run {
            val bitmapCache: BitmapCache = target as BitmapCache
            // The explicit type parameter makes both arms of the if share the ImageMemoryCache
            // type.
            run<ImageMemoryCache> {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    (
                        when (DeviceUtils.getDeviceLevel(bitmapCache.context)) {
                            0 -> ImageMemoryCache(256, 8)
                            1 -> ImageMemoryCache(512, 8)
                            2 -> ImageMemoryCache(1024, 8)
                            else -> bitmapCache.createMemoryCache()
                        }
                        )
                } else {
                    bitmapCache.createMemoryCache()
                }
            }
        }
        // The second cast fails if the drawing manager's photoEditorView is some other view type.
        5 -> (target as DrawingManager).photoEditorView as CompositeEditView
        // The shader tiles the decoded pattern with REPEAT on both axes, so the pattern covers any
        // area this paint fills; anti-aliasing and dithering smooth edges and colour steps. Kind
        // 12 builds the same paint from a ColorPickerLoupe's resources.
        6 -> Paint().apply {
            setAntiAlias(true)
            isDither = true
            setShader(
                BitmapShader(
                    BitmapFactory.decodeResource((target as MosaicSubsamplingView).getResources(), R.drawable.mosaic_pattern),
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT,
                ),
            )
        }
        // invalidate returns Unit, so this branch yields Unit and only schedules a redraw.
        7 -> (target as PerspectiveBitmapView).invalidate()
        // The binding inflates without a parent view, and the caller decides where its root goes.
        8 -> FragmentStitchBinding.inflate((target as StitchFragment).layoutInflater)
        9 ->
            PerspectiveFragment().apply {
                // The new fragment receives the helper's photoEditor as effectState before it is
                // returned; this branch does not attach it.
                effectState = (target as CropRVNewHelper).photoEditor
            }
        10 -> FragmentCropBinding.inflate((target as CropFragment).layoutInflater)
        11 -> FragmentPerspectiveBinding.inflate((target as PerspectiveFragment).layoutInflater)
        12 -> Paint().apply {
            setAntiAlias(true)
            isDither = true
            setShader(
                BitmapShader(
                    BitmapFactory.decodeResource((target as ColorPickerLoupe).getResources(), R.drawable.mosaic_pattern),
                    Shader.TileMode.REPEAT,
                    Shader.TileMode.REPEAT,
                ),
            )
        }
        // The flag is cleared before the callback runs, so the callback already sees isPending as
        // false, and the flag stays false even if the callback throws.
        13 -> {
            AppState.isPending = false
            (target as Function0<Unit>).invoke()
            Unit
        }
        // With attachToParent set to true, the inflated layout is added straight into the
        // CollageReplaceView, using that view's context.
        14 -> (target as CollageReplaceView).let { DialogCollageReplaceBinding.inflate(android.view.LayoutInflater.from(it.context), it, true) }
        15 ->
            with((target as StoryPlayerActivity)) {
                val currentPage = StoryPlayerActivity.DEFAULT_INDEX
                // While the filter selector is visible, this branch only sends the restart action
                // and skips the whole end-of-story sequence.
                if (binding.filterSelector.visibility == View.VISIBLE) {
                    getViewModel().sendAction(RestartPlayInFilterAction.INSTANCE)
                } else {
                    // Before the end screen appears, pending handler work is dropped, the popup is
                    // hidden, touch input on the full-screen player is turned off and the pager
                    // coordinator is stopped.
                    handler.removeCallbacksAndMessages(null)
                    getPopupHelper().isShowing = false
                    getPopupHelper().popupWindow?.dismiss()
                    fullScreenHelper?.let { it.storyPlayerView.userInputEnabled = false }
                    binding.pagerCoordinator.setRunning(false)

                    // This runs one second later on the story player view's queue, after the end
                    // action and the fragment transaction below have been issued.
                    binding.storyPlayer.postDelayed({
                        // As onBackPressed closes the filter panel.
                        binding.pagerCoordinator.detachFilterSelector(true)
                        // GUESS: the view has no pause; the activity's view model pauses the story player.
                        getViewModel().pause()
                    }, 1000L)
                    // The end action goes to the view model at once, before the end fragment is
                    // built.
                    getViewModel().sendAction(EndPlayAction(0))
                    // The container is made visible even when story is null and no fragment is
                    // added. If building or adding the fragment throws, the error is logged and
                    // endFragment is cleared, so no half-prepared fragment stays referenced.
                    try {
                        binding.fragmentContainer.setVisibility(View.VISIBLE)
                        story?.let {
                            val barHeight = statusBarHeight
                            val from = fromSource
                            val fragment = StoryPlayEndFragment()
                            val bundle = Bundle()
                            // The end fragment reads its inputs from these three keys: the story
                            // object, the status bar height and the source string.
                            bundle.putSerializable("memoryKey", it)
                            bundle.putInt("statusBarHeight", barHeight)
                            bundle.putString("storyBeanFrom", from)
                            fragment.arguments = bundle
                            endFragment = fragment
                            fragment.viewModel = getViewModel()
                            // Reordering is allowed, and the fragment is added into
                            // fragment_container; commit() schedules the transaction rather than
                            // running it at once.
                            supportFragmentManager.beginTransaction().apply {
                                setCustomAnimations(2130772025, 2130772026)
                                setReorderingAllowed(true)
                                add(R.id.fragment_container, fragment)
                                commit()
                            }
                        }
                    } catch (e: Exception) {
                        ErrorLogger.log(e)
                        endFragment = null
                    }

                    // The finish event is logged whether or not the fragment was added, with an
                    // extra conversion event when the player was opened from the source "fcm".
                    Analytics.logEvent("story_play", "story_finish_show")
                    if (fromSource == "fcm") {
                        Analytics.logEvent("story_notice", "notice_story_convert")
                    }

                    story?.let {
                        // For a story whose formatted key is K, finish_show2_K is logged on every
                        // call. finish_show_K is logged only the first time, because the
                        // preference "finish_show" + K is then set to true and later calls skip
                        // it.
                        val key = StoryUtils.formatNumberKey(it.storyId)
                        Analytics.logEvent("story_theme", "finish_show2_$key")
                        val prefKey = "finish_show$key"
                        if (!PreferenceStore.getBoolean(prefKey, false)) {
                            PreferenceStore.put(true, prefKey)
                            Analytics.logEvent("story_theme", "finish_show_$key")
                        }
                    }
                }
                Unit
            }
        16 ->
            with((target as ThirdPartActivity)) {
                val page = ThirdPartActivity.DEFAULT_PAGE
                var isVideo = false
                // The result is true only when IntentChecker accepts the intent and its MIME type
                // starts with "video/" or equals the MediaStore video content type; otherwise it
                // stays false.
                intent.also { intent ->
                    if (IntentChecker.isSupported(intent)) {
                        if (intent.type!!.startsWith("video/") ||
                            intent.getType() == android.provider.MediaStore.Video.Media.CONTENT_TYPE
                        ) {
                            isVideo = true
                        }
                    }
                }
                isVideo
            }
        // This binding is inflated with the builder's activity's inflater and has no parent view.
        17 ->
            DialogCreateNewFolderBinding
                .inflate(
                    (target as NewFolderDialogBuilder).activity
                        .getLayoutInflater(),
                )
        18 ->
            with((target as SplashActivity)) {
                val initialState = SplashActivity.INITIAL_STATE
                ActivityMainLaunchBinding.inflate(getLayoutInflater())
            }
        19 ->
            DialogChangeColumnsBinding.inflate(
                (target as ChangeColumnsDialog).getLayoutInflater(),
            )
        20 ->
            DialogFingerUnlockBinding.inflate(
                (target as FingerUnlockDialog).activity
                    .getLayoutInflater(),
            )
        21 ->
            with((target as ZLSettingActivity)) {
                val currentAdDisplayedTime = ZLSettingActivity.defaultFlag
                ZlActivitySettingBinding.inflate(getLayoutInflater())
            }
        22 ->
            with((target as EmailVerifyActivity)) {
                val cachedTemp = EmailVerifyActivity.sharedTemp
                // The presenter is built with the activity itself and is returned to the caller,
                // not stored here.
                EmailPresenter(this)
            }
        23 ->
            with((target as InstructionsActivity)) {
                val s = InstructionsActivity.FROM_SETTINGS
                LayoutInsBinding.inflate(getLayoutInflater())
            }
        24 ->
            with((target as PrivateFolderActivity)) {
                val plane = PrivateFolderActivity.pendingReset
                // The dialog and event run only while the activity is neither destroyed nor
                // finishing; otherwise this branch does nothing and returns Unit.
                if (!isDestroyed && !isFinishing) {
                    // The count read from config_limit_unlock_count is passed to the dialog
                    // together with the NEW limit type.
                    val limitCount = PreferenceStore.getInt(3, "config_limit_unlock_count")
                    // The dialog gets two callbacks: a lambda that invokes a
                    // LazyServiceFactory(16) each time it runs, and a DatabaseQueryFunction(13)
                    // cast to an (Int) -> Unit.
                    ColorListDialog(
                        this,
                        UNLOCK_LIMITS_TYPE.NEW,
                        limitCount,
                        { LazyServiceFactory(16).invoke() },
                        DatabaseQueryFunction(13) as (Int) -> Unit,
                    ).show()
                    // The event name is setpassword_finish_click_1, sent after
                    // EventTracker.prepare() under the private_home category.
                    val event = "setpassword_finish_click" + "_1"
                    EventTracker.prepare()
                    PushService.logAndLog("private_home", "action", event, "SendGA: private_home -> ", event)
                }
                Unit
            }
        25 ->
            with((target as SecurityQuestionActivity)) {
                val onSuccess = SecurityQuestionActivity.emailVerifyConfig
                // The message is formatted with "30" as its number argument; kind 27 shows the
                // same string with "50", taking the context from a DialogBase.
                ToastUtils.showToast(
                    this,
                    getString(R.string.email_address_have_already_been_used_the_last_num_days, "30"),
                    true,
                    true,
                    false,
                )
                Unit
            }
        26 ->
            LayoutEditQuestionBinding.inflate(
                (target as EditQuestionDialog).
                    getLayoutInflater(),
            )
        27 ->
            with((target as DialogBase)) {
                ToastUtils.showToast(
                    getContext(),
                    getContext().getString(R.string.email_address_have_already_been_used_the_last_num_days, "50"),
                    true,
                    true,
                    false,
                )
                Unit
            }
        else -> try {
            // drawToBitmap throws if the edit view has not been laid out yet; the catch then
            // prints the stack trace and returns the manager's currentBitmap instead.
            with((target as Gallery2TextManager)) { editView() }.drawToBitmap()
        } catch (e: Exception) {
            e.printStackTrace()
            with((target as Gallery2TextManager)) { editView() }.currentBitmap
        }
    }
}
