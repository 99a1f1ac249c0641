/*
 * Watches helper.loadingFlow, which the snapshot collector sets to true whenever redo is
 * available, and sends an analytics event each time the value turns true.
 */
package com.bramerel.edit.neweditor.adjust

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import app.player.PlayerBundleHelper

// Reports when the redo button becomes visible.
internal class AdjustRVHelperClosure3(
    private val helper: AdjustRVHelper
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Because of the distinct filter, a run of repeated true values logs once. A true first
        // value logs straight away, and false values log nothing.
        helper.loadingFlow
            .distinctUntilChanged { old, new -> old == new }
            .collectLatest { shown ->
                if (shown) {
                    PlayerBundleHelper.logAndFlush(
                        "edit_adjust",
                        "action",
                        "adjust_redo_show",
                        "SendGA: edit_adjust -> adjust_redo_show"
                    )
                }
            }
    }
}
