package com.bramerel.edit.neweditor.blureffect

/**
 * The body of AreaFragment.changeSelect: makes the mode at [pos] (an [EffectPos] position) the
 * chosen area, marks its button, shows or hides the band overlay and hands the new area on.
 */
class AreaFragmentChangeSelectClosure(
    private val fragment: AreaFragment,
    private val pos: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        if (fragment.selectedPos == pos) return
        fragment.selectedPos = pos
        fragment.markSelected()
        // The band overlay is shown at once when the band is chosen, then hides after a while.
        fragment.active = pos == EffectPos.LINE.pos
        fragment.updatePanel(true)
        fragment.onAreaChanged(AreaEffect.forPos(pos))
    }
}
