/*
 * Deletes a folder that still holds a file, without force, and checks that the callback is still
 * called and reports false.
 */
package app.util5

import gallery.hidepictures.photovault.lockgallery.activities.ShortcutPermissionGuideActivity
import models.FileDirItem
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A delete that fails every way still answers its caller. */
@RunWith(RobolectricTestRunner::class)
class DeleteFileActionTest {

    @get:Rule
    val folder = TemporaryFolder()

    @Test
    fun aFolderWithoutForceIsReportedAsNotDeleted() {
        // The activity is built but not created; DeleteFileAction only needs the instance.
        val activity = Robolectric.buildActivity(ShortcutPermissionGuideActivity::class.java).get()
        val dir = folder.newFolder("album")
        // The folder is not empty, which is what makes the non-forced delete fail.
        folder.newFile("album/a.jpg")
        var result: Boolean? = null

        // The third argument, false, asks for a delete without force; the callback stores what it
        // is given.
        DeleteFileAction(activity, FileDirItem(dir.path, dir.name, true), false) { result = it }.invoke()

        // Comparing with false, not only checking for falseness, also fails if the callback never
        // ran and result stayed null.
        assertEquals(false, result)
    }
}
