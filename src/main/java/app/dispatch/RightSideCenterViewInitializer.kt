package app.dispatch

/**
 * Builds a sticker's right-side centre handle the first time it is read (the initializer of a `lazy`);
 * [kind] picks the sticker:
 * - 2: [target] is a [StickerData]; the handle is a new [AroundImageView] in its context.
 */
class RightSideCenterViewInitializer(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            2 -> AroundImageView((target as StickerData).context)
            else -> throw IllegalStateException("RightSideCenterViewInitializer: no behaviour for kind $kind")
        }
    }
}
