package app.dispatch

/**
 * Builds a sticker's bottom-right handle the first time it is read (the initializer of a `lazy`);
 * [kind] picks the sticker:
 * - 3: [target] is a [StickerData]; the handle is a new [AroundImageView] in its context.
 */
class RightBottomViewInitializer(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            3 -> AroundImageView((target as StickerData).context)
            else -> throw IllegalStateException("RightBottomViewInitializer: no behaviour for kind $kind")
        }
    }
}
