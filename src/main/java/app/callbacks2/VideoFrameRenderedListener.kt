package app.callbacks2

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import player.XPlayer

/**
 * A listener shared by several call sites; [target] is what it acts on and [kind] picks the
 * behaviour:
 * - 5: the first-frame callback of the player's video view ([XPlayer]): once a
 *   frame is drawn the cover image is hidden.
 * - 9: holds the extractors factory that VideoPlayer hands to its media source factory.
 * - 10: the window insets of MediaListActivity's root: the root is padded by the system bars.
 * - 13: holds the splash activity of a retried full-screen ad; AdShowResultWrapper reads
 *   [target] to move on into the app when the ad fails to show.
 */
class VideoFrameRenderedListener(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : OnApplyWindowInsetsListener, () -> Unit {

    /** The first rendered frame (kind 5). */
    override fun invoke() {
        onVideoFrameRendered()
    }

    fun onVideoFrameRendered() {
        when (kind) {
            5 -> (target as XPlayer).hideCover()
            else -> Unit
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        if (kind == 10) {
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, bars.top, v.paddingRight, bars.bottom)
        }
        return insets
    }
}
