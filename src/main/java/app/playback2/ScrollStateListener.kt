/*
 * Mirrors each RecyclerView scroll state change into the controller's scrollState field.
 */
package app.playback2

import androidx.recyclerview.widget.RecyclerView

class ScrollStateListener(val controller: PlayListView) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        controller.scrollState = newState
    }
}
