package offsets

/**
 * Packs an offset into one Long the way Compose packs `Offset`: the x's float bits in the high
 * 32 bits and the y's in the low 32 bits.
 */
object OffsetFactory {
    @JvmStatic
    fun create(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
}
