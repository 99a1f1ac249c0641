package gallery.hidepictures.photovault.lockgallery.biz.adapter

/**
 * Lets each screen supply labels, selected items, span rules and click handling.
 */
interface AdapterDelegate {
    fun getLabels(): List<String>

    fun getItems(mediaAdapter: MediaBindingAdapter): List<Any> = mediaAdapter.getSelectedItems()

    fun onClick(event: ClickEvent)

    /**
     * The default range covers every Int, so no position is ever out of range.
     */
    fun getSpanRange(): Pair<Int, Int> = Pair(Int.MIN_VALUE, Int.MAX_VALUE)

    fun isSpanEnabled(): Boolean

    /** Whether the items take long presses at all; a screen may override it to turn them off. */
    val isEnabled: Boolean get() = true
}
