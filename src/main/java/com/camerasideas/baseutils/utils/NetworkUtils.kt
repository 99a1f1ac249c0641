package com.camerasideas.baseutils.utils

import android.content.Context
import com.ga.editor.basecommon.baseUtil.NetworkUtils as EditorNetworkUtils

/**
 * The network checks of the camerasideas base utilities, as the app's screens call them: d() and
 * isNetworkAvailable() tell whether the given context's device has a connected network, b() the
 * same for the application. The reading of ConnectivityManager lives in the editor's NetworkUtils.
 */
object NetworkUtils {

    /** True when a network is connected (the state read through context's application). */
    @JvmStatic
    fun d(context: Context): Boolean = EditorNetworkUtils.isConnected(context)

    /** True when the application has a connected network. */
    @JvmStatic
    fun b(): Boolean = EditorNetworkUtils.b()

    /** True when a network is connected and it is of a known kind. */
    @JvmStatic
    fun isNetworkAvailable(context: Context): Boolean {
        val type = EditorNetworkUtils.getNetworkType(context)
        return EditorNetworkUtils.isConnected(context) &&
            type != EditorNetworkUtils.NetworkType.NETWORK_NO &&
            type != EditorNetworkUtils.NetworkType.NETWORK_UNKNOWN
    }
}
