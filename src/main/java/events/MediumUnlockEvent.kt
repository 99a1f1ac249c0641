package events

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Posted when a medium's unlock mark is cleared; the lists reset the matching item's unlockTime.
 * [medium] is preferred; [path] names the file when no medium is at hand.
 */
class MediumUnlockEvent(val medium: Medium?, val path: String?)
