package com.cylalor.kotpref

import android.content.Context

/** Kotpref's holder of the application context; set once at start-up, before any model is read. */
object b_2 {
    @JvmField
    var b: Context? = null

    /** The context the models read their preferences through. */
    fun requireContext(): Context =
        b ?: KotprefAppContext.appContext ?: error("Kotpref context is not set")
}
