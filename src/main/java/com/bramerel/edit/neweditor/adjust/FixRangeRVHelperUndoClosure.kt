package com.bramerel.edit.neweditor.adjust

/**
 * Steps the editor's history back one fix-range step and brings the panel's property and list in
 * line with it.
 */
internal class FixRangeRVHelperUndoClosure(
    private val helper: FixRangeRVHelper
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Any failure is only printed, leaving the panel as far as it got.
        try {
            helper.editor.undo()
            helper.syncState()
            FixRangeRVHelper.refreshList(helper)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
