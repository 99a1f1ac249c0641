/*
 * Collects the view model's font flow and applies each non-null font; a newer emission cancels an
 * unfinished apply.
 */
package me.selnotec.imaging

import kotlinx.coroutines.flow.collectLatest

internal suspend fun TextEditHelper.observeFonts() {
    val fontFlow = viewModel.fontFlow
    fontFlow.collectLatest {
        applyFont(it ?: return@collectLatest)
    }
}
