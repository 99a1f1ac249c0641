/*
 * Holds two file helpers: an MD5 of a file's bytes as lowercase hex, and a channel-based copy from
 * one file to another. Both report failure by their return value instead of throwing: md5 gives an
 * empty string and copyFile gives false.
 */
package com.ga.editor.basecommon.remote

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.security.MessageDigest

object Utils {

    fun File.md5(): String {
        var value = ""
        try {
            val byteBuffer = ByteArray(1024 * 8)
            val digest = MessageDigest.getInstance("MD5")
            // Reads in 8 KB chunks and feeds only the first hasRead bytes of each, because the
            // last read usually fills the buffer only partly.
            FileInputStream(this).use { input ->
                var hasRead = 0
                while (input.read(byteBuffer).also { hasRead = it } != -1) {
                    digest.update(byteBuffer, 0, hasRead)
                }
            }
            val md5 = digest.digest()
            val sb = StringBuilder()
            sb.append("")
            var index = 0
            md5.forEach {
                if (++index > 1) sb.append("")
                sb.append(formatByte(it))
            }
            sb.append("")
            value = sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return value
    }

    private fun formatByte(byte: Byte) = String.format("%02x", byte)

    fun copyFile(sourceFile: File, destFile: File): Boolean {
        if (!sourceFile.exists()) {
            return false
        }
        var success = false
        var source: FileChannel? = null
        var destination: FileChannel? = null
        try {
            source = FileInputStream(sourceFile).channel
            destination = FileOutputStream(destFile).channel
            // Copies source.size() bytes into the destination starting at position 0; opening
            // FileOutputStream has already truncated any existing destFile.
            destination.transferFrom(source, 0, source.size())
            success = true
            source!!.close()
            destination.close()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Closes each channel that was opened, whichever step failed; a channel that was never
            // opened is still null and is skipped.
            if (source != null) {
                try {
                    source.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (destination != null) {
                try {
                    destination.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return success
    }

}
