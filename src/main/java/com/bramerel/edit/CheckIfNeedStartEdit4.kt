/*
 * Starts text editing by calling the activity's clickTextEdit with true.
 */
package com.bramerel.edit

internal suspend fun checkIfNeedStartEdit4(activity: EditorActivity) {
    val p = EditorActivity.defaultPosition
    activity.clickTextEdit(true)
}
