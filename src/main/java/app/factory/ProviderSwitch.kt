/*
 * Builds or runs one of many small jobs, chosen by `kind`, on the object held in `source`. The
 * jobs create DAOs, views, fragments and view bindings, read state, or cause side effects on
 * activities, listeners and ad callbacks. The constructor only stores the two fields, and each
 * call to `invoke` casts and does the work again, so a factory kind returns a new object on every
 * call. Results come back as Any?, so callers must cast them: Unit for side-effect kinds, Boolean
 * for kinds 19 and 21, and an IntRange or null for kind 28.
 */
package app.factory

import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityUtils
import analytics.UsageTracker
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.commit
import androidx.recyclerview.widget.GridLayoutManager
import app.dialogs.ModifyFailedDialog
import app.dispatch.DispatchingLambda
import app.imageeditor.view.AroundDrawImageView
import app.imageeditor.view.BaseStickerView
import app.media.query.ActionDispatcher
import app.media.query.FavoritesDaoImpl
import app.settings.ErrorReporter
import app.sticker.StickerHelper
import app.support.HapticPattern
import app.dispatch4.SwitchedCallable
import app.util5.ViewClickUtils
import com.lanbetec.photoeditor.cache.BitmapCache
import com.lanbetec.photoeditor.cache.ImageMemoryCache
import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.g_2
import com.moloco.sdk.publisher.createAdInfo
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.e
import com.bramerel.edit.neweditor.CropRVNewHelper
import com.bramerel.edit.neweditor.crop.RotateFragment
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.select.EditListFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.EndPlayAction
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryDelayRunnable
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayEndFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerViewModel
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryUtils
import gallery.hidepictures.photovault.lockgallery.biz.story.VideoPropertyPanel
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryFolderFragment
import gallery.hidepictures.photovault.lockgallery.biz.thridpart.ThirdPartActivity
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditTrack
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.VideoEditorActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryPlayerBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogCreateNewFolderBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogDeleteBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogFingerUnlockBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogModifyFailedBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentFolderSelectBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentHolderBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutCollageResultTwoBinding
import gallery.hidepictures.photovault.lockgallery.dialog.CreateFolderDialog
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogDeleteProgressBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPropertiesBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.ProgressDialog
import gallery.hidepictures.photovault.lockgallery.ui.activities.PhotoVideoActivity
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase_Impl
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.FingerUnlockDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.PickMediumDialog
import me.selnotec.imaging.view.IMGStickerView
import storage.FileWriter

/**
 * One callable that does a different job for each `kind`, using `source` as that job's input. Each
 * branch casts `source` to its own type, so a mismatched pair throws ClassCastException on
 * `invoke`, not on construction.
 * Left out, as no app code passes them (callers pass 15, 20, 23): kinds 6 (Coil's internal
 * image-loader memory cache, d_2.a_2), 8, 10 and 12 (Moloco SDK internals b_2, a_2, H0_2), and 4,
 * 7, 14, 17 and 25 (a scroll scaler, a memory-class lookup, an indexed listener, a story filter
 * action and a delete progress dialog over ScrollScaler, MemoryClassResolver, IndexedListener,
 * ReStartPlayInFilterAction and DeleteProgressDialog, declared nowhere).
 */
