/*
 * Runs one of many unrelated actions against a target object, with both the target and the integer
 * kind fixed at construction. Some branches build and return an object such as a view binding, a
 * Paint, a view, a DAO or a flow. Others read a view or field. The rest run side effects (clearing
 * Glide's disk cache, setting a wallpaper, logging analytics) and return Unit. Several side-effect
 * branches work on the calling thread and then post follow-up work to the UI thread, so the
 * caller's thread matters. No state is kept between calls beyond the two constructor values.
 */
package app.factory

import analytics.EventReporter
import tracking.GaTracker
import app.dispatch4.ImageStoryDao
import text.StringConcat
import app.dispatch5.DispatchTask
import app.dispatch7.MediaIndexHelper
import player.XPlayer
import ui.makeInvisible
import com.bumptech.glide.util.Util
import app.imageeditor.view.AroundDrawImageView
import app.imageeditor.view.BaseStickerView
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.Shader
import android.view.LayoutInflater
import android.widget.TextView
import app.admin.ShortcutPermissionDialog
import com.bumptech.glide.Glide
import com.ga.editor.basecommon.mvpvm.MVIViewModel
import com.lanbetec.photoeditor.croprotateperspective.widgets.ScrollRulerView
import com.lanbetec.photoeditor.view.MosaicSubsamplingView
import com.lanbetec.photoeditor.view.PhotoEditorView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.e_2
import com.bramerel.edit.neweditor.crop.PerspectiveFragment
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCScanActivity
import gallery.hidepictures.photovault.lockgallery.databinding.DialogChangeLanguageBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogDeleteBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogNotificationAccessNeededBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSetWallpaperTypeBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogShortcutPermissionBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogTemporaryFileBottomDialogBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPerspectiveBinding
import gallery.hidepictures.photovault.lockgallery.mvi.BaseViewModel
import gallery.hidepictures.photovault.lockgallery.ui.activities.ActivityFinishRunnable
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.WallpaperSetActivity
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase_Impl
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.LanguageDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.NotificationAccessDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.SetWallpaperDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.TemporaryFileBottomDialog
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModel
import gallery.hidepictures.photovault.lockgallery.ss.views.MediaSideScroll
import crash.CrashReporter
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import me.selnotec.imaging.databinding.LayoutColorViewBinding
import me.selnotec.imaging.databinding.LayoutFunctionViewBinding
import me.selnotec.imaging.view.ColorFunctionView
import me.selnotec.imaging.view.ColorView
import of.Callback
import app.settings.ErrorReporter
import app.callbacks.TaskRunner
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.DeferredAction

/**
 * One callback whose behaviour is picked by kind. The target must be the type that branch casts
 * to, or a ClassCastException is thrown. Any kind above 28 falls to the last branch and treats the
 * target as a MediaSideScroll.
 * Left out, as the callers pass 11, 22 and 25: kinds 1 (serializer arrays over SerialWrapper and
 * SerializerArrays), 13 (an obfuscated library call), 18 (video metadata over VideoMetadata) and 28
 * (a clean scanner over CleanScanner), all declared nowhere; they now take the last branch too.
 */
class DispatchSupplier(val target: Any, val kind: Int) : Callback {

