// Stand-in for the myTarget ad SDK's tracker of ad statistics (show, click and render stats sent
// to the SDK's servers); no registry serves myTarget, and this stand-in sends nothing: no stat
// url is valid, so callers post none.
package app.dispatch6

import android.content.Context

class LocaleFormatFactory {

    /** Would send the listed stats; the stand-in drops them. */
    fun sendList(stats: ArrayList<*>?, extra: Any?, logEvent: Any?, kind: Int, context: Context?) {
    }

    companion object {
        @JvmField
        val instance = LocaleFormatFactory()

        /** Would fill the stat item's url macros; the stand-in leaves it as it is. */
        @JvmStatic
        fun prepare(item: Any?) {
        }

        /** The valid url to post for a stat; the stand-in has none. */
        @JvmStatic
        fun buildUrl(url: String?, needDecode: Boolean): String? = null

        /** Would send the holder's stats of the given type; the stand-in drops them. */
        @JvmStatic
        fun sendStat(holder: Any?, type: String?, kind: Int, context: Context?) {
        }

        /** Would send the holder's stats for a country; the stand-in drops them. */
        @JvmStatic
        fun sendCountryStat(holder: Any?, countryCode: String?, context: Context?) {
        }
    }
}
