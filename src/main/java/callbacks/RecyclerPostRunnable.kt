package callbacks

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment

/**
 * Posted on the fragment's list by [ContentFragment.postOnRecycler] (kind 8): runs [action] when
 * it comes up, unless the fragment's view has gone in the meantime.
 */
class RecyclerPostRunnable(
    @JvmField val kind: Int,
    @JvmField val fragment: ContentFragment,
    @JvmField val action: () -> Unit,
) : Runnable {
    override fun run() {
        if (fragment.isBindingReady()) {
            action()
        }
    }
}
