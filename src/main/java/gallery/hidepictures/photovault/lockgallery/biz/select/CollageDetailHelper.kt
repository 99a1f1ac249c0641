/*
 * Manages the collage picker's selection state and preview overlay. A full-screen image preview is
 * added to an activity's decor view with a circular reveal and later shrunk and removed, with the
 * volatile previewShowing flag tracking it. The detail list and select list are shared through the
 * memory cache, and addSelect updates both while keeping the summed per-item counts under
 * getMaxSelectCount. startCollage checks a list of media, writes their paths to the same cache and
 * starts CollageActivity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.bramerel.edit.collage.CollageActivity
import app.util3.ActivityStack
import app.util3.PressAnimator
import events.ShowPreviewEvent
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DefaultViewHolder
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaModel
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageData
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMediumBinding
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.media.helpers.BrokenFileHelper
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache as MemoryCache
import gallery.hidepictures.photovault.lockgallery.zl.views.SelectNumView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.hypot
import logging.Logger2
import np.NPFog
import prefs.PreferenceStore
import analytics.EventReporter
import screen.ScreenUtils
import app.cache.util.AppSettings
import app.events.Analytics
import app.events.ErrorLogger
import app.intent.PathUtils
import app.intent.ToastUtils
import app.intent.ViewUtils

class CollageDetailHelper {

    companion object {
        /**
         * Shared stateless instance; startCollage is the only member that needs it, since
         * everything else lives on the companion.
         */
        @JvmField val instance = CollageDetailHelper()
        // The Java callers' name for [instance].
        @JvmField val INSTANCE = instance
        /**
         * Written from the main-thread coroutine in showPreView and from hidePreView, so it is
         * volatile to make the latest value visible to readers on other threads.
         */
        @Volatile
        var previewShowing  = false
        /**
         * The selection cap of 10, used by addSelect, showMaxToast and startCollage.
         */
        val maxSelectCount     = lazy { 10 }

        @SuppressLint("CutPasteId")
        fun showPreView(activity: CollageActivity, event: ShowPreviewEvent,x:Float,y:Float) {
            // The coroutine is tied to the activity lifecycle, so a preview still loading is
            // dropped if the activity is destroyed.
            activity.lifecycleScope.launch {
                try {
                    val media = event.medium ?: return@launch
                    if (with(BrokenFileHelper) { media.path.isBrokenFileAsync() }) {
                        return@launch
                    }
                    val decorView = activity.window.decorView
                    if (decorView.findViewById<FrameLayout>(R.id.medium_preview_layout) != null) { // 如果已经显示，不再显示
                        return@launch
                    }
                    previewShowing = true
                    // The bitmap is loaded off the main thread; the coroutine suspends here and
                    // resumes on the caller's dispatcher.
                    val bitmap = withContext(Dispatchers.IO, CollageDetailHelperShowPreViewBitmapClosure1x1x1(activity, event))
                    // Checked again after the suspension because another call may have added the
                    // layout while this one was loading.
                    if (decorView.findViewById<FrameLayout>(R.id.medium_preview_layout) == null) {
                        val contentLayout = FrameLayout(activity)
                        contentLayout.id = R.id.medium_preview_layout
                        contentLayout.setBackgroundResource(R.drawable.bg_select_preview)
                        val iv = ImageView(activity)
                        iv.scaleType = ImageView.ScaleType.FIT_CENTER
                        iv.setImageBitmap(bitmap)
                        contentLayout.addView(iv)
                        val params = FrameLayout.LayoutParams(-1,-1)
                        (decorView as ViewGroup).addView(contentLayout, params)
                        // The reveal grows from the touch point up to the screen diagonal, e.g.
                        // hypot(1080, 2340) ≈ 2577 px, so it covers the whole screen from any
                        // start point.
                        val animator = ViewAnimationUtils.createCircularReveal(iv, x.toInt(), y.toInt(), 0f, hypot(ScreenUtils.getScreenWidth(activity).toDouble(),ScreenUtils.getScreenHeight(activity).toDouble()).toFloat())
                        animator.addListener(PreViewAnimatorListener(activity,x,y))
                        animator.duration = 150
                        animator.start()
                    }
                } catch (e:Throwable) {
                    ToastUtils.show(activity, activity.getString(NPFog.d(2126240436)), 0, false, true, true, 0, cancelable = true)
                    ErrorLogger.log(e)
                }
            }
        }

        fun hidePreView(activity: CollageActivity,x:Float,y:Float) {
            try {
                // Looks up a view in the decor view by the resolved id; when it is found, the
                // reverse animation runs and the flag is left alone.
                val previewLayout = activity.window.decorView.findViewById<FrameLayout>(NPFog.d(2124667338))
                Logger2.log("hidePreView preView = $previewLayout")
                if (previewLayout != null) {
                    // The reverse of the show animation, shrinking from the screen diagonal to
                    // radius 0 at the given point.
                    val animator = ViewAnimationUtils.createCircularReveal(previewLayout, x.toInt(), y.toInt(), hypot(ScreenUtils.getScreenWidth(activity).toDouble(),ScreenUtils.getScreenHeight(activity).toDouble()).toFloat(), 0f)
                    animator.duration = 150
                    animator.addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        // The view is removed only when the animation ends; cancel does nothing,
                        // so a cancelled animation leaves the view in place.
                        override fun onAnimationEnd(animation: Animator) {
                            (activity.window.decorView as ViewGroup).removeView(previewLayout)
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }

                    })
                    animator.start()
                } else {
                    // The flag is cleared only when no view is found, so a later call after the
                    // removal resets it.
                    Logger2.log("hidePreView preView === $previewShowing")
                    previewShowing = false
                }
            } catch (e:Throwable) {
                ErrorLogger.log(e)
            }
        }

        fun getMaxSelectCount() = maxSelectCount.value

        /**
         * The button is enabled only when scrolled is true; when it is false, the count is not
         * refreshed.
         */
        fun showCollageUI(collageActivity: ViewPagerActivity, mChangeShapeBottom: Button, selectNumView: SelectNumView, scrolled: Boolean,path:String) {
            ViewUtils.setEnabled(mChangeShapeBottom, scrolled)
            if (!scrolled) {
                return
            }
            // The count is computed on IO. The later flowOn(Main) moves onEach and catch to the
            // main thread, and launchIn cancels the work with the activity.
            flow(CollageDetailHelperShowCollageUIClosure(path))
                .flowOn(Dispatchers.IO)
                .onEach { selectNumView.setNumber(it) }
                .catch(CollageDetailHelperShowCollageUIClosure3())
                .flowOn(Dispatchers.Main)
                .launchIn(collageActivity.lifecycleScope)
        }

        fun addSelect(collageActivity: ViewPagerActivity, binding: ActivityMediumBinding, showAnim: Boolean, path: String) {
            // The press feedback plays on every call; the selection changes only when showAnim is
            // true.
            PressAnimator.playPressAnimation(binding.selectBar.cleanSelectNum)
            PressAnimator.playPressAnimation(binding.primaryButton)
            if (!showAnim) {
                return
            }
            collageActivity.lifecycleScope.launch {
                if (with(BrokenFileHelper) { path.isBrokenFileAsync() }) {
                    return@launch
                }
                // The limit applies to the sum of counts, not to the number of items, e.g. counts
                // 3, 4 and 3 add up to 10 and block the next add.
                val array = getCollageDetailList()
                var selectSize = 0
                array.forEach {
                    if(it is MediaModel) {
                        selectSize += it.count
                    }
                }
                val maxSelectCount = getMaxSelectCount()
                if(selectSize >= maxSelectCount) {
                    showMaxToast()
                    return@launch
                }
                // Only the first model with a matching path is changed. Each add raises its count
                // and inserts the same model into the select list again.
                array.find { it is MediaModel && it.media.path == path }?.let {
                    if(it is MediaModel) {
                        EventReporter.logEvent("home_edit", "action", "select_add")
                        it.selected = true
                        it.count = it.count + 1
                        // When a DefaultViewHolder is present, the model goes before the last
                        // entry, which keeps that last entry at the end of the list.
                        if(getCollageSelectList().findLast { it1 -> it1 is DefaultViewHolder } == null) {
                            getCollageSelectList().add(it)
                        } else {
                            getCollageSelectList().add(getCollageSelectList().size - 1, it)
                        }
                        binding.selectBar.cleanSelectNum.setNumber(it.count)
                    }
                }
            }
        }



        /**
         * When the cache has no list under this key, a fresh empty list that is not stored is
         * returned, so changes to it are lost.
         */
        fun getCollageDetailList() : ArrayList<Any> {
            return (MemoryCache.getInstance().cache["collage_detail_list"] as? ArrayList<Any>)
                    ?: arrayListOf()
        }

        /**
         * As with the detail list, a missing entry yields an unstored empty list, and each call
         * returns a different one.
         */
        fun getCollageSelectList() : ArrayList<Any> {
            return (MemoryCache.getInstance().cache["collage_detail_select_list"] as? ArrayList<Any>)
                ?: arrayListOf()
        }

        fun showMaxToast(anchorView: ConstraintLayout? = null) {
            // Throws if there is no top activity.
            val topActivity = ActivityStack.getTopActivity()!!
            val string = topActivity.getString(NPFog.d(2126240139))
            // The format string is filled with the cap, e.g. "10".
            var toast = String.format(string, getMaxSelectCount().toString())
            if(anchorView != null) {
                // The toast offset is 30dp plus the anchor height, minus the bottom inset when a
                // navigation bar shows, and never drops below 200 px.
                var yOffset = App.AppUtils.getAppContext().resources.getDimensionPixelSize(R.dimen.dp_30)
                // In fullscreen mode the navigation bar height is not subtracted.
                if(AppSettings.isFullscreenMode(ActivityStack.getTopActivity())) {

                } else {
                    yOffset -= ToastUtils.getNavigationBarHeight(App.AppUtils.getAppContext())
                }
                yOffset += anchorView.measuredHeight
                // Example: with dp_30 at 90 px, a 130 px navigation bar and a 150 px anchor, 90 -
                // 130 + 150 = 110, which is raised to 200.
                ToastUtils.show(topActivity, toast, 0, false, true, true,0, cancelable = true, yOffset = if(yOffset > 200) yOffset else 200)
            } else {
                ToastUtils.show(topActivity, toast, 0, false, true, true, 0, cancelable = true)
            }
        }

    }

    /**
     * size is added to the 30dp offset used to place the error toasts; the result is clamped to at
     * least 200 px like in showMaxToast.
     */
    fun startCollage(context: Context, list: List<Medium>, size: Int) {
        // Uses a strict greater-than, so exactly 10 items are allowed and 11 are rejected.
        if(list.size > getMaxSelectCount()) {
            showMaxToast()
            return
        }
        val isUnsupportedPath = list.any { media -> PathUtils.isUnsupportedPath(media.path) }
        val anchorYOffset = App.AppUtils.getAppContext().resources.getDimensionPixelSize(R.dimen.dp_30) + size
        // The checks run in order (count, unsupported path, broken file), and the first one that
        // fails shows its toast and stops.
        if(isUnsupportedPath) {
            ToastUtils.show(context, context.resources.getString(NPFog.d(2126239942)), 0, false, true, true, 0, cancelable = true, yOffset = if(anchorYOffset < 200) 200 else anchorYOffset)
            return
        }
        val isBrokenFiledPath = BrokenFileHelper.isBrokenFilePaths(list.map { mediaFile -> mediaFile.path })
        if(isBrokenFiledPath) {
            ToastUtils.show(context, context.resources.getString(NPFog.d(2126240024)), 0, false, true, true, cancelable = true, yOffset = if(anchorYOffset < 200) 200 else anchorYOffset)
            return
        }
        Analytics.logEvent("file_select_more", "files_more_collage_click")
        Analytics.logEvent("file_select_more", "files_more_collage_" + list.size)
        // The first-click event is logged once; the stored flag then stays false.
        if(PreferenceStore.getBoolean("collage_first_filescollage_click", true)) {
            PreferenceStore.putBoolean(false, "collage_first_filescollage_click")
            Analytics.logEvent("collage_first", "filescollage_click")
        }
        val mediaFiles = list.map { it.path }
        // The paths are cached under "list_select_data" before the launch, and the intent gets a
        // separate ArrayList copy.
        MemoryCache.getInstance().put(mediaFiles, "list_select_data")
        CollageActivity.IntentLauncher.start(context, ArrayList(mediaFiles), CollageData.LIST, false)
    }
}