    /**
     * The result type depends on the branch: callers must know what their kind returns and cast it
     * back, and side-effect branches return Unit instead of null.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> ImageStoryDao(target as GalleryDatabase_Impl)
        2 -> {
            // Glide.get runs before the thread check, so Glide is still initialised when the
            // main-thread call is rejected.
            val glideApp = Glide.get((target as Activity).applicationContext)
            // Glide's clearDiskCache must run off the main thread, so a kind 2 call from the UI
            // thread fails fast with an exception instead.
            if (Util.isOnMainThread()) {
                throw IllegalArgumentException("You must call this method on a background thread")
            }
            glideApp.clearDiskCache()

            // Posts the follow-up task back to the UI thread, since this branch is guaranteed to
            // be running elsewhere.
            target.runOnUiThread(DispatchTask(glideApp, 1))
            Unit
        }
        3 -> {
            (target as XPlayer).activity.reportPlayAction("background_display_click")
            Unit
        }
        // Passing attachToParent as true adds the inflated layout directly inside the target view,
        // and the returned binding then holds those child views.
        4 -> LayoutFunctionViewBinding.inflate(
            LayoutInflater.from((target as ColorFunctionView).context),
            target,
            true
        )
        5 -> LayoutColorViewBinding.inflate(
            LayoutInflater.from((target as ColorView).context),
            target,
            true
        )
        // Builds a new view from the sticker view's context only; it is not added to any parent
        // here.
        6 -> AroundDrawImageView((target as BaseStickerView).context)
        7 -> {
            (target as DeferredAction).run()
            Unit
        }
        // Returns null if the ruler view has no child with this id.
        8 -> (target as ScrollRulerView).findViewById<TextView>(R.id.scrollRulerFrameNum)
        // Inflates with the dialog's activity inflater and no parent, so the caller must attach
        // the binding's root itself.
        9 -> DialogShortcutPermissionBinding.inflate((target as ShortcutPermissionDialog).activity.layoutInflater)
        10 -> (target as MVIViewModel).actionChannel
        // A new Paint and a freshly decoded bitmap are built on every call; the shader tiles that
        // bitmap in both directions to fill any area drawn with the paint.
        11 -> Paint().apply {
            isAntiAlias = true
            isDither = true
            shader =
                BitmapShader(BitmapFactory.decodeResource((target as MosaicSubsamplingView).resources, R.drawable.edit_mosaic_bg), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
        }
        // Alpha 0 hides the image and sticker views visually while leaving them in the layout.
        12 -> {
            (target as PhotoEditorView).getIMGView().makeInvisible()
            (target as PhotoEditorView).imageView.alpha = 0f
            (target as PhotoEditorView).textStickerView.alpha = 0f
            Unit
        }
        // Runs the nested callback but discards its result, so this branch always returns Unit.
        14 -> {
            (target as Callback).invoke()
            Unit
        }
        15 -> {
            FragmentPerspectiveBinding
                .inflate((target as PerspectiveFragment).layoutInflater)
        }
        17 -> {
            // The part is "_1_cancel" when no junk is selected and "_2_cancel" otherwise.
            val value = StringConcat.concat(
                "deep_quit_click",
                if (!((target as DCScanActivity).hasJunkSelected)) "_1_cancel" else "_2_cancel",
                "value"
            )
            GaTracker.send("deep_clean", "action", value, "SendGA: deep_clean -> ", value)
            Unit
        }
        // Exposes the view model's stored flow as a read-only StateFlow, so callers cannot set its
        // value through this result.
        19 -> ((target as BaseViewModel<*, *, *>)._stateFlow.value as MutableStateFlow<*>).asStateFlow()
        21 -> {
            // Crops the edited image to the clip rectangle, applies it as wallpaper, and on
            // success logs the type and posts the activity's finish.
            val activity = target as WallpaperSetActivity
            activity.binding.imageView.run {
                // 获取编辑图片最后裁剪的矩形
                var bmp: Bitmap? = null
                // The drawing cache must be built before it is read below and destroyed
                // afterwards, even when the crop fails.
                bitmapView.isDrawingCacheEnabled = true
                bitmapView.buildDrawingCache()
                val clipRect = clipView.clipRect
                try {
                    // With clipRect left 10, top 20 and size 300 by 400, this copies a 300 by 400
                    // region starting at (10, 20); a rect reaching past the cache's bounds throws
                    // and is caught below.
                    bmp = Bitmap.createBitmap(
                        bitmapView.drawingCache, clipRect.left,
                        clipRect.top, clipRect.width(),
                        clipRect.height()
                    ) // 创建位图
                } catch (e: Exception) {
                    e.printStackTrace()
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }
                bitmapView.destroyDrawingCache()
                // Leaves the block when no bitmap was produced, so no wallpaper is applied and
                // neither UI task below is posted.
                val bitmap = bmp ?: return@run
                runCatching {
                    try {
                        // Wallpaper type 0, 1 and 2 log home, lock and both respectively; any
                        // other type logs nothing but still finishes on success.
                        val wallpaperSuccess: Boolean = activity.applyWallpaper(activity.wallpaperType, bitmap)
                        bitmap.recycle()
                        if (wallpaperSuccess) {
                            when (activity.wallpaperType) {
                                0 -> EventReporter.logEvent("setas", "action", "setas_ok_home", "SendGA: setas -> setas_ok_home")
                                1 -> EventReporter.logEvent("setas", "action", "setas_ok_lock", "SendGA: setas -> setas_ok_lock")
                                2 -> EventReporter.logEvent("setas", "action", "setas_ok_both", "SendGA: setas -> setas_ok_both")
                            }
                            activity.runOnUiThread(
                                ActivityFinishRunnable(
                                    activity,
                                    1
                                )
                            )
                        }
                    } finally {
                        // In a finally block, this task is posted whether applyWallpaper succeeds,
                        // returns false or throws.
                        activity.runOnUiThread(DispatchTask(activity, 11))
                    }
                }.exceptionOrNull()?.let {
                    // Exceptions caught by runCatching are passed to the crash reporter instead of
                    // propagating out of invoke.
                    CrashReporter.getInstance().recordException(it)
                }
            }
            Unit
        }
        22 -> {
            // Inflates with no parent; the dialog must set the binding root as its content.
            DialogChangeLanguageBinding
                .inflate((target as LanguageDialog).layoutInflater)
        }
        23 -> {
            DialogDeleteBinding.inflate((target as DeleteDialog).layoutInflater)
        }
        24 -> {
            DialogTemporaryFileBottomDialogBinding
                .inflate((target as TemporaryFileBottomDialog).activity.layoutInflater)
        }
        25 -> {
            // Uses the host's inflater rather than the dialog's own.
            DialogNotificationAccessNeededBinding
                .inflate((target as NotificationAccessDialog).host.layoutInflater)
        }
        26 -> {
            DialogSetWallpaperTypeBinding
                .inflate((target as SetWallpaperDialog).layoutInflater)
        }
        27 -> {
            (target as VideoFragment).run {
                // The duration is read on the calling thread before the UI update is posted.
                mDuration = MediaIndexHelper.getVideoDuration(mMedium.path, true)
                // A fragment not attached to an activity has a null activity, so the UI task is
                // then skipped while mDuration stays updated.
                activity?.runOnUiThread(TaskRunner(this, 16))
            }
            Unit
        }
        else -> {
            // Copies the view's current measured height into viewHeight; before the view is laid
            // out this is 0.
            val scroll = target as MediaSideScroll
            scroll.viewHeight = scroll.height
            Unit
        }
    }
}
