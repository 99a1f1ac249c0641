/*
 * Starts the set-as flow for the first selected file, using the fragment's activity as a
 * BaseSimpleActivity.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import kotlinx.coroutines.CoroutineScope
import app.deferred.ShareHelper

internal class ContentFragmentHandleSetAsClosure(
    private val fragment: ContentFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is ignored, and the closure is built the same way as with the
     * one-argument constructor.
     */
    constructor(fragment: ContentFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a BaseSimpleActivity host, a selected file or a path, it returns and stays in
        // select mode.
        val activity = fragment.activity as? BaseSimpleActivity ?: return
        val selectedMediums = fragment.mediaAdapter?.getSelectedFiles()

        // Only the first selected file is used, and any others are ignored.
        val selectedMedium = selectedMediums?.firstOrNull()?.media ?: return
        // Select mode ends when set-as is done, as in MainActivity.setAsSelected.
        ShareHelper.setAs(activity, selectedMedium.path ?: return, false) { fragment.exitSelectMode() }
    }
}
