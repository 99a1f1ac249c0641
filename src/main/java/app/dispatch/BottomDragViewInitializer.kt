package app.dispatch

/**
 * Builds a sticker's bottom drag handle the first time it is read (the initializer of a `lazy`);
 * [kind] picks the sticker:
 * - 1: [target] is a [StickerData]; the handle is a new [AroundImageView] in its context.
 */
class BottomDragViewInitializer(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            1 -> AroundImageView((target as StickerData).context)
            else -> throw IllegalStateException("BottomDragViewInitializer: no behaviour for kind $kind")
        }
    }
}
