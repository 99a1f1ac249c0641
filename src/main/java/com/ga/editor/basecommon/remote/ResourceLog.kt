/*
 * Writes strings to the error log only when isDebug is true.
 */
package com.ga.editor.basecommon.remote

import android.util.Log

var isDebug = false

fun String.log() {
    if (isDebug) {
        Log.e("resourceManager", this)
    }
}
