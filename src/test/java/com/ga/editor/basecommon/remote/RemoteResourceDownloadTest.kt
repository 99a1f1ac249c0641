/*
 * Tests the download path against a local HTTP server that answers every path with the same
 * three-byte body. A url whose expected md5 matches that body ends up in the url's cache file. A
 * mismatch fails, reports once to the listener and leaves nothing getResource returns. Clearing
 * the cache removes the kept file but keeps the cache folder.
 */
package com.ga.editor.basecommon.remote

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

/**
 * Fetching a remote resource for a waiting caller: it is downloaded into the cache when its md5
 * matches, refused (and not kept) when it does not, and clearCache empties the cache.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteResourceDownloadTest {

    /** Runs getResourceOrDownload off the main thread while the main looper delivers its callbacks. */
    private fun fetch(url: String, md5: String, listener: RemoteS3ResourceManager.Listener): Result<java.io.File> {
        // The worker thread runs the suspending download while its callbacks arrive on the main
        // looper, so this thread idles that looper in 20 ms steps until the worker ends.
        var result: Result<java.io.File>? = null
        val thread = Thread { result = runCatching { runBlocking { RemoteS3ResourceManager.getResourceOrDownload(url, md5, listener) } } }
        thread.start()
        while (thread.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            thread.join(20)
        }
        // runCatching turns any throw into a failed Result, so result is set once the thread has
        // ended.
        return result!!
    }

    @Test
    fun downloadsOnlyAFileWhoseMd5MatchesAndClearCacheEmptiesTheCache() {
        RemoteS3ResourceManager.initialize(RuntimeEnvironment.getApplication())
        // Port 0 lets the system pick a free port, which base then reads back.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = "abc".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        // The nanoTime suffix gives each run fresh urls, so a cache file left by an earlier run
        // can't stand in for a download.
        val base = "http://127.0.0.1:${server.address.port}/RemoteResourceDownloadTest-${System.nanoTime()}"
        val failures = ArrayList<Exception?>()
        val listener = object : RemoteS3ResourceManager.Listener {
            override fun onProgress(percent: Int) {}
            override fun onFailed(e: Exception?) { failures.add(e) }
        }
        try {
            val good = fetch("$base/good.mp3", "900150983cd24fb0d6963f7d28e17f72", listener).getOrThrow()
            assertEquals(RemoteS3ResourceManager.convertToCacheFile("$base/good.mp3"), good)
            assertEquals("abc", good.readText())

            val bad = fetch("$base/bad.mp3", "00000000000000000000000000000000", listener)
            assertTrue(bad.isFailure)
            // Only the bad fetch reaches onFailed, so this single entry comes from it.
            assertEquals(1, failures.size)
            assertNull(RemoteS3ResourceManager.getResource("$base/bad.mp3"))

            runBlocking { RemoteS3ResourceManager.clearCache() }
            assertFalse(good.exists())
            assertTrue(RemoteS3ResourceManager.remoteDir.isDirectory)
        } finally {
            server.stop(0)
        }
    }
}
