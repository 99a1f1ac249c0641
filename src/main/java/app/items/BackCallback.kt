package app.items

import androidx.activity.OnBackPressedCallback

/** While the play list is open, the back key closes it instead of leaving the screen. */
class BackCallback(private val playListView: PlayListView) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        PlayListView.toggleAnimation(playListView, 0)
        // Handled once; the list registers a new callback the next time it opens.
        remove()
    }

    /** Stops handling the back key (the list was closed another way). */
    fun b() = remove()
}
