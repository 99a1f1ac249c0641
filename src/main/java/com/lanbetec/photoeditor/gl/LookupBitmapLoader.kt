package com.lanbetec.photoeditor.gl

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File

/**
 * Loads the 512x512 lookup table image (GPUImage layout: 8x8 tiles of 64x64, blue picking the
 * tile) of a lookup filter: a downloaded table by its file path, a built-in one from the assets by
 * its name. When neither can be read, the identity table is returned, which leaves the colours
 * unchanged.
 */
class LookupBitmapLoader {

    fun load(context: Context, path: String?): Bitmap {
        if (!path.isNullOrEmpty()) {
            val file = File(path)
            if (file.isFile) {
                BitmapFactory.decodeFile(file.absolutePath, options())?.let { return it }
            }
            for (assetPath in listOf(path, "lookup/$path", "lookup/$path.png")) {
                try {
                    context.assets.open(assetPath).use { input ->
                        BitmapFactory.decodeStream(input, null, options())?.let { return it }
                    }
                } catch (_: Exception) {
                }
            }
        }
        return identityLookup()
    }

    private fun options() = BitmapFactory.Options().apply {
        inPreferredConfig = Bitmap.Config.ARGB_8888
        inScaled = false
    }

    companion object {
        private const val SIZE = 512
        private const val TILE = 64

        @Volatile
        private var identity: Bitmap? = null

        /** The lookup table that maps each colour to itself. */
        @JvmStatic
        fun identityLookup(): Bitmap {
            identity?.takeIf { !it.isRecycled }?.let { return it }
            val pixels = IntArray(SIZE * SIZE)
            for (blue in 0 until TILE) {
                val tileX = (blue % 8) * TILE
                val tileY = (blue / 8) * TILE
                val b = blue * 255 / (TILE - 1)
                for (green in 0 until TILE) {
                    val g = green * 255 / (TILE - 1)
                    for (red in 0 until TILE) {
                        val r = red * 255 / (TILE - 1)
                        pixels[(tileY + green) * SIZE + tileX + red] =
                            (0xFF shl 24) or (r shl 16) or (g shl 8) or b
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888)
            identity = bitmap
            return bitmap
        }
    }
}
