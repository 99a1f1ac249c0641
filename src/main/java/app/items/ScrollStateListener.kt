/*
 * Copies each RecyclerView scroll state into PlayListView, so setLocation can check that the list
 * is idle.
 */
package app.items

import androidx.recyclerview.widget.RecyclerView

class ScrollStateListener(val playListView: PlayListView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        playListView.scrollState = newState
    }
}
