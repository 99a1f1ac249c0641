package animation

/** Told when the grid's column count animates (pinch zoom), so the list can hold its layout work meanwhile. */
interface SpanAnimationListener {
    fun setSpanAnimation(isAnimating: Boolean)
}
