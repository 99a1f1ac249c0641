/*
 * Starts adjust editing by running the activity's adjust tab handler.
 */
package com.bramerel.edit

internal suspend fun checkIfNeedStartEdit1(activity: EditorActivity) {
    activity.adjustTabClick()
}
