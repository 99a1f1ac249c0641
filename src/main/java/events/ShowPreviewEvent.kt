package events

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/** Posted on a long press in single-image pick mode: the collage screen previews [medium]. */
class ShowPreviewEvent {
    var medium: Medium? = null
}
