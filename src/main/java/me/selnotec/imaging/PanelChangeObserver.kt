package me.selnotec.imaging

/**
 * Observes the text panel's current tab (panelChanged) for [helper]; [kind] picks what it does:
 * - 1: the tab shows the selected text's style and the manager hears of the change.
 */
class PanelChangeObserver(
    val helper: Gallery2TextEditHelper,
    val kind: Int
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        when (kind) {
            1 -> {
                helper.refreshPanel()
                helper.changeCallback?.invoke(position)
            }
            else -> throw IllegalStateException("PanelChangeObserver: no action for kind $kind")
        }
    }
}
