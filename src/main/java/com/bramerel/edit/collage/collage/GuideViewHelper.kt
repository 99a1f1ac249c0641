/*
 * Shows a first-run video guide over the collage screen, or shows it on demand when forceShow is
 * set. showFirstGuide puts the guide layout into the guide container and creates a fresh player.
 * It plays the first cached clip and attaches a pager whose page changes swap the clip through
 * loadVideo. The pager adapter's callback tears the guide down on page 1. The player and
 * guideShowing are shared by these paths. loadVideo only plays anything after showFirstGuide has
 * created the player, since it goes through the nullable player.
 */
package com.bramerel.edit.collage.collage

import android.net.Uri
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.v0_2
import androidx.fragment.app.n_2
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.exoplayer.x1_2
import androidx.viewpager.widget.ViewPager
import com.bramerel.edit.collage.CollageActivity
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.setGone
import gallery.hidepictures.photovault.lockgallery.biz.setVisible
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityCollageBinding
import gallery.hidepictures.photovault.lockgallery.databinding.CollageGuideBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.isViewVisible
import base.HostActivity
import kotlin.LazyThreadSafetyMode
import utils.StatusBarHelper
import resources.ResourceHelper
import appcontext.AppContextHolder
import tracking.EventTracker
import prefs.Prefs
import tasks.GuideRunnable

class GuideViewHelper(
    activity: CollageActivity,
    private val binding: ActivityCollageBinding,
    private val sourceProvider: () -> String,
    private val hasCollageProvider: () -> Boolean,
    private val onGuideDismiss: () -> Unit,
) {
    private val activity: HostActivity = activity

    /**
     * Inflated once on first use without synchronization, so it must only be touched from the UI
     * thread. The same view is reused by every later showFirstGuide call.
     */
    val collageGuideBinding by lazy(LazyThreadSafetyMode.NONE) {
        CollageGuideBinding.inflate(this.activity.layoutInflater)
    }

    /**
     * Null until a guide is shown and again after dismissal. Every replacement or dismissal
     * releases the old instance first.
     */
    private var player: ExoPlayer? = null
    private var pagerAdapter: GuideAdapter? = null
    private var guideShowing = false

    private val playerListener = CropPagerAdapter(this)

    private val pageSlotHolder = CropPageCallback()

    fun showFirstGuide(forceShow: Boolean) {
        // The flag defaults to true when absent, so a fresh install shows the guide. Once the flag
        // is cleared on dismissal, only forceShow gets past the return.
        val isFirstIntoCollage = Prefs.getBoolean("first_into_collage", true)
        if (!isFirstIntoCollage && !forceShow) return

        // Forced shows log an event every time. Otherwise, the branch below clears the key it is
        // gated on, so the first-show event is logged at most once.
        if (forceShow) {
            v0_2.i("collage", "action", "collage_guide_show")
        } else if (n_2.m("collage_guide_first_show", true, "getBoolean(...)")) {
            val value = "guide_show" + sourceProvider()
            AppContextHolder.get()
            EventTracker.logEvent(AppContextHolder.get(), "collage_first", "action", value)
            Prefs.putBoolean(false, "collage_guide_first_show")
        }

        val a = activity
        StatusBarHelper.setColor(a, a.resources.getColor(R.color.FF040407))

        // Releasing before reassigning keeps repeated calls from leaving an old player alive.
        player?.release()
        player = CurrentInfoProvider.createExoPlayer(a) {
            y(playerListener)
            s(x1_2.c)
            z(collageGuideBinding.videoView)
            u()
            w(true)
        }

        val b = binding
        // An empty listener makes the container consume taps, so they do not reach views
        // underneath the guide.
        b.guideContainer.setOnClickListener { }
        val container = b.guideContainer
        // Needed because collageGuideBinding.root is the same view on every call. Adding it while
        // it still has this parent would throw IllegalStateException.
        container.removeAllViews()
        container.setVisible(true)

        // Converts 312dp to pixels, rounding to nearest. For example, density 3.0 gives 936.5,
        // which truncates to 936.
        val widthPx = a.resources.displayMetrics.density * 312f + 0.5f
        val lp = FrameLayout.LayoutParams(widthPx.toInt(), FrameLayout.LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER
        container.addView(collageGuideBinding.root, lp)

        val guide1Path = a.cacheDir.absolutePath + "/collage_guide1.mp4"
        val guide2Path = a.cacheDir.absolutePath + "/collage_guide2.mp4"

        container.post(GuideRunnable(this, 4))
        loadVideo(guide1Path)
        guideShowing = true

        collageGuideBinding.viewPagerGuide.B(true, GuidePageTransformer())
        collageGuideBinding.viewPagerGuide.b(object : ViewPager.i_2 {
            override fun b(offset: Float, position: Int, offsetPixels: Int) {}
            override fun c(state: Int) {}
            // Page 0 plays the first clip and any other page plays the second. The old source is
            // replaced, not queued.
            override fun d(position: Int) {
                loadVideo(if (position == 0) guide1Path else guide2Path)
            }
        })
        // The callback receives the page an action came from. On page 1 it dismisses the guide and
        // clears first_into_collage, so the guide appears again only with forceShow. On any other
        // page it advances to page 1.
        pagerAdapter = GuideAdapter(a) { position ->
            if (position == 1) {
                Prefs.putBoolean(false, "first_into_collage")
                player?.release()
                player = null
                binding.guideContainer.removeAllViews()
                binding.guideContainer.setOnClickListener(null)
                binding.guideContainer.setGone()
                guideShowing = false
                StatusBarHelper.setColor(activity, activity.resources.getColor(R.color.c151623))
                // The dismiss callback fires only if there is still no collage and the loading
                // view is visible.
                if (!hasCollageProvider() && binding.loading.isViewVisible) {
                    onGuideDismiss()
                }
            } else {
                collageGuideBinding.viewPagerGuide.setCurrentItem(1)
            }
        }
        collageGuideBinding.viewPagerGuide.setAdapter(pagerAdapter)
        collageGuideBinding.dotIndicator.setViewPager(collageGuideBinding.viewPagerGuide)
    }

    /**
     * Builds a new progressive source for the local file on every call and hands it to the current
     * player. If the player is null, nothing plays. Any exception is printed and swallowed, so a
     * bad path leaves the guide up without video rather than crashing.
     */
    fun loadVideo(path: String) {
        try {
            val mi = MediaItem.fromUri(Uri.parse(path))
            val a = activity
            val userAgent = Util.getUserAgent(a, ResourceHelper.getString(2131886160))
            val factory = DefaultDataSourceFactory(a, userAgent)
            val deps = DefaultExtractorsFactory()
            // The factory's defaults: items without a DRM configuration play unprotected (others
            // get a session manager built for them), default load error policy, and 1 MiB
            // (1048576 = 1024 * 1024) between continue-loading checks.
            val source = ProgressiveMediaSource.Factory(factory, deps).createMediaSource(mi)
            player?.setMediaSource(source)
            player?.play()
            player?.playWhenReady = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
