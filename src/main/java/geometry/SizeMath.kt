package geometry

/**
 * Reads a size packed into one Long the way Compose packs `Size`: the width's float bits in the
 * high 32 bits and the height's in the low 32 bits.
 */
object SizeMath {
    @JvmStatic
    fun width(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    @JvmStatic
    fun height(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}
