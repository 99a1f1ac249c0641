/*
 * Tests the floating video window that the player hands its clip to, under Robolectric. A static
 * LayoutInflater shadow gives the service an inflater that builds plain views under the window's
 * ids when its layout resource is not found. Each run starts the service as the player's launcher
 * does and idles the main looper. It then takes the one window view the window manager holds and
 * clicks its views: one toggles the player's volume, one stops the service and removes the window,
 * and one stops it and starts the full player on the clip.
 */
package gallery.hidepictures.photovault.lockgallery.ss.video.pip

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.XVideoView
import androidx.cardview.widget.CardView
import app.evronex.VideoParams
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.PlayerLoadingActivity
import media.MediaItem
import mediaplayer.AndroidMediaPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.util.DataSource
import java.io.File

/** The floating window that the player hands its clip to: its mute, full-screen and close views. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [FloatingVideoServiceTest.PlainWindow::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class FloatingVideoServiceTest {

    /**
     * The window's layout, whose id np.NPFog hides, as plain views under its ids. The service's inflater (LayoutInflater.from)
     * falls back to them (a static shadow: an inflater made before this test's shadows has none of its own).
     */
    @Implements(LayoutInflater::class)
    class PlainWindow { companion object {
        /**
         * Only a FloatingVideoService context gets the fallback inflater; every other context
         * keeps the system inflater unchanged.
         */
        @JvmStatic @Implementation
        fun from(c: Context): LayoutInflater = (c.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).let { if (c is FloatingVideoService) Plain(it, c) else it }
    } }

    class Plain(original: LayoutInflater, val c: Context) : LayoutInflater(original, c) {
        /**
         * Clones wrap this inflater again, so an inflater made for another context still falls
         * back.
         */
        override fun cloneInContext(newContext: Context) = Plain(this, newContext)
        /**
         * Only Resources.NotFoundException is caught. On a miss, root and attach are ignored and
         * the CardView is returned unattached.
         */
        override fun inflate(resource: Int, root: ViewGroup?, attach: Boolean): View = try {
            super.inflate(resource, root, attach)
        } catch (e: Resources.NotFoundException) {
            CardView(c).apply {
                // The six FrameLayouts stand for containers, and the image views below stand for
                // the buttons the test clicks.
                listOf(R.id.fcw, R.id.fcw_layout, R.id.fccw, R.id.fcw_cw, R.id.floating_video_window_handle, R.id.play_state_icon)
                    .forEach { addView(FrameLayout(c).apply { id = it }) }
                listOf(R.id.iv_forward, R.id.iv_rewind, R.id.iv_window_toggle, R.id.trf_cw, R.id.trf_cw_ccw, R.id.trf_fixed_frame, R.id.trf_flip_h)
                    .forEach { addView(AppCompatImageView(c).apply { id = it }) }
                // The test reads the media player from this view.
                addView(XVideoView(c).apply { id = R.id.playview })
                addView(ImageView(c).apply { id = R.id.trf_flip_v })
            }
        }
    }

    /**
     * The double bang fails the test if the id is absent. performClick runs the click listener at
     * once.
     */
    private fun View.tap(id: Int) = findViewById<View>(id)!!.performClick()

    @Test
    fun theWindowMutesGoesBackToTheFullPlayerAndCloses() {
        // App.onCreate stops at a string whose id np.NPFog hides; App.instance is set by then.
        runCatching { RuntimeEnvironment.getApplication() }
        val app = App.getAppContext() as Application
        ShadowSettings.setCanDrawOverlays(true)
        val dir = File(app.cacheDir, "Movies").apply { mkdirs() }
        val clips = ArrayList(listOf("a.mp4", "b.mp4", "c.mp4").map { MediaItem(File(dir, it).apply { writeText("clip") }.path) })
        // Each path is registered as 60,000 ms long with no preparation delay, so the shadow
        // player can prepare it.
        clips.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.path), ShadowMediaPlayer.MediaInfo(60_000, 0)) }

        // What the player's floating button runs with the overlay permission (XPlayer): the player was opened on the first
        // clip and its next moved to the second, 4 s in.
        fun startedFromThePlayer(): Pair<ServiceController<FloatingVideoService>, View> {
            val player = Robolectric.buildActivity(PlayerActivity::class.java).get()
            // The list starts on clip 0 at position 0, and currentVideoPosition 1 marks the move
            // to the second clip.
            val params = VideoParams(playList = clips, videoPath = clips[0].path, videoPosition = 0).apply { currentVideoPosition = 1 }
            // The launch only records a started-service intent. The next line takes that intent
            // and runs create and onStartCommand with flags 0 and start id 1.
            FloatingVideoService.Launcher.start(player, false, clips[1].path, clips[1], 1f, false, 4000, 0, 0, clips, 1, 0, params, null)
            val service = Robolectric.buildService(FloatingVideoService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
            // Runs the main-thread work the start posted, which adds the window.
            shadowOf(Looper.getMainLooper()).idle()
            val windows = Shadow.extract<ShadowWindowManagerImpl>(service.get().getSystemService(WindowManager::class.java))
            // single() fails if the service added no view or more than one.
            return service to windows.views.single()
        }

        val (service, window) = startedFromThePlayer()
        // The shadow's leftVolume is read from the MediaPlayer inside the AndroidMediaPlayer
        // wrapper.
        val player = (window.findViewById<XVideoView>(R.id.playview)!!.mediaPlayer as AndroidMediaPlayer).internalMediaPlayer
        fun volume() = Shadow.extract<ShadowMediaPlayer>(player).leftVolume
        // Starts at 1f, the volume handed to Launcher.start.
        assertEquals(1f, volume())
        window.tap(R.id.trf_cw_ccw)
        assertEquals(0f, volume())
        window.tap(R.id.trf_cw_ccw)
        assertEquals(1f, volume())

        // Closing the window makes the service stop itself.
        window.tap(R.id.trf_cw)
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        // The system destroys a service that stopped itself.
        service.destroy()
        // The view is detached after destroy, so the service removed its window.
        assertFalse(window.isAttachedToWindow)

        // A fresh activity and service are used, since the first service was destroyed.
        val (again, window2) = startedFromThePlayer()
        window2.tap(R.id.trf_fixed_frame)
        assertTrue(shadowOf(again.get()).isStoppedBySelf)
        // The intent the service started is given to a created PlayerLoadingActivity, and its
        // onCreate starts the intent read next.
        Robolectric.buildActivity(PlayerLoadingActivity::class.java, shadowOf(app).nextStartedActivity).create()
        val full = shadowOf(app).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, full.component?.className)
        // The extras carry the second clip's path, index 1 and the 4000 ms position given at
        // launch.
        assertEquals(clips[1].path, full.getStringExtra("nfm4Tugj"))
        assertEquals(1, full.getIntExtra("usk31vfX", -1))
        assertEquals(4000, full.getIntExtra("pip_play_position", 0))
    }
}
