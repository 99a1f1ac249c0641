package gallery.hidepictures.photovault.lockgallery.biz.story

/**
 * A pending story-media selection: the items picked so far, the position in focus, and the
 * callback that gets them back. ClickListenerFactory kind 10 answers a refusal (false) through
 * [onResult] with the current [selectedItems] and [selectedPosition].
 */
class SelectionState(
    val onResult: (Boolean, List<*>, Int) -> Unit,
    val selectedItems: List<*>,
    val selectedPosition: Int
)
