/*
 * Callback bound to an EditorActivity whose action code picks its role: code 0 acts as a Boolean
 * listener, and any other code acts as a View click listener that opens MainActivity.
 */
package com.bramerel.edit

import android.content.Intent
import android.view.View
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity

class EditorActionHandler(val activity: EditorActivity, val action: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                val hide = p1 as Boolean
                if (hide) {
                    activity.doAction()
                }
            }

            else -> {
                p1 as View
                activity.startActivity(Intent(activity, MainActivity::class.java))
            }
        }
    }
}
