package events

/** Posted when the user picked a medium (a photo or video) for the screen that asked for one. */
class MediumPickedEvent {
    var medium: gallery.hidepictures.photovault.lockgallery.ss.models.Medium? = null
}
