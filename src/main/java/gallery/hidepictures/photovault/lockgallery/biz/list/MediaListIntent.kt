/*
 * Defines the intents the media list sends through the MVI layer: new loaded data, a reset of the
 * non-search list, a data-set refresh, and a stateless NoOp object.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import gallery.hidepictures.photovault.lockgallery.mvi.MviIntent

sealed class MediaListIntent : MviIntent {
    data class LoadedMedia(val data: ArrayList<Any>) : MediaListIntent()
    data class ResetNoSearchListData(val data: ArrayList<Any>) : MediaListIntent()
    // The nonce keeps two consecutive instances from comparing equal.
    data class NotifyDataSetChanged(val nonce: Long = System.nanoTime()) : MediaListIntent()
    object NoOp : MediaListIntent()
}
