package bitmaputil

/** Size limits of bitmaps that are drawn or filtered on the GPU. */
object BitmapSizeUtil {
    /** The largest side a texture may have on most devices. */
    const val MAX_SIDE = 4096

    /** True when a [width] x [height] bitmap is too big to filter or draw in one texture. */
    @JvmStatic
    fun isSizeTooBig(width: Int, height: Int): Boolean = width > MAX_SIDE || height > MAX_SIDE
}
