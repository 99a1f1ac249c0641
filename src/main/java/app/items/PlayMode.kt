package app.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import gallery.hidepictures.photovault.lockgallery.R

/**
 * How the video playlist moves on when an item ends. [index] is the value kept in the
 * preferences and the player's repeat mode (see modeFromIndex); [analyticsName] is the event
 * parameter logged when the user switches to the mode.
 */
sealed class PlayMode(
    @JvmField val index: Int,
    @JvmField val analyticsName: String,
    @StringRes @JvmField val labelRes: Int,
    @DrawableRes @JvmField val iconRes: Int,
) {
    /** Plays the list once, in order. */
    object NoLoopMode : PlayMode(0, "play_noloop", R.string.exo_controls_repeat_off_description, R.drawable.exo_icon_repeat_off)

    /** Plays the list in a random order. */
    object RandomMode : PlayMode(1, "play_random", R.string.exo_controls_shuffle_on_description, R.drawable.exo_icon_shuffle_on)

    /** Repeats the current item. */
    object SingleLoopMode : PlayMode(2, "play_sloop", R.string.exo_controls_repeat_one_description, R.drawable.exo_icon_repeat_one)

    /** Plays the list in order and starts again after the last item. */
    object LoopAllMode : PlayMode(3, "play_loopall", R.string.exo_controls_repeat_all_description, R.drawable.exo_icon_repeat_all)

    override fun toString(): String = analyticsName
}
