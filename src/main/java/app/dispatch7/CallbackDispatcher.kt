/*
 * Routes a two-argument call to one of five behaviours chosen by kind. It casts the stored target
 * and both arguments to the types that branch expects, so mismatched arguments throw
 * ClassCastException. Kind 0 forwards a Boolean to an optional callback, and kind 1 selects or
 * resumes a playlist entry. Kinds 2 and 3 refresh a range of list rows, and any other kind sets up
 * a play-list adapter. Every path returns Unit.
 */
package app.dispatch7

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.MultiActionLambda
import app.imageeditor.view.ConstantIntValue
import app.imageeditor.view.ItemClickHandler
import player.XPlayer
import app.playback2.FlagsCallback
import app.items.PlayData
import app.items.PlayListView
import com.bramerel.edit.neweditor.EffectOriginHolderCreator
import app.list.ItemAdapter
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.select.CollageListFragment
import gallery.hidepictures.photovault.lockgallery.databinding.ItemPlayListBinding
import java.lang.reflect.Modifier

class CallbackDispatcher(
    private val target: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Any {

    override fun invoke(
        arg1: Any?,
        arg2: Any?,
    ) : Any {
        when (kind) {

            0 -> {
                // With a null target, ?. skips both the invocation and the Boolean cast of the
                // first argument.
                @Suppress("UNCHECKED_CAST")
                val fragment = target as ((Boolean) -> Any?)?
                fragment?.invoke(arg1 as Boolean)
            }

            1 -> {
                val inputItem = arg1 as PlayData
                val destinationPosition = arg2 as Boolean
                val exoPlayer = target as XPlayer
                // Uses the first entry whose path equals the item's path, and the player's
                // playlist must be non-null. Example: paths [a, b, c], current index 0 and item c
                // give i=2, which clears the completion flag and calls playAt(2, true).
                for (i in exoPlayer.playlist!!.indices) {
                    if (exoPlayer.playlist!![i].path == inputItem.path) {
                        val currentIndex = exoPlayer.playlistIndex
                        if (currentIndex != i && exoPlayer.playCompleteFlag) {
                            exoPlayer.playCompleteFlag = false
                        }
                        // A match that is already current is only resumed if paused, never
                        // restarted.
                        if (currentIndex == i) {
                            if (!exoPlayer.videoView.isPlaying) {
                                exoPlayer.videoView.start()
                            }
                        } else {
                            exoPlayer.playAt(i, true)
                        }
                        break
                    }
                }
            }

            2 -> {
                val startIndex = arg1 as Int
                val count = arg2 as Int
                (target as CollageListFragment).adapter?.notifyItemRangeChanged(startIndex, count)
            }

            3 -> {
                val groupStartIndex = arg1 as Int
                val count = arg2 as Int
                // Unlike kind 2, a zero or negative count skips the refresh entirely.
                if (count > 0) {
                    (target as ContentFragment).mediaAdapter
                        ?.notifyItemRangeChanged(groupStartIndex, count)
                }
            }

            else -> {
                val adapter = arg1 as ItemAdapter
                val countFormat = arg2 as RecyclerView
                val countLive = target as PlayListView
                countLive.adapter = adapter
                // The same generated id keys both the PlayData type registration and its binding
                // class below, which links the two.
                val layoutId = View.generateViewId()
                // Interface types and class types are registered through different adapter entry
                // points with different wrapper objects.
                if (Modifier.isInterface(PlayData::class.java.modifiers)) {
                    adapter.addInterfaceType(PlayData::class.java, ConstantIntValue(layoutId, 6))
                } else {
                    adapter.typePool.put(PlayData::class.java, EffectOriginHolderCreator(layoutId, 4))
                }
                adapter.bindingClasses.put(layoutId, ItemPlayListBinding::class.java)
                adapter.isSingleMode = true
                adapter.onBind = MultiActionLambda(
                    11,
                    adapter,
                    countLive
                )
                adapter.onClick(intArrayOf(2131364053), ItemClickHandler(countLive, adapter, 1))
                adapter.onChecked = FlagsCallback()
            }
        }
        return Unit
    }
}
