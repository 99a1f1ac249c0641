package app.logging

import android.util.Log

/**
 * The ad loaders' log: each line is tagged "AdLog" and prefixed by the caller with the ad unit's
 * name. Errors and caught throwables go out as errors, the rest as info.
 */
class CoroutineLauncher private constructor() {

    fun log(message: String?) {
        Log.i(TAG, message.toString())
    }

    fun e(message: String?) {
        Log.e(TAG, message.toString())
    }

    fun logException(error: Throwable?) {
        Log.e(TAG, error?.message.toString(), error)
    }

    companion object {
        private const val TAG = "AdLog"

        private val INSTANCE = CoroutineLauncher()

        @JvmStatic
        fun getInstance(): CoroutineLauncher = INSTANCE

        /** Writes a finished log line (an ad unit's name and event) as info. */
        @JvmStatic
        fun record(message: String?) = INSTANCE.log(message)
    }
}
