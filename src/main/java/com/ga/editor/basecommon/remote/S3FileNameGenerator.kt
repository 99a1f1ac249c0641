/*
 * Builds a cache file name from a URL: the lowercase hex MD5 of the whole URL string, plus the
 * URL's extension when it has one.
 */
package com.ga.editor.basecommon.remote

import android.text.TextUtils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object S3FileNameGenerator {

    private fun computeMD5(data: String): String {
        val result = try {
            val digest = MessageDigest.getInstance("MD5")
            bytesToHexString(digest.digest(data.toByteArray()))
        } catch (e: NoSuchAlgorithmException) {
            throw IllegalStateException(e)
        }
        return result
    }

    private fun getExtension(url: String): String {
        val dot = url.lastIndexOf('.')
        val slash = url.lastIndexOf('/')
        // A dot at or before the last slash belongs to a directory, so it is ignored; e.g. "a.b/c"
        // gives "" and "x/y.png" gives "png".
        return if (dot == -1 || dot <= slash) "" else url.substring(dot + 1, url.length)
    }

    private fun bytesToHexString(bytes: ByteArray): String {
        val sb = StringBuffer()
        for (b in bytes) {
            // %02x turns each byte into exactly two lowercase hex digits, negative bytes included,
            // so the 16 MD5 bytes give 32 characters.
            val hex = String.format("%02x", b)
            sb.append(hex)
        }
        val result = sb.toString()
        return result
    }

    @JvmStatic
    fun generate(url: String): String {
        val ext = getExtension(url)
        val md5 = computeMD5(url)
        return if (!TextUtils.isEmpty(ext)) md5 + "." + ext else md5
    }
}
