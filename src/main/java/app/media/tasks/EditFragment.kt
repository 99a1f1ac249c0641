package app.media.tasks

/**
 * An editor screen that follows the media list it edits: ClickListenerFactory kind 0 hands it
 * the new list through [onMediaChanged].
 */
interface EditFragment {
    fun onMediaChanged(media: java.util.ArrayList<*>)
}
