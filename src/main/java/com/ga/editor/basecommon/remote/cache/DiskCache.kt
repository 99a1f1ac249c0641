package com.ga.editor.basecommon.remote.cache

import java.io.File

/**
 * A cache of downloaded files by url. put runs the writer into a file of the cache and keeps it
 * only when the writer reports success; get gives the cached file, or null.
 */
interface DiskCache {

    fun interface Writer {
        fun write(file: File): Boolean
    }

    fun get(key: String): File?

    fun put(key: String, writer: Writer)

    fun delete(key: String)

    fun clear()
}
