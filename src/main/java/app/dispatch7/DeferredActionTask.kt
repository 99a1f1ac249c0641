/*
 * Dispatches one of several deferred UI, editor, ad, animation and shortcut actions chosen by an
 * integer kind, so one object can be passed wherever a () -> Any? callback is expected. Both
 * arguments are stored untyped and cast only inside invoke, so a wrong pairing of kind and
 * arguments fails with a ClassCastException when the task runs, not when it is built. Branches
 * share no state with each other. Kind 7 returns the runnable it posts, and kinds 3, 11 and the
 * fallback return whatever their last call returns.
 */
package app.dispatch7

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.animation.ArgbEvaluator
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.GridLayoutManager
import app.ads.TaskRunnable as PostedTaskRunnable
import crash.CrashReporter
import app.holder.AppHolder
import gallery.hidepictures.photovault.lockgallery.ss.extensions.CallbackRunnable
import gallery.hidepictures.photovault.lockgallery.ss.extensions.ScaleImageView
import app.util3.AppHelpers
import com.lanbetec.photo.component.edit.composite.view.CompositeEditView
import com.lanbetec.photoeditor.view.AdjustPreview
import com.lanbetec.photoeditor.view.PerspectiveBitmapView
import com.google.gson.Gson
import com.inmobi.media.Eo
import com.inmobi.media.Fo
import com.inmobi.media.Kl
import com.elnerex.spananimation.SpanAnimationController
import com.bramerel.edit.EditorActivity
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.GradientAnimState
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.LastGradientAnimatorListener
import gallery.hidepictures.photovault.lockgallery.biz.helper.disableScrollingParents
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.setVisible
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.media.utils.ShortcutUtil
import kotlin.jvm.internal.Ref
import org.xmlpull.v1.XmlPullParser
import java.io.File

/**
 * kind selects the branch of invoke, and first and second mean different things for each kind, so
 * every caller must pass the exact pair of objects that its kind expects.
 */
