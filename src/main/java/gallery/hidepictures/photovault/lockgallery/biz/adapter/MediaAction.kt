/*
 * Closed set of UI actions on a media model (add, delete, detail), each carrying the model and its
 * adapter position.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

sealed class MediaAction {
    data class AddAction(
        val model: MediaModel,
        val pos: Int
    ) : MediaAction()

    data class DeleteAction(
        val model: MediaModel,
        val pos: Int
    ) : MediaAction()

    data class DetailAction(
        val model: MediaModel,
        val pos: Int
    ) : MediaAction()
}
