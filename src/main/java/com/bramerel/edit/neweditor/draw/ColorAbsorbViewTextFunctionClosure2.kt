package com.bramerel.edit.neweditor.draw

import editor.EditorConfig
import me.selnotec.imaging.m_2

/**
 * Returns whatever EditorConfig holds at call time, so it is not cached here.
 */
internal object ColorAbsorbViewTextFunctionClosure2 : () -> m_2 {
    override fun invoke(): m_2 {
        return EditorConfig.textFunction
    }
}
