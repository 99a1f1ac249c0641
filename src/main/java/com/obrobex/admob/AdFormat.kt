package com.obrobex.admob

/**
 * The kinds of AdMob ad that a configured ad unit can be. In the remote config each unit is
 * written "admob-<code>-<id>" (or "am1-<code>-<id>" for the second account), and the code names
 * the kind: n native, nb big native, b banner, i interstitial, v rewarded video, o app open.
 */
enum class AdFormat(val code: String) {
    NATIVE("n"),
    NATIVE_BIG("nb"),
    BANNER("b"),
    INTERSTITIAL("i"),
    REWARDED("v"),
    APP_OPEN("o");

    /** Full-screen kinds show over the app; the others sit inside a screen's layout. */
    val isFullScreen: Boolean
        get() = this == INTERSTITIAL || this == REWARDED || this == APP_OPEN

    companion object {
        private val PREFIXES = listOf("admob-", "am1-")

        /** The kind named by a configured unit string, or null for an unknown prefix. */
        @JvmStatic
        fun fromUnit(unit: String): AdFormat? {
            val prefix = PREFIXES.firstOrNull { unit.startsWith(it) } ?: return null
            val code = unit.substring(prefix.length).substringBefore('-', missingDelimiterValue = "")
            return values().firstOrNull { it.code == code }
        }
    }
}