class DeferredActionTask(
    val kind: Int,
    val first: Any,
    val second: Any
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The threshold is 20971520 = 20 × 1024 × 1024. Exactly 20 MB free takes the
                // callback path. Both outcomes run on the UI thread (as Activity.checkFreeMemory).
                val freeStorage = AppHelpers.getFreeStorageBytes()
                // less than 20 MB of free storage left
                if (20971520L > freeStorage) {
                    (first as Activity).runOnUiThread(ScaleImageView(20971520L, freeStorage, first, null))
                } else {
                    (first as Activity).runOnUiThread(
                        CallbackRunnable(
                            second as () -> Unit
                        )
                    )
                }
                // Returns as soon as one runnable is posted, before either the storage warning or
                // the callback has actually run on the UI thread.
                return Unit
            }

            1 -> {
                // The callback runs before the image is hidden, so the image keeps its current
                // alpha if the callback throws.
                return run {
                    (second as () -> Any?).invoke()
                    (first as CompositeEditView).imageView.alpha = 0.0F
                }
            }

            2 -> {
                // The perspective controller is cleared before start(), so it is already null when
                // the animation begins.
                return (second as AnimatorSet).run {
                    (first as PerspectiveBitmapView).perspectiveController = null
                    start()
                }
            }

            3 -> {
                return run {
                    (first as AdjustPreview).run {
                        alpha = 0.0F
                        setImage(second as Bitmap)
                    }

                }
            }

            4 -> {
                run {
                    // The loading view is shown before the callback runs. GUESS: the editor layout's
                    // only ProgressBar is taken as its loading view (no loadingView in the binding).
                    (first as EditorActivity).binding.progressBar.setVisible(true)
                    (second as () -> Any?).invoke()
                }
                return Unit
            }

            5 -> {
                val type = AdShowType.RENAME
                return run {
                    val a = first as BaseSimpleActivity
                    SplashFullAdHelper.showSplashAd(a, type, null)
                    // The dialog reaches the caller only through the Ref.ObjectRef's element,
                    // since this branch itself returns Unit.
                    val u = CopyProgressDialog(a, 100)
                    (second as Ref.ObjectRef<Any?>).element = u

                }
            }

            6 -> {
                return run {
                    // The size is in bytes: 524288000 = 500 × 1024 × 1024, so a size of exactly
                    // 524288000 animates and 524287999 does nothing.
                    val state = first as GradientAnimState
                    // only animate once at least 500 MB were found
                    if (state.size >= 524288000L) {
                        val animator = state.reverseAnimator
                        // While a reverse run is in progress, the call does nothing beyond reading
                        // AppHolder.app, so repeated calls do not stack animations.
                        if (animator != null && animator.isRunning) {
                            AppHolder.app
                        } else if (state.animator == null) {
                            AppHolder.app
                            // This animator has no listeners, so its 1000 ms only delays the 300
                            // ms blend that follows it.
                            val valueAnimatorOfFloat: ValueAnimator =
                                ValueAnimator.ofFloat(0f, 1f)
                            valueAnimatorOfFloat.setDuration(1000L)
                            val valueAnimatorOfFloat2: ValueAnimator =
                                ValueAnimator.ofFloat(0f, 1f)
                            valueAnimatorOfFloat2.setDuration(300L)
                            val layout = second as LinearLayout

                            // Blends gradient pair 1 into pair 2, the step after the first
                            // (pair 0 to 1) blend; LastGradientAnimatorListener then fixes pair 2.
                            valueAnimatorOfFloat2.addUpdateListener { anim ->
                                val f = anim.animatedFraction
                                // gradients must hold at least three entries. ArgbEvaluator blends
                                // each colour channel linearly, so at f = 0.5 every channel sits
                                // halfway between gradient 1 and gradient 2, and each frame sets a
                                // fresh GradientDrawable.
                                val start = ArgbEvaluator().evaluate(f, state.gradients[1].start, state.gradients[2].start) as Int
                                val end = ArgbEvaluator().evaluate(f, state.gradients[1].end, state.gradients[2].end) as Int
                                layout.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(start, end))
                            }
                            valueAnimatorOfFloat2.addListener(
                                LastGradientAnimatorListener(
                                    state,
                                    layout
                                )
                            )
                            val animatorSet = AnimatorSet()
                            // Stored before start(), so a later call finds it running in the check
                            // above and leaves it alone.
                            state.reverseAnimator = animatorSet
                            animatorSet.playSequentially(
                                *arrayOf<Animator>(
                                    valueAnimatorOfFloat,
                                    valueAnimatorOfFloat2
                                )
                            )
                            state.reverseAnimator?.start()
                        }
                    }
                }
            }

            7 -> {
                // With span animation on, the grid's current span count is saved as the media
                // column count and the scroll offsets are cleared before the follow-up is posted.
                val fragment = first as ContentFragment
                if (fragment.isSpanAnimationEnabled()) {
                    val manager =
                        (fragment.requireViewBinding() as FragmentContentBinding).recyclerView.layoutManager as GridLayoutManager
                    val spanCount: Int = manager.spanCount
                    fragment.config.mediaColumnCount = spanCount
                    (fragment.requireViewBinding() as FragmentContentBinding).recyclerView.getmScrollOffsets().clear()
                }
                // Posted in every case, to run 100 ms later on the recycler view, whether or not
                // span animation is enabled.
                val taskRunnable =
                    PostedTaskRunnable(
                        7,
                        second as SpanAnimationController,
                        fragment
                    )
                (fragment.requireViewBinding() as FragmentContentBinding).recyclerView.postDelayed(taskRunnable, 100L)
                // Returning the posted runnable lets a caller remove it from the view before it
                // fires.
                return taskRunnable
            }

            8 -> {
                val recyclerView = (second as MainActivity).requireViewBinding().recyclerView
                (first as SpanAnimationController).disableScrollingParents(recyclerView)
                return Unit
            }

            9 -> {
                (first as MainActivity).processPaths(second as ArrayList<String>, 0)
                return Unit
            }

            10 -> {
                val activity = first as Activity
                val folders = second as ArrayList<File>
                val shortcutUtil = ShortcutUtil
                // runCatching catches any Throwable, including the NullPointerException from !!
                // when no ShortcutManager is returned. Failures are logged and reported, and the
                // branch still returns Unit.
                runCatching {
                    val pinSupported = activity.applicationContext.getSystemService(
                        ShortcutManager::class.java
                    )!!.isRequestPinShortcutSupported
                    if (!pinSupported) {
                        // runCatching is inline, so this returns from invoke itself and nothing is
                        // read or written.
                        return Unit
                    }
                    // Shortcuts are matched by folder path. For example, folders /a and /b with a
                    // stored map {k1 → /a, k2 → /c} remove k1 and write back {k2 → /c}.
                    val dirPathSet = folders.map { it.path }
                    val emptyDirPathSet = dirPathSet.toSet()
                    val shortcutMap = shortcutUtil.loadShortcutMap()
                    // Matches are collected before anything is removed, so the map is not changed
                    // while its entries are being iterated.
                    val delDirPathList = shortcutMap.entries.filter { emptyDirPathSet.contains(it.value) }
                    val holderPagers = delDirPathList.map { it.key as String }
                    // Preferences are written only when at least one shortcut matched. The whole
                    // remaining map goes under shortCut_id as JSON via apply(), which writes
                    // asynchronously.
                    if (!holderPagers.isEmpty()) {
                        for (path in holderPagers) {
                            shortcutMap.remove(path)
                        }
                        shortcutUtil.prefs.value.edit()
                            .putString("shortCut_id", Gson().toJson(shortcutMap))
                            .apply()
                        holderPagers.toString()
                    }
                }.onFailure { error ->
                    Log.e("ShortCutUtil", "updateEmptyFolderShortCut failed", error)
                    val crashReporter = CrashReporter.getInstance()
                    crashReporter.recordException(error)
                }
                return Unit
            }

            // Any kind outside 0 to 11, including negative values, reaches the else branch and
            // must supply an XmlPullParser and a Kl. Both calls' results are returned unchanged.
            11 -> return Fo.a(
                first as View,
                second as Eo
            )

            else -> return Kl.g(
                first as XmlPullParser,
                second as Kl
            )
        }
    }

    /**
     * Builds a kind 1 task with the argument order swapped, so the view becomes first and the
     * callback becomes second.
     */
    constructor(callback: () -> Any?, view: CompositeEditView) : this(1, view, callback)
}
