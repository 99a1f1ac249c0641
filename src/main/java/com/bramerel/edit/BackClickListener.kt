/*
 * Click callback: casts the argument to View, then runs the activity's back-press handling.
 */
package com.bramerel.edit

import android.view.View

class BackClickListener(val activity: EditorActivity) : (Any?) -> Unit {
    override operator fun invoke(it: Any?) {
        val it  = it as View
        val activity = activity
        val i = EditorActivity.DEFAULT_INDEX
        activity.onBackPressed()
    }
}
