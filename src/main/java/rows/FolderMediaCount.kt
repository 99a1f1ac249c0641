package rows

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * One private folder's row from the media table: a medium of that folder (null when the row holds
 * none) and how many private, not deleted media the folder holds.
 */
data class FolderMediaCount(val medium: Medium?, val count: Int)
