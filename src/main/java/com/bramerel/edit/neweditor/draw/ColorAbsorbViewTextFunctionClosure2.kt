/*
 * Returns EditorConfig.textFontProvider as it stands when invoked, so the result may be null.
 */
package com.bramerel.edit.neweditor.draw

import bj.EditorConfig
import me.selnotec.imaging.FontProvider2

internal object ColorAbsorbViewTextFunctionClosure2 : () -> FontProvider2? {
    override fun invoke(): FontProvider2? {
        return EditorConfig.textFontProvider
    }
}
