/*
 * Opens text editing by passing the add flag on to clickTextEdit.
 */
package com.bramerel.edit

internal suspend fun EditorActivity.initTextEdit(add: Boolean) {
    clickTextEdit(add)
}
