/*
 * Lists a temporary folder through two java.io.FileFilter implementations and compares the sorted
 * names. The filters are MediaFileFilter in modes 0 and 1, and MatchingVideoFileFilter given a
 * path to leave out.
 */
package gallery.hidepictures.photovault.lockgallery

import gallery.hidepictures.photovault.lockgallery.backup.content.MediaFileFilter
import gallery.hidepictures.photovault.lockgallery.biz.videoedit.MatchingVideoFileFilter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class FileFiltersTest {
    @get:Rule
    val dir = TemporaryFolder()

    private fun names(filter: java.io.FileFilter) = dir.root.listFiles(filter)!!.map { it.name }.sorted()

    @Test
    fun backupTakesSixteenCharacterVaultFilesOrOnlyFolders() {
        dir.newFile("0123456789abcdef")
        dir.newFile("short.jpg")
        dir.newFolder("album")
        // Mode 0 keeps the sixteen-character file but neither short.jpg nor the folder; mode 1
        // keeps only the folder.
        assertEquals(listOf("0123456789abcdef"), names(MediaFileFilter(0)))
        assertEquals(listOf("album"), names(MediaFileFilter(1)))
    }

    @Test
    fun videoEditorDraftsAreHiddenGalleryVideosButTheOneInUse() {
        val current = dir.newFile(".Gallery_1.mp4")
        dir.newFile(".Gallery_2.3gp")
        dir.newFile(".Gallery_3.MP4")
        dir.newFile("Gallery_4.mp4")
        dir.newFolder(".Gallery_5.mp4")
        // The current file, the upper-case .MP4, the name without a leading dot and the directory
        // are all rejected.
        assertEquals(listOf(".Gallery_2.3gp"), names(MatchingVideoFileFilter(current.absolutePath)))
    }
}
