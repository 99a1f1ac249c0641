/*
 * Suspends while collecting helper.missingFiles, handing values to a MissingFilesCollector built
 * on the same helper.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

internal class StartCollectorAction(
    private val helper: FileCheckHelper
) {
    suspend fun run() {
        helper.missingFiles.collect(
            MissingFilesCollector(helper)
        )
    }
}
