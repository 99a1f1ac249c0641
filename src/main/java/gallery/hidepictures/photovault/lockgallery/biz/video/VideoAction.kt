/*
 * Declares the one intent the video view model handles, which is a request to load video folders.
 */
package gallery.hidepictures.photovault.lockgallery.biz.video

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.mvi.MviIntent

sealed class VideoAction : MviIntent {
    data class FetcherMediaData(val context: Context, val fistLoad: Boolean) : VideoAction()

}
