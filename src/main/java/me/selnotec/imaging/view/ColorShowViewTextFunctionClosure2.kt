/*
 * Returns the editor's current text font provider, read on each call, or null when none is set.
 */
package me.selnotec.imaging.view

import bj.EditorConfig
import me.selnotec.imaging.FontProvider2

object ColorShowViewTextFunctionClosure2 : kotlin.jvm.functions.Function0<me.selnotec.imaging.FontProvider2?> {
    override fun invoke(): FontProvider2? {
        return EditorConfig.textFontProvider
    }
}
