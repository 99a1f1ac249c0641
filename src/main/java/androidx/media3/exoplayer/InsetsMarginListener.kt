/*
 * Serves two unrelated callbacks from one pair of fields. As an insets listener it lifts the
 * view's bottom margin above the navigation bar, and as a listener-set event it delivers a media
 * item transition to each player listener. What target and extraMargin hold depends on the role,
 * so an instance must only be used in the role it was built for, or the casts throw.
 */
package androidx.media3.exoplayer

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import app.util5.InsetsUtils
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryBaseFragment

/**
 * Keeps a view's bottom margin above the navigation bar, or forwards a media item
 * transition to a player listener.
 */
class InsetsMarginListener(
    @JvmField val target: Any?,
    @JvmField val extraMargin: Int
) : OnApplyWindowInsetsListener, androidx.media3.common.util.ListenerSet.Event<Any> {

    /**
     * The bottom margin is set to navigation bar height plus extraMargin, for example 48 + 16 =
     * 64. When the fragment has no activity, the height counts as 0, so only extraMargin applies.
     * The insets are returned unchanged.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val act = (target as StoryBaseFragment).activity
        val navHeight = act?.let { InsetsUtils.getNavigationBarHeight(insets, it) } ?: 0
        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.bottomMargin = navHeight + extraMargin
        v.layoutParams = layoutParams
        return insets
    }

    /**
     * Here target must be a MediaItem, and extraMargin is passed as the transition's int argument.
     */
    override fun invoke(p: Any) {
        val listener = p as Player.Listener
        listener.onMediaItemTransition(target as MediaItem, extraMargin)
    }
}
