/*
 * Runs the lookup tab handler through the activity's entranceClick call.
 */
package com.bramerel.edit

internal suspend fun checkIfNeedStartEdit2(activity: EditorActivity) {
    val p = EditorActivity.defaultPosition
    activity.entranceClick { activity.lookupTabClick() }
}
