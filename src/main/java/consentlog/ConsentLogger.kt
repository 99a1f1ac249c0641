package consentlog

import android.util.Log

/** Writes the steps of the GDPR consent flow to the log, under the tag "ConsentManager". */
class ConsentLogger private constructor() {

    fun log(message: String) {
        Log.i(TAG, message)
    }

    companion object {
        private const val TAG = "ConsentManager"

        @Volatile
        private var instance: ConsentLogger? = null

        @JvmStatic
        fun getInstance(): ConsentLogger {
            return instance ?: synchronized(this) {
                instance ?: ConsentLogger().also { instance = it }
            }
        }
    }
}
