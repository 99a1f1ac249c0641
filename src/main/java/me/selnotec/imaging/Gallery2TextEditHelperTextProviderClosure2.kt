/*
 * Reads EditorConfig.fontProvider on each call, so it returns the current value, which may be
 * null.
 */
package me.selnotec.imaging

import bj.EditorConfig

/**
 * 返回 EditorConfig 中的 fontProvider。
 */
internal object Gallery2TextEditHelperTextProviderClosure2 : () -> FontProvider2? {
    override fun invoke(): FontProvider2? = EditorConfig.fontProvider
}
