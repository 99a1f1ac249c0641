package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

/**
 * Receives a size report as a percentage: how much of the second size the first one takes
 * (SizeReportTask computes it and posts it here).
 */
fun interface SizeCallback {
    fun invoke(percent: Int)
}
