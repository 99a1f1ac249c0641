package me.selnotec.imaging

import androidx.fragment.app.Fragment

/**
 * Panel callbacks, chosen by [mode]: 0 removes the given fragment, any other
 * value re-enables touch and resets the panels.
 */
class PanelCallback(
    @JvmField val editor: Gallery2TextEditHelper,
    @JvmField val mode: Int
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                val fragment = p1 as Fragment
                // commit() is asynchronous, so the fragment is removed on the fragment manager's
                // next pass.
                editor.activity.supportFragmentManager.beginTransaction()
                    .remove(fragment).commit()
            }
            else -> {
                // The argument is only cast, never used, so a non-Int value throws.
                p1 as Int
                Gallery2TextEditHelper.setTouchEnabled(editor, true)
                editor.applyTextState()
            }
        }
        return Unit
    }
}
