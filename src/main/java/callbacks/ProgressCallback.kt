package callbacks

/**
 * The story player view's progress tick (StoryPlayerView.onProgress, the position in ms). Kind 6,
 * the one the player screen sets, is a stand-in that does nothing: the screen has no progress
 * view, and the end page reads the progress from the view model's play state.
 */
class ProgressCallback(val kind: Int) : (Float) -> Unit {
    override fun invoke(position: Float) {
    }
}
