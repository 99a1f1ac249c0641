/*
 * Handles a pull-to-refresh on the media list. It clears forceReload and calls getMedia(false) on
 * the calling thread between two timing marks. It then starts reloadMediaList on an IO coroutine
 * bound to the activity's lifecycle.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMediaListBinding
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugTimer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MediaListRefreshListener(
    val activity: MediaListActivity,
    val binding: ActivityMediaListBinding,
) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val act = activity
        val bnd = binding
        // args must be non-null when a pull starts, since the timer label reads args!!.directory.
        DebugTimer.start("user pull dir=${act.args!!.directory}")
        act.forceReload = false
        DebugTimer.mark("onRefresh: before getMedia()")
        act.getMedia(false)
        DebugTimer.mark("onRefresh: after getMedia() (sync return)")
        // The IO reload starts only after getMedia has returned, and it is cancelled when the
        // activity's lifecycle ends.
        act.lifecycleScope.launch(Dispatchers.IO) { reloadMediaList(act) }
        DebugLog.logError("list user refresh")
        // Safety net: if swipeRefreshLayout is still showing at 15s, force-stop refresh
        bnd.swipeRefreshLayout.postDelayed({
            if (bnd.swipeRefreshLayout.isRefreshing) {
                bnd.swipeRefreshLayout.isRefreshing = false
            }
        }, 15000L)
    }

}
