package com.zaldadex.upgradelib.helper

import android.content.Context

/**
 * STAND-IN for the remote update answer.
 *
 * The real library asks the store / the maker's server whether a newer version of the app is
 * on offer. This build asks no server: the answer is always "no update" (null info, update
 * code 0), so no upgrade dialog, download or install is ever started from here.
 */
object RemoteUpdateAnswer {

    /** Update code that means "no newer version is on offer". */
    const val NO_UPDATE = 0

    /** The update info the remote would send for this app; always null (no update). */
    fun fetchUpdateInfo(context: Context, appId: String): Any? = null

    /** The version code the remote would offer; always [NO_UPDATE]. */
    fun fetchUpdateCode(context: Context, appId: String): Int = NO_UPDATE
}