class ProviderSwitch(
    @JvmField val source: Any, @JvmField val kind: Int
) : () -> Any? {
    /**
     * Runs the branch for `kind` against `source`. Nothing is cached between calls, so calling it
     * twice inflates two bindings or creates two fragments.
     */
    override fun invoke(): Any? {
        // Any kind with no branch of its own falls to the last branch, which expects a
        // DeleteConfirmDialog. So an unknown kind paired with any other source fails with
        // ClassCastException rather than being ignored.
        return when (kind) {
            // Builds a new DAO over the given database each time.
            0 -> FavoritesDaoImpl(source as GalleryDatabase_Impl)
            // The helper starts unselected, and its sticker view is set only after construction.
            1 -> StickerHelper<IMGStickerView>(0).apply {
                selected = false
                view = source as IMGStickerView
            }
            // Only the sticker view's context is used. The new view is not attached to any parent
            // here.
            2 -> AroundDrawImageView((source as BaseStickerView).context)
            // Does nothing and never reads `source`, so any value is accepted.
            3 -> Unit
            // Kinds 5, 18, 23, 24, 26 and 27 inflate a binding with no parent view. They differ
            // only in where the inflater comes from: the activity, a stored inflater, or the
            // dialog's own layoutInflater.
            5 -> DialogModifyFailedBinding.inflate(LayoutInflater.from((source as ModifyFailedDialog).activity))
            9 -> {
                val listener = source as g_2
                // Calls `a` only when the listener's `e` flag is true, passing ad info built from
                // its `d`. Both paths write a log line, and the branch returns Unit either way.
                if (listener.e) {
                    MolocoLogger.info(
                        "RewardedInterstitialAdShowListenerImpl",
                        "onCloseOrSkipButtonShown called - granting reward as skip button is now available (feature flag enabled)",
                    )
                    listener.a(createAdInfo(listener.d))
                } else {
                    MolocoLogger.info(
                        "RewardedInterstitialAdShowListenerImpl",
                        "onCloseOrSkipButtonShown called - skip button shown but reward requires user click (feature flag disabled)",
                    )
                }
                Unit
            }
            // Only the Function1 type is checked at runtime. The String parameter type is erased,
            // so a lambda taking another type fails only when it uses the argument. The branch
            // passes one fixed page address.
            11 -> {
                @Suppress("UNCHECKED_CAST")
                val openUrl = source as (String) -> Any?
                openUrl.invoke("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html")
                Unit
            }
            // Gives the new fragment the helper's crop controller, its photo editor, and an
            // aspect-ratio selector bound to the same helper. This must happen before the fragment
            // is shown.
            13 -> RotateFragment().apply {
                val rotateCropper = source as CropRVNewHelper
                rotateCallback = rotateCropper.cropController
                effectState = rotateCropper.photoEditor
                cropHelper = CropRVNewHelper.AspectRatioSelector(rotateCropper)
            }
            // Reloads the list's data for its side effect and returns Unit.
            15 -> {
                (source as MediaListActivity).getData()
                Unit
            }
            // Inflates from the panel's stored inflater, not from a context.
            18 -> DialogPropertiesBinding.inflate((source as VideoPropertyPanel).mInflater)
            // Returns true while the story is not playing. For example, isPlaying = false gives
            // true.
            19 -> !(source as StoryPlayerViewModel).isPlaying
            // Animates the first image back to 0 degrees. The fragment's view binding must be a
            // FragmentFolderSelectBinding, or the cast throws.
            20 -> {
                (source as StoryFolderFragment).run { (requireViewBinding() as FragmentFolderSelectBinding).firstImage.animate().rotation(0f).start() }
                Unit
            }
            // Tests the activity's launch intent, with no side effects.
            21 -> (source as ThirdPartActivity).intent.run {
                // True only for ACTION_PICK together with a video target: a video content URI, a
                // MIME type starting with "video/", or the video content type. For example,
                // ACTION_PICK with type "video/mp4" gives true, while ACTION_GET_CONTENT gives
                // false. A null type fails only the type checks.
                action == Intent.ACTION_PICK && (data == MediaStore.Video.Media.EXTERNAL_CONTENT_URI || data == MediaStore.Video.Media.INTERNAL_CONTENT_URI || type?.startsWith("video/") == true || type == MediaStore.Video.Media.CONTENT_TYPE)
            }
            22 -> {
                with(source as VideoEditorActivity) {
                    // The whole block runs only while hasVibrated is false. The flag is set first,
                    // so later calls do nothing until something clears it.
                    if (!hasVibrated) {
                        hasVibrated = true
                        vibrator?.let { vib ->
                            runCatching {
                                // API 26 and up uses the duration from HapticPattern, and older
                                // versions use a fixed 30 ms. runCatching discards any failure
                                // from the vibrator.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    vib.vibrate(HapticPattern.duration())
                                } else {
                                    @Suppress("DEPRECATION")
                                    vib.vibrate(30L)
                                }
                            }
                        }
                        // The stored flag limits the hint toast to the first time the selection is
                        // too short, across activity instances.
                        val hasShown = FileWriter.getBoolean("video_edit_min_interval_toast_shown", false)
                        // The event records "y" when the hint is about to show for the first time
                        // and "n" after that.
                        VideoEditTrack.track("video_edit_too_short", if (hasShown) "n" else "y")
                        if (!hasShown) {
                            FileWriter.putBoolean(true, "video_edit_min_interval_toast_shown")
                            ActivityUtils.showToast(this, R.string.min_selected_hint)
                        }
                    }
                }
                Unit
            }
            23 -> DialogCreateNewFolderBinding.inflate((source as CreateFolderDialog).activity.layoutInflater)
            24 -> DialogDeleteProgressBinding.inflate((source as ProgressDialog).layoutInflater)
            26 -> FragmentHolderBinding.inflate((source as PhotoVideoActivity).layoutInflater)
            27 -> DialogFingerUnlockBinding.inflate((source as FingerUnlockDialog).activity.layoutInflater)
            // Returns the range of visible grid positions, or null. A layout manager that is not a
            // GridLayoutManager gives null.
            28 -> (source as PickMediumDialog).run {
                (viewBinding.recyclerView.layoutManager as? GridLayoutManager)?.run {
                    // A negative first position means nothing is visible, and a last position
                    // below first is rejected. Both give null. For example, first 3 and last 11
                    // give 3..11.
                    findFirstVisibleItemPosition().takeIf { it >= 0 }?.let { first ->
                        findLastVisibleItemPosition().takeIf { it >= first }?.let { last ->
                            first..last
                        }
                    }
                }
            }
            else -> DialogDeleteBinding.inflate((source as DeleteConfirmDialog).layoutInflater)
        }
    }
}
