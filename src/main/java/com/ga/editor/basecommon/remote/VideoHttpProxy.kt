/*
 * Runs a loopback HTTP server that streams videos to local clients from the cache or from the
 * network. ensureStarted opens the server lazily, and an accept loop hands each connection to
 * serve. serve reads the target url from the request path and then either copies the cached file
 * or calls fetchAndCache. fetchAndCache sends the download to the client and writes it to a temp
 * file at the same time. shutdown closes the socket, which ends the accept loop, and the next
 * getProxyUrl call opens a new server on a new port.
 */
package com.ga.editor.basecommon.remote

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.Executors

/**
 * A small local HTTP proxy that caches videos: a player (or a preloading task) reads
 * getProxyUrl(url), the proxy serves the cached copy when there is one, and otherwise fetches the
 * original, hands it on and keeps a copy in [Config.cacheDir] under the name that
 * [RemoteS3ResourceManager.generateS3CacheFileName] gives. The server starts on first use.
 */
class VideoHttpProxy(cacheDir: File) {

    class Config(val cacheDir: File)

    val config = Config(cacheDir)

    private val executor = Executors.newCachedThreadPool()

    @Volatile
    private var serverSocket: ServerSocket? = null

    /**
     * Synchronized so that two first callers cannot each open a server; after the first call it
     * just returns the existing port.
     */
    @Synchronized
    private fun ensureStarted(): Int {
        serverSocket?.let { return it.localPort }
        val socket = ServerSocket(0, 8, InetAddress.getByName(HOST))
        serverSocket = socket
        executor.execute {
            while (!socket.isClosed) {
                try {
                    val client = socket.accept()
                    executor.execute { serve(client) }
                } catch (e: Exception) {
                    "video proxy stopped: ${e.message}".log()
                    break
                }
            }
        }
        return socket.localPort
    }

    /** A url of this proxy for [url]; the original url when the proxy cannot start. */
    fun getProxyUrl(url: String): String {
        val port = try {
            ensureStarted()
        } catch (e: Exception) {
            "video proxy cannot start: ${e.message}".log()
            return url
        }
        return "http://$HOST:$port/" + URLEncoder.encode(url, "UTF-8")
    }

    fun isCached(url: String): Boolean = cacheFile(url).exists()

    private fun cacheFile(url: String) = File(config.cacheDir, RemoteS3ResourceManager.generateS3CacheFileName(url))

    private fun serve(client: Socket) {
        client.use { socket ->
            try {
                val reader = BufferedReader(InputStreamReader(socket.getInputStream()))
                // Null when the client closes without sending anything.
                val requestLine = reader.readLine() ?: return
                // drain the request headers
                while (true) {
                    val line = reader.readLine() ?: break
                    if (line.isEmpty()) break
                }
                // From "GET /x HTTP/1.1" this takes "x"; the method and the headers are ignored.
                val path = requestLine.split(' ').getOrNull(1)?.removePrefix("/") ?: return
                val url = URLDecoder.decode(path, "UTF-8")
                val out = socket.getOutputStream()
                val cached = cacheFile(url)
                if (cached.exists()) {
                    writeHeader(out, cached.length())
                    FileInputStream(cached).use { it.copyTo(out) }
                } else {
                    fetchAndCache(url, cached, out)
                }
                out.flush()
            } catch (e: Exception) {
                "video proxy request failed: ${e.message}".log()
            }
        }
    }

    private fun fetchAndCache(url: String, target: File, out: OutputStream) {
        config.cacheDir.mkdirs()
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connect()
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                // A non-200 status is passed on with an empty body, and nothing is cached.
                out.write("HTTP/1.1 ${connection.responseCode} Error\r\nContent-Length: 0\r\n\r\n".toByteArray())
                return
            }
            // This is -1 when the server sends no length; writeHeader then leaves out
            // Content-Length, and Connection: close marks the end.
            val length = connection.contentLengthLong
            writeHeader(out, length)
            // The temp file sits in the target's own folder, so that renameTo moves it within the
            // same file system.
            val temp = File.createTempFile(target.name + ".", ".download", target.parentFile)
            var complete = false
            try {
                connection.inputStream.use { input ->
                    FileOutputStream(temp).use { file ->
                        val buffer = ByteArray(8192)
                        var total = 0L
                        while (true) {
                            val n = input.read(buffer)
                            if (n == -1) break
                            file.write(buffer, 0, n)
                            out.write(buffer, 0, n)
                            total += n
                        }
                        // Short reads are rejected, e.g. a length of 1000 with a stream that ended
                        // at 600 bytes. If writing to the client throws, complete stays false and
                        // the temp file is dropped.
                        complete = length <= 0 || total == length
                    }
                }
            } finally {
                // Each request has its own temp file, so one left by a failed copy is deleted here.
                if (complete) temp.renameTo(target) else temp.delete()
            }
        } finally {
            connection.disconnect()
        }
    }

    private fun writeHeader(out: OutputStream, length: Long) {
        val header = StringBuilder("HTTP/1.1 200 OK\r\nContent-Type: video/mp4\r\n")
        if (length > 0) header.append("Content-Length: ").append(length).append("\r\n")
        header.append("Connection: close\r\n\r\n")
        out.write(header.toString().toByteArray())
    }

    /**
     * Only the socket is closed; the thread pool stays alive and is reused when the server starts
     * again.
     */
    fun shutdown() {
        try {
            serverSocket?.close()
        } catch (_: Exception) {
        }
        serverSocket = null
    }

    private companion object {
        const val HOST = "127.0.0.1"
    }
}
