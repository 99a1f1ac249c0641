/*
 * Routes one UI event by kind. For kind 0 the target is an AreaFragment: its area is named round,
 * and its selection moves to the ROUND position in a coroutine. For any other kind the target is a
 * BlurEffectHelper, which starts the cut-out.
 */
package com.bramerel.edit.neweditor.blureffect

import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

// kind 0 selects the round area; any other kind starts the cut-out
internal class AreaModeSelectCallback(
    private val target: Any,
    private val kind: Int,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        if (kind == 0) {
            it as LinearLayout
            val fragment = target as AreaFragment
            fragment.areaName = "round"
            val pos = EffectPos.ROUND.pos
            fragment.runInCoroutine(
                AreaFragmentChangeSelectClosure(fragment, pos)
            )
        } else {
            // This cast only checks the argument's type, since its value is never read; a
            // mismatched argument or target throws ClassCastException.
            it as Boolean
            val instance = target as BlurEffectHelper
            instance.startCutOut()
        }
    }

}
