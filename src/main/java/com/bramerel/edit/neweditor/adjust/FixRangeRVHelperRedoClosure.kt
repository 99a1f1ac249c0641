package com.bramerel.edit.neweditor.adjust

/**
 * Steps the editor's history forward one fix-range step and brings the panel's property and list in
 * line with it.
 */
internal class FixRangeRVHelperRedoClosure(
    private val helper: FixRangeRVHelper
) : suspend () -> Unit {

    override suspend fun invoke() {
        // Any failure is only printed, leaving the panel as far as it got.
        try {
            helper.editor.redo()
            helper.syncState()
            FixRangeRVHelper.refreshList(helper)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
