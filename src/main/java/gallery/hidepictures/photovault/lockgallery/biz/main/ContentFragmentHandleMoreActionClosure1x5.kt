/*
 * Turns off the "show_list_more_collage" preference and then starts a collage from the fragment's
 * selected files, passing CollageDetailHelper a pixel height. That height is the bottom action
 * bar's measured height plus the root view's.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

import gallery.hidepictures.photovault.lockgallery.biz.select.CollageDetailHelper
import kotlinx.coroutines.CoroutineScope
import app.deferred.MediaDatabase

internal class ContentFragmentHandleMoreActionClosure1x5(
    private val fragment: ContentFragment
) : suspend (CoroutineScope) -> Unit {
    constructor(fragment: ContentFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) {
        // apply() commits the preference edit in the background, so the collage starts without
        // waiting for the write.
        MediaDatabase.getInstance(fragment.requireContext()).prefs.edit()
            .putBoolean("show_list_more_collage", false).apply()
        // A missing or unmeasured view counts as 0, so a bar of 150 and a root of 1920 give i =
        // 2070, and with no bar i = 1920.
        val rv1 = fragment.bottomActions?.measuredHeight ?: 0
        val rv2 = fragment.mainView?.getRootView()?.measuredHeight ?: 0
        val i = rv1 + rv2
        CollageDetailHelper.instance.startCollage(fragment.requireContext(),
            fragment.getSelectedFiles(),i)
    }
}
