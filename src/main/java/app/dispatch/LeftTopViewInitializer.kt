package app.dispatch

/**
 * Builds a sticker's top-left handle the first time it is read (the initializer of a `lazy`);
 * [kind] picks the sticker:
 * - 0: [target] is a [StickerData]; the handle is a new [AroundImageView] in its context.
 */
class LeftTopViewInitializer(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> AroundImageView((target as StickerData).context)
            else -> throw IllegalStateException("LeftTopViewInitializer: no behaviour for kind $kind")
        }
    }
}
