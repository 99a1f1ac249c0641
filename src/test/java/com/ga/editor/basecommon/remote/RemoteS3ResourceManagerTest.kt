/*
 * Tests how the manager maps a url to its cache file and when that file counts. The name is 32 hex
 * digits plus the url's extension, inside remoteDir, and the same url always gives the same file.
 * A kept file counts only while it exists and is non-empty. When a digest is given, it counts only
 * if its content matches that digest, in either letter case.
 */
package com.ga.editor.basecommon.remote

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The remote resource cache: the file a url is kept in, and when a kept file counts as downloaded. */
@RunWith(RobolectricTestRunner::class)
class RemoteS3ResourceManagerTest {

    @Test
    fun aKeptFileCountsOnlyWhenNonEmptyAndItsMd5Matches() {
        RemoteS3ResourceManager.initialize(RuntimeEnvironment.getApplication())
        val url = "https://cdn.example.com/lut.v2/RemoteS3ResourceManagerTest-film.png"
        val file = RemoteS3ResourceManager.convertToCacheFile(url)
        try {
            assertEquals(RemoteS3ResourceManager.remoteDir, file.parentFile)
            assertTrue(file.name, file.name.matches(Regex("[0-9a-f]{32}\\.png")))
            // A dot only in a folder name gives no extension; the same url always gives the same name.
            assertTrue(RemoteS3ResourceManager.generateS3CacheFileName("https://cdn.example.com/v1.2/font").matches(Regex("[0-9a-f]{32}")))
            assertEquals(file, RemoteS3ResourceManager.convertToCacheFile(url))

            // Deleting first makes the missing-file case hold even if an earlier run left this
            // file behind.
            file.delete()
            assertNull(RemoteS3ResourceManager.getResource(url))
            assertFalse(RemoteS3ResourceManager.hasCached(url, ""))

            file.writeText("abc")
            assertEquals(file, RemoteS3ResourceManager.getResource(url))
            assertTrue(RemoteS3ResourceManager.hasCached(url, ""))
            assertTrue(RemoteS3ResourceManager.hasCached(RemoteS3Resource(url, "900150983CD24FB0D6963F7D28E17F72")))
            assertFalse(RemoteS3ResourceManager.hasCached(url, "00000000000000000000000000000000"))

            // An empty file is treated like a missing one by both getResource and hasCached.
            file.writeText("")
            assertNull(RemoteS3ResourceManager.getResource(url))
            assertFalse(RemoteS3ResourceManager.hasCached(url, ""))
        } finally {
            // Deleting in finally keeps the shared cache folder free of this test's file, whether
            // or not the asserts pass.
            file.delete()
        }
    }
}
