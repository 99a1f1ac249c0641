package geom

/**
 * Reads an offset packed into one Long the way Compose packs `Offset`: the x's float bits in the
 * high 32 bits and the y's in the low 32 bits.
 */
object PairOffset {
    @JvmStatic
    fun x(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    @JvmStatic
    fun y(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}
