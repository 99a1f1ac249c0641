/*
 * Sealed MVI states for the media list: idle, a loaded media list, a ResetNoSearchListData list,
 * and a data-set-changed signal.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import gallery.hidepictures.photovault.lockgallery.mvi.MviState

sealed class MediaListState2 : MviState {
    object Idle : MediaListState2()
    data class LoadedMedia(val data: ArrayList<*>) : MediaListState2()
    data class ResetNoSearchListData(val data: ArrayList<*>) : MediaListState2()
    /**
     * nonce 取 nanoTime，使每次生成的实例互不相等。
     */
    data class NotifyDataSetChanged(val nonce: Long = System.nanoTime()) : MediaListState2()
}
