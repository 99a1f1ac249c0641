package gallery.hidepictures.photovault.lockgallery.business.main

/**
 * A value holding whether to refresh, an optional directory that defaults to empty, and a cleanup
 * flag that defaults to true.
 */
data class CompareData(val needRefresh: Boolean, val dir: String = "", val needCleanInvalid: Boolean = true)
