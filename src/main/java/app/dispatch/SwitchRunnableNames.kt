package app.dispatch

import player.XPlayer

/**
 * GUESS: SwitchRunnable kind 5's (which nothing posts) reset of the player's seek-preview thumbnail: the
 * shown frame is cleared, as prepareVideo clears it; with [visible] false the preview bar that holds it
 * is hidden too.
 */
internal fun XPlayer.resetThumbView(visible: Boolean) {
    thumbView.setImageDrawable(null)
    if (!visible) hideTimeInfo()
}
