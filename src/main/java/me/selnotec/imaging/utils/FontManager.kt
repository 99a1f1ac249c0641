/*
 * Exposes two shared font entries and the font category list, which is read from the editor's font
 * provider on first access.
 */
package me.selnotec.imaging.utils

import bj.EditorConfig

/**
 * An in-memory manager for all fonts
 *
 */
object FontManager {
    @JvmField
    val emptyFont = FontItem("", false)

    @JvmField
    val defaultFont: FontItem = FontItem("Default", true).apply {
        isSystemFont = true
        isDefaultFont = true
    }

    /**
     * Computed once, so an empty list cached while no provider is set stays empty afterwards.
     */
    private val fontCategories: Lazy<List<FontCategory>> = lazy {
        EditorConfig.fontProvider?.categories ?: emptyList()
    }

    @JvmStatic
    fun getFontCategories(): List<FontCategory> {
        return fontCategories.value
    }

}
