/*
 * Opens a VideoFragment for one video in a bare FragmentActivity, with the autoplay switch on or
 * off, and records through a host which paths the page hands to the player. The layout comes from
 * ShadowPagerVideoItemBinding, and the databinding package is instrumented so that this shadow
 * takes effect.
 */
package gallery.hidepictures.photovault.lockgallery.screens.fragments

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.settings.PinnedFolders
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import prefs.PreferenceStore
import java.time.Duration

/** A video page, once open, plays by itself with "autoplay videos" on (its ConfigAction step) and waits for a tap with it off. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPagerVideoItemBinding::class], instrumentedPackages = ["gallery.hidepictures.photovault.lockgallery.databinding"])
class VideoAutoplayTest {

    /** The viewer, as BaseMediaFragment.PagerHost: it hears which videos go to its player. */
    class Host : BaseMediaFragment.PagerHost {
        /**
         * Each launchVideoPlayer call appends its path, so a page that starts playback twice would
         * show up as a duplicate.
         */
        val played = ArrayList<String>()
        override fun launchVideoPlayer(path: String) { played.add(path) }
        override fun setFullscreenMode(enable: Boolean) {}
        override fun getViewPagerData(): ViewPagerData? = null
        override fun canOpenMedium() = true
        override fun openMedium(path: String) {}
        override fun resetPagerState() {}
    }

    private fun open(autoplay: Boolean): List<String> {
        PinnedFolders.putBoolean("autoplay_videos", autoplay)   // as the settings screen stores the switch
        try {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val page = VideoFragment().apply {
                arguments = Bundle().apply { putSerializable(PhotoFragment.ARG_MEDIUM, Medium(null, "v.mp4", "/v.mp4", "/", 1L, 1L, 1L, 2, 0, false)) }
            }
            val host = Host()
            // The host is set before the fragment is added, so it is in place when the page
            // starts.
            page.pagerHost = host
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            // One second of main-looper time lets delayed posts from the page's start run before
            // the list is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            return host.played
        } finally {
            PreferenceStore.put(null, "autoplay_videos")
        }
    }

    @Test
    fun theOpenPagePlaysByItselfOnlyWithAutoplayOn() {
        // Each open call builds its own activity and host, so the empty list with autoplay off
        // does not depend on the first call.
        assertEquals(listOf("/v.mp4"), open(true))
        assertEquals(emptyList<String>(), open(false))
    }
}
