package gallery.hidepictures.photovault.lockgallery.biz.adapter

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * A media row of a file list that is not a plain [MediaListItem] row (a row shown with its own
 * layout), but holds the same medium and selection state, so searching and filtering treat both
 * alike. Equality is that of MediaListItem: same class, medium and selection.
 */
class OtherMediaItem(medium: Medium, selected: Boolean = false) : MediaListItem(medium, selected)
