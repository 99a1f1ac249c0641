package gallery.hidepictures.photovault.lockgallery.screens.activities

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.PreferenceManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.XVideoView
import com.airbnb.lottie.LottieAnimationView
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.FolderListActionsTest
import gallery.hidepictures.photovault.lockgallery.databinding.SimplePlayerViewPlayerBinding
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VideoGuideView
import media.MediaItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowViewGroup
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** The video player's buttons over three clips of 20 s: the forward button held, and replay after the end. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [PlayerActivityTest.PlainPlayer::class, PlayerActivityTest.PlainGuide::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlayerActivityTest {

    /** The player's layout (np.NPFog hides its id) in plain views, with the controls XPlayer finds by their numbers. */
    @Implements(SimplePlayerViewPlayerBinding::class)
    class PlainPlayer { companion object {
        @JvmStatic @Implementation
        fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) = FolderListActionsTest.Plain.of(SimplePlayerViewPlayerBinding::class.java, i.context).apply {
            val c = i.context
            val controls = FrameLayout(c).apply { id = 2131361948 }
            mapOf(
                FrameLayout::class.java to intArrayOf(2131362413, 2131361964, 2131364524, 2131364889, 2131364893, 2131364887, 2131364886, 2131364239,
                    2131361953, 2131364492, 2131361959, 2131361950, 2131362126, 2131361958, 2131361960, 2131361965, 2131364220, 2131362747, 2131364917),
                AppCompatImageView::class.java to intArrayOf(2131361957, 2131363287, 2131361954, 2131361955, 2131361956, 2131363860, 2131363858,
                    2131364068, 2131363742, 2131363327, 2131363350, 2131364491, 2131361966, 2131363297, 2131363991),
                AppCompatTextView::class.java to intArrayOf(2131363351, 2131361962, 2131364343, 2131362257, 2131361951, 2131361952, 2131364482,
                    2131361949, 2131361963, 2131361967),
                SeekBar::class.java to intArrayOf(2131361961, 2131364219, 2131362125),
                RelativeLayout::class.java to intArrayOf(2131364046),
                XVideoView::class.java to intArrayOf(2131364901),
                LottieAnimationView::class.java to intArrayOf(2131363574),
            ).forEach { (type, ids) -> ids.forEach { controls.addView(type.getConstructor(Context::class.java).newInstance(c).apply { id = it }) } }
            // The bottom bar holds the buttons' row.
            controls.addView(FrameLayout(c).apply { id = 2131363492; addView(FrameLayout(c).apply { id = 2131362100 }) })
            rootView.addView(controls)
        }
    } }

    /** The first-run guide, whose views np.NPFog hides, left empty (the guide was seen before). */
    @Implements(VideoGuideView::class)
    class PlainGuide : ShadowViewGroup() { @Implementation fun __constructor__(c: Context, a: AttributeSet?) = Unit }

    /** The player opened on the first of three clips, playing (its guide seen before), [playedMs] into it. */
    private fun player(playedMs: Long): PlayerActivity {
        // App.onCreate stops at a string np.NPFog hides, after App.instance is set.
        runCatching { RuntimeEnvironment.getApplication() }
        val dir = File(App.getAppContext().cacheDir, "Movies").apply { mkdirs() }
        val clips = ArrayList(listOf("a.mp4", "b.mp4", "c.mp4").map { MediaItem(File(dir, it).apply { writeText("clip") }.path) })
        clips.forEach { ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(it.path), ShadowMediaPlayer.MediaInfo(20_000, 0)) }
        ObjectCache.getInstance().put(clips, "playList")
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, Intent().putExtra("nfm4Tugj", clips[0].path).putExtra("usk31vfX", 0))
        // Its preferences read the app's default ones (MMKV has no native library here).
        PreferenceManager.getDefaultSharedPreferences(App.getAppContext()).edit().putBoolean("videoGuide", true).commit()
        // onCreate ends on colours np.NPFog hides, after the player is built and started.
        runCatching { controller.create() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(playedMs))
        return controller.get()
    }

    private fun PlayerActivity.video() = findViewById<XVideoView>(2131364901)!!

    /** A press held on [button] and let go. */
    private fun PlayerActivity.hold(button: Int) = findViewById<View>(button)!!.let { b ->
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { b.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 0f, 0f, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theForwardButtonHeldSeeksForward() {
        val player = player(10_000)
        val at = player.video().currentPosition
        player.hold(2131364886)
        // A first step of 5 s ahead, not back.
        val moved = player.video().currentPosition - at
        assertTrue("moved $moved ms", moved >= 5_000)
    }

    @Test
    fun replayAfterTheEndStartsTheClipAtZero() {
        val player = player(10_000)
        // The rewind button held puts the clip at 5 s; it then plays to its end.
        player.hold(2131364887)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        player.findViewById<View>(2131361960)!!.performClick()
        assertEquals(0, player.video().currentPosition)
    }

    @Test
    fun aVideoFromAnotherAppIsNotTakenForTheGallerysLastOne() {
        player(0)
        // The gallery's list from the earlier play is still in the cache.
        ObjectCache.getInstance().put(arrayListOf(Medium(null, "a.mp4", "/a.mp4", "/", 1L, 1L, 1L, 2, 0, false)), "playDataList")
        val shared = File(App.getAppContext().cacheDir, "shared.mp4").apply { writeText("clip") }
        val controller = Robolectric.buildActivity(PlayerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.fromFile(shared)))
        runCatching { controller.create() }
        // Its favourite and details menu act on no gallery medium.
        assertNull(controller.get().getCurrentMedium())
    }
}
