package com.zaldadex.kpi.event

/**
 * The build facts of the KPI library. The app ships as a release build, so ENV is PRODUCTION and
 * [EventReporter] stays off; a test build sets the "kpi.env" system property (DEVELOP or TEST).
 */
object BuildConfig {
    @JvmField
    val ENV: ApkEnvironment = System.getProperty("kpi.env")
        ?.let { name -> ApkEnvironment.values().firstOrNull { it.name.equals(name, ignoreCase = true) } }
        ?: ApkEnvironment.PRODUCTION
}
