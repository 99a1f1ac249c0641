package com.bramerel.edit.collage.collage

import app.dispatch4.ActionDispatcher
import analytics.EventReporter
import app.codec.MediaBundleCodec
import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import gallery.hidepictures.photovault.lockgallery.R
import androidx.media3.common.util.Util
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.viewpager.widget.ViewPager
import app.dispatch.CollageAdjustCallback
import com.bramerel.edit.collage.CollageFilterSupplier
import com.bramerel.edit.collage.CollageHslBindingProvider
import com.bramerel.edit.collage.CollagePanelVisibilityAction
import gallery.hidepictures.photovault.lockgallery.biz.visible
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityCollageBinding
import gallery.hidepictures.photovault.lockgallery.databinding.CollageGuideBinding
import kotlin.LazyThreadSafetyMode
import np.NPFog
import prefs.PreferenceStore
import app.stats.AppSession
import app.events.StartupTask
import android.app.Activity
import app.cache.util.ColorResolver
import app.cache.util.WindowUtils

class CollageGuideController(
    val activity: Activity,
    val binding: ActivityCollageBinding,
    val sourceProvider: CollageFilterSupplier,
    val switchSupplier: CollageHslBindingProvider,
    val toggleSupplier: CollagePanelVisibilityAction
) {
    var guideShown = false
    var player: ExoPlayer? = null
    var pagerAdapter: CollageGuidePagerAdapter? = null

    val gestureHandler = PlayerErrorListener(this)
    val pendingQueue = EmptyNetworkListener()


    val guideBindingLazy = lazy(LazyThreadSafetyMode.NONE, CollageAdjustCallback(this, 6))

    val guideBinding: CollageGuideBinding by guideBindingLazy as Lazy<CollageGuideBinding>

    /**
     * The item the guide's player is set up with when it is built (ActionDispatcher kind 2): the
     * first guide clip, cache/collage_guide1.mp4, the one showCollageGuide plays first.
     */
    val mediaItem: androidx.media3.common.MediaItem
        get() = androidx.media3.common.MediaItem.fromUri(Uri.fromFile(java.io.File(activity.cacheDir, "collage_guide1.mp4")))

    /** The guide player's settings. */
    class GuideConfig(val volume: Float)

    /**
     * GUESS: nothing in the tree sets the guide's volume, so the clips play at the player's own
     * default, full volume (1.0).
     */
    private val guideConfig = GuideConfig(1.0f)

    fun getConfig(): GuideConfig = guideConfig


  /**
   * Shows the guide when asked, and also on any call while "first_into_collage" is unset or true;
   * a false call after that flag is cleared does nothing.
   */
  fun showCollageGuide(show: Boolean) {
        if (!PreferenceStore.getBoolean("first_into_collage", true) && !show) {
            return
        }
        if (show) {
            MediaBundleCodec.logAndRecordEvent("collage", "action", "collage_guide_show", "SendGA: collage -> collage_guide_show")
        } else {
            // The first-show event goes out once: the flag is written false right after sending,
            // so later false calls skip this block.
            if (PreferenceStore.getBoolean("collage_guide_first_show", true)) {
                val appId = sourceProvider.invoke()
                // The key carries the supplier's result, e.g. a result of 3 gives "guide_show3".
                val key = "guide_show${appId}"
                AppSession.getInstance()
                EventReporter.sendEvent("collage_first", "action", key, "SendGA: collage_first -> ", key)
                PreferenceStore.put(false, "collage_guide_first_show")
            }
        }
        WindowUtils.setStatusBarColor(
            activity,
            activity.resources.getColor(NPFog.d(2125453339))
        )
        // A new player is built on every call and replaces the held one, which is released.
        player?.release()
        player = PlayerFactory.createPlayer(activity, ActionDispatcher(this, 2))

        binding.guideContainer.setOnClickListener(NoOpClickListener())
        // Cleared before adding so repeated calls never attach the guide view twice.
        binding.guideContainer.removeAllViews()
        binding.guideContainer.visible(true)

        val metrics = activity.resources.displayMetrics
        // Converts 312dp to pixels, rounding to nearest; at density 2.0 this is 624.5 truncated to
        // 624.
        val widthPx = (312f * metrics.density + 0.5f).toInt()
        // Height -2 is WRAP_CONTENT and gravity 17 is CENTER, so the card is centred at a fixed
        // width.
        val params = FrameLayout.LayoutParams(widthPx, -2)
        params.gravity = 17
        binding.guideContainer.addView(guideBinding.root, params)
        val firstVideo = activity.cacheDir.absolutePath + "/collage_guide1.mp4"
        val secondVideo = activity.cacheDir.absolutePath + "/collage_guide2.mp4"

        // Posted so the task runs after the container has been laid out with the new child.
        binding.guideContainer.post(StartupTask(this, 5))
        // Plays the first clip at once because the pager starts on page 0 and no page-selected
        // event fires for it.
        playVideo(firstVideo)

        // Set only after the view is attached and playback started, so a failure above leaves it
        // false.
        guideShown = true
        guideBinding.viewPager.setPageTransformer(true, FadePageTransformer())
        guideBinding.viewPager.clearOnPageChangeListeners()
        guideBinding.viewPager.addOnPageChangeListener(CollagePageChangeListener(firstVideo, secondVideo, this))

        pagerAdapter = CollageGuidePagerAdapter(activity) { position -> onGuidePageClick(position) }
        guideBinding.viewPager.setAdapter(pagerAdapter)
        guideBinding.indicator.setViewPager(guideBinding.viewPager)
    }

    /**
     * The guide pager's page tap. Page 1 ends the guide: "first_into_collage" is cleared so later
     * entries show it only when asked, the player is released, the container emptied and hidden,
     * and the status bar colour restored; while the loading view still shows and the loading flag
     * is not set, the loading view is shown again. Any other page moves on to page 1.
     */
    fun onGuidePageClick(position: Int) {
        if (position == 1) {
            PreferenceStore.put(false, "first_into_collage")
            player?.release()
            player = null
            binding.guideContainer.removeAllViews()
            binding.guideContainer.setOnClickListener(null)
            binding.guideContainer.visibility = View.GONE
            guideShown = false
            WindowUtils.setStatusBarColor(activity, activity.resources.getColor(R.color.c151623))
            if (switchSupplier.invoke() != true && binding.loading.visibility == View.VISIBLE) {
                toggleSupplier.invoke()
            }
        } else {
            guideBinding.viewPager.setCurrentItem(1)
        }
    }

    /**
     * Any failure building or starting the source is caught and printed, leaving the guide shown
     * without video.
     */
    fun playVideo(path: String) {
        try {
            val mediaItem = androidx.media3.common.MediaItem.fromUri(Uri.parse(path))
            val dataSourceFactory = Util.getUserAgent(activity, ColorResolver.getString(2131886162))
            val videoSourceFactory = DefaultDataSourceFactory(activity, dataSourceFactory)
            val bandwidthMeter = DefaultExtractorsFactory()
            // The factory's defaults: no DRM, default load error policy, 1 MiB (1048576 bytes)
            // between continue-loading checks.
            val videoSource = ProgressiveMediaSource.Factory(videoSourceFactory, bandwidthMeter).createMediaSource(mediaItem)

            player?.setMediaSource(videoSource)
            player?.play()
            // Starts playback as soon as the player is prepared.
            player?.playWhenReady = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class CollagePageChangeListener(
        private val firstVideoPath: String,
        private val secondVideoPath: String,
        private val controller: CollageGuideController
    ) : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

        /**
         * Page 0 plays the first clip; every other position plays the second.
         */
        override fun onPageSelected(position: Int) {
            val path = if (position == 0) firstVideoPath else secondVideoPath
            controller.playVideo(path)
        }
    }
}
