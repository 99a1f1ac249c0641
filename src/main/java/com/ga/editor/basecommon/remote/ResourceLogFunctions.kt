package com.ga.editor.basecommon.remote

/** Logs [message] under the resource manager's tag when [isDebug] is set. */
fun log(message: String) {
    message.log()
}

/** Switches the resource manager's logging on or off. */
fun setDebug(debug: Boolean) {
    isDebug = debug
}
