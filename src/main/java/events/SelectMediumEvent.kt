package events

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/** Posted when a medium was picked in a selection screen. */
class SelectMediumEvent {
    /** The picked medium. */
    var medium: Medium? = null
}
