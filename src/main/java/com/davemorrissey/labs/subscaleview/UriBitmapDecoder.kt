package com.davemorrissey.labs.subscaleview

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

internal class UriBitmapDecoder : BitmapDecoder {
    @Throws(IOException::class)
    override fun decode(context: Context, uri: String): Bitmap {
        val bitmapOptions = BitmapFactory.Options()
        bitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_8888
        val uri1 = Uri.parse(uri)
        var bitmap: Bitmap? = null
        // This is checked before the scheme tests, since asset URIs also carry the file scheme.
        if (uri1.toString().startsWith("file:///android_asset/")) {
            val assetName = uri1.toString().removePrefix("file:///android_asset/")
            context.assets.open(assetName).use { // 自动关闭流
                bitmap =
                    BitmapFactory.decodeStream(it, null, bitmapOptions)
            }
        } else if (uri1.scheme == ContentResolver.SCHEME_CONTENT) {
            // If openInputStream returns null, decoding is skipped, bitmap stays null, and the
            // final check throws.
            context.contentResolver.openInputStream(uri1)?.use {
                bitmap =
                    BitmapFactory.decodeStream(it, null, bitmapOptions)
            }
        } else if (uri1.scheme == ContentResolver.SCHEME_FILE) {
            FileInputStream(File(uri1.path!!)).use {
                bitmap =
                    BitmapFactory.decodeStream(it, null, bitmapOptions)
            }
        } else if (uri1.scheme != null) {
            throw IllegalArgumentException("Unsupported URI scheme: ${uri1.scheme}")
        } else {
            // This branch is reached for strings without a scheme, such as "/data/x.png", which
            // are used as a plain filesystem path.
            val file = File(uri1.toString())
            if (!file.exists()) {
                throw FileNotFoundException("File not found: ${file.absolutePath}")
            }
            FileInputStream(file).use {
                bitmap =
                    BitmapFactory.decodeStream(it, null, bitmapOptions)
            }
        }
        return bitmap
            ?: throw RuntimeException("SkiaImageDecoder returned null bitmap - unsupported format or empty image")
    }

}
