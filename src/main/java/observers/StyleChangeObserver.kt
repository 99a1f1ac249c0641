package observers

import me.selnotec.imaging.Gallery2TextEditHelper

/**
 * Observes a text panel value for [helper]; [kind] picks what it does:
 * - 20: a text style changed (the panel's styleChanged, with the tab it changed on): that tab's
 *   list redraws and the sticker takes the style.
 */
class StyleChangeObserver(
    val helper: Gallery2TextEditHelper,
    val kind: Int
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        when (kind) {
            20 -> {
                helper.refreshCurrentDecoAdapter(position)
                helper.imgView.invalidate()
            }
            else -> throw IllegalStateException("StyleChangeObserver: no action for kind $kind")
        }
    }
}
